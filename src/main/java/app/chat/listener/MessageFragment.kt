/*
 * Shows a chat screen for one share target. onCreateView reads the target from the fragment
 * arguments and hands it to a MessagePresenter that holds this fragment as its callback. The
 * FragmentCallbacks overrides inflate a toolbar and a tab bar into their view stubs and install a
 * message adapter. Every adapter wraps the host activity's messages list, which the delete dialog
 * edits in place before refreshing the activity's pager adapter. Listener objects outside the
 * class reach its private state and actions through static helpers on the companion.
 */
package app.chat.listener

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.adapter.FacebookMessageAdapter
import app.chat.adapter.InstagramMessageAdapter
import app.chat.adapter.MessageAdapter
import app.chat.adapter.TwitterDarkMessageAdapter
import app.chat.adapter.TwitterMessageAdapter
import app.chat.adapter.WhatsAppMessageAdapter
import app.model.Message
import app.share.ShareTarget
import app.touch.RecyclerTouchListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ralvovo.fakemessage.R
import com.ralvovo.fakemessage.main.MainActivity

class MessageFragment : Fragment(), FragmentCallbacks {

    /**
     * onAttach replaces this with a new presenter that gets this fragment as its callback, so the
     * instance created here never receives one.
     */
    var presenter = MessagePresenter()

    private lateinit var mainActivity: MainActivity
    private lateinit var recyclerView: RecyclerView
    private lateinit var tabbarStub: ViewStub
    private lateinit var toolbarStub: ViewStub

    /**
     * Set only by inflateTabbar and inflateToolbar; reading either one before those have run
     * throws, because they are lateinit.
     */
    private lateinit var tabbarView: View
    private lateinit var toolbarView: View

    /**
     * Built on the first showNameDialog call and reused after that, so later openings show the
     * text last typed rather than reloading the activity's name.
     */
    var nameDialog: Dialog? = null
    /**
     * Starts at 2, so the first maybeShowAd call makes 3 and the second makes 4, the first
     * multiple of four.
     */
    var clickCount = 2


    private lateinit var facebookAdapter: FacebookMessageAdapter
    private lateinit var instagramAdapter: InstagramMessageAdapter
    private lateinit var smsAdapter: MessageAdapter
    private lateinit var twitterDarkAdapter: TwitterDarkMessageAdapter
    private lateinit var twitterAdapter: TwitterMessageAdapter
    private lateinit var whatsappAdapter: WhatsAppMessageAdapter

    private fun showDeleteDialog(position: Int) {
        // The message is captured when the dialog opens, and the positive button removes that
        // object by value, not whatever sits at this index by then.
        val message = mainActivity.messages[position]
        val alert = AlertDialog.Builder(mainActivity)

        alert.setTitle(getString(R.string.silmek_istiyormusun))
        alert.setMessage(message.text)

        alert.setNeutralButton(
                getString(R.string.tumunu_sil), DialogButtonClickListener(0, this))

        alert.setPositiveButton(getString(R.string.sil)) { dialog, which ->

            // Every page shows the same list, so the pager reloads them all.
            val adapter = mainActivity.pagerAdapter

            // Every init method here built its adapter over this same list, so removing from it
            // changes what each of them shows once notified.
            mainActivity.messages.remove(message)
            adapter?.notifyDataSetChanged()
        }

        alert.setNegativeButton(
                getString(android.R.string.cancel), DialogButtonClickListener(1, this))
        alert.create().show()
    }


    // Shows the interstitial on every fourth call; retries on the next call if it is not loaded yet
    private fun maybeShowAd() {
        // With an ad loaded, calls give 3 (no ad), 4 (shown), then 5, 6, 7 and 8 (shown). If no ad
        // is loaded at 4, the count drops back to 3, so the next call reaches 4 again.
        clickCount++
        if (clickCount % 4 == 0) {
            // The cast throws if activity is null or is not a MainActivity.
            if ((activity as MainActivity).interstitialAd.isLoaded())
                (activity as MainActivity).interstitialAd.show()
            else
                clickCount--
        }
    }

    private fun showNameDialog() {
        if (nameDialog == null) {
            val dialog = Dialog(requireContext())
            nameDialog = dialog

            dialog.setContentView(R.layout.dialog_name)

            val tvName = dialog.findViewById(R.id.tv_name) as EditText
            val tvUsername = dialog.findViewById(R.id.tv_username) as EditText
            val btnOk = dialog.findViewById(R.id.btn_ok) as Button

            // Filled from the activity only here, when the dialog is first built.
            tvName.setText(mainActivity.name)
            tvUsername.setText(mainActivity.username)

            btnOk.setOnClickListener { v ->
                val name = tvName.text.toString()
                val username = tvUsername.text.toString()

                // An empty name leaves the hint, title and stored name unchanged. The username is
                // always overwritten, even with an empty string.
                if (!name.isEmpty()) {
                    tabbarView.findViewById<EditText>(R.id.tv_message)
                            .setHint(getString(R.string.mesajinizi_yaziniz) + " @" + name)
                    toolbarView.findViewById<TextView>(R.id.tv_name)
                            .setText(name)
                    mainActivity.name = name
                }
                // findViewById returns null when the inflated toolbar has no view with this id,
                // and the safe call then skips the update.
                toolbarView.findViewById<TextView>(R.id.tv_username)
                        ?.setText(username)
                mainActivity.username = username

                nameDialog?.dismiss()
            }

        }
        nameDialog?.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.presenter = MessagePresenter()
        this.presenter.setCallback(this)

        // Throws ClassCastException if any other activity hosts the fragment, and every later use
        // of mainActivity depends on this cast.
        this.mainActivity = context as MainActivity
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the callback so the presenter keeps no reference to a detached fragment.
        this.presenter.setCallback(null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.layout_fragment, container, false)

        toolbarStub = v.findViewById(R.id.vs_toolbar)
        tabbarStub = v.findViewById(R.id.vs_tabbar)
        recyclerView = v.findViewById(R.id.recyclerview)

        // Throws if the argument is missing, because null cannot be cast to ShareTarget.
        // newInstance stores it under this key.
        val target = arguments?.get("TYPE") as ShareTarget
        presenter.setType(target)

        // Targets are compared by name. Only these two recolour the container; every other target
        // keeps the layout's own background.
        if (target.name == ShareTarget.WHATSAPP.name) {
            (v.findViewById<ConstraintLayout>(R.id.container))
                    .setBackgroundColor(Color.parseColor("#e5ddd5"))
        } else if (target.name == ShareTarget.TW_DARK.name) {
            (v.findViewById<ConstraintLayout>(R.id.container))
                    .setBackgroundColor(Color.parseColor("#16202a"))
        }

        // These lookups need inflateTabbar and inflateToolbar to have run before this point;
        // otherwise the lateinit views throw.
        val etMessage = tabbarView.findViewById<EditText>(R.id.tv_message)
        val tvName = toolbarView.findViewById<TextView>(R.id.tv_name)
        val tvUsername = toolbarView.findViewById<TextView>(R.id.tv_username)
        val imageView = toolbarView.findViewById<ImageView>(R.id.iv_profile)

        tabbarView.setOnClickListener(SendClickListener(this, etMessage))
        tvName.setOnClickListener(ActionClickListener(1, this))

        tvName.text = mainActivity.name
        // The safe call skips toolbar layouts that have no username view.
        tvUsername?.text = mainActivity.username

        imageView?.let {
            val bitmap = mainActivity.selectedImage
            if (bitmap != null) {
                // The image is loaded at 100 by 100 pixels and circle-cropped. With no selected
                // image the view keeps its layout content but still gets the click listener below.
                Glide.with(context!!)
                        .load(bitmap)
                        .override(100, 100)
                        .apply(RequestOptions.circleCropTransform())
                        .into(it)
            }
            it.setOnClickListener(ActionClickListener(0, this))
        }

        if (tvName.text.isEmpty())
            // The placeholder is display-only. mainActivity.name stays empty.
            tvName.text = getString(R.string.isim_giriniz)

        // Item touches are routed to ItemClickCallback, which receives this fragment.
        recyclerView.addOnItemTouchListener(RecyclerTouchListener(
                mainActivity,
                recyclerView,
                ItemClickCallback(this)
        ))

        return v
    }

    fun setRecyclerAdapter(adapter: RecyclerView.Adapter<*>) {
        recyclerView.apply {
            // Each call builds a new vertical, non-reversed layout manager along with the new
            // adapter.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            this.adapter = adapter
        }
    }

    override fun initFacebookAdapter() {
        // Built over mainActivity.messages itself, not a copy made here.
        facebookAdapter =
                FacebookMessageAdapter(mainActivity, mainActivity.messages)

        setRecyclerAdapter(facebookAdapter)
    }

    override fun initInstagramAdapter() {
        instagramAdapter =
                InstagramMessageAdapter(mainActivity, mainActivity.messages)

        setRecyclerAdapter(instagramAdapter)
    }

    override fun initSmsAdapter() {
        smsAdapter =
                MessageAdapter(mainActivity, mainActivity.messages)

        setRecyclerAdapter(smsAdapter)
    }

    override fun initTwitterDarkAdapter() {
        twitterDarkAdapter =
                TwitterDarkMessageAdapter(mainActivity, mainActivity.messages)

        setRecyclerAdapter(twitterDarkAdapter)
    }

    override fun initTwitterAdapter() {
        twitterAdapter =
                TwitterMessageAdapter(mainActivity, mainActivity.messages)

        setRecyclerAdapter(twitterAdapter)
    }

    override fun initWhatsappAdapter() {
        whatsappAdapter =
                WhatsAppMessageAdapter(mainActivity, mainActivity.messages)

        setRecyclerAdapter(whatsappAdapter)
    }

    override fun inflateToolbar(layoutId: Int) {
        // A ViewStub can be inflated only once, so a second call here for the same view throws.
        toolbarStub.layoutResource = layoutId
        toolbarView = toolbarStub.inflate()
    }

    override fun inflateTabbar(layoutId: Int) {
        tabbarStub.layoutResource = layoutId
        tabbarView = tabbarStub.inflate()
    }


    companion object {

        // Reached from the listeners, in Java and Kotlin, that act for a fragment.
        @JvmStatic
        fun getMainActivity(fragment: MessageFragment): MainActivity = fragment.mainActivity

        @JvmStatic
        fun getNameDialog(fragment: MessageFragment): Dialog? = fragment.nameDialog

        @JvmStatic
        fun showNameDialog(fragment: MessageFragment) = fragment.showNameDialog()

        @JvmStatic
        fun maybeShowAd(fragment: MessageFragment) = fragment.maybeShowAd()

        /**
         * Entry point for a long press on a list item; position indexes mainActivity.messages.
         */
        @JvmStatic
        fun onMessageLongClick(fragment: MessageFragment, position: Int) =
                fragment.showDeleteDialog(position)

        /**
         * Stores the type under the "TYPE" key that onCreateView reads. The ShareTarget must be
         * serializable for putSerializable.
         */
        fun newInstance(messageType: ShareTarget, list: ArrayList<Message>):
                MessageFragment =
                MessageFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("TYPE", messageType)
                    }
                }

    }

}
