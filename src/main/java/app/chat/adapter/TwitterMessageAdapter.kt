/*
 * Binds messages to light chat rows, each holding a sent and a received bubble of which only one
 * is shown. The bind step checks whether the side differs from the previous message. If it does,
 * the row gets a 30 px top gap and a first-of-run background; if not, it gets a middle background
 * and no gap. A received message shows the profile picture only when the next message is sent or
 * absent, loaded from the hosting MainActivity's bitmap.
 */
package app.chat.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.Message
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ralvovo.fakemessage.R
import com.ralvovo.fakemessage.main.MainActivity

class TwitterMessageAdapter(val context: Context, private val messages: List<Message>) : RecyclerView.Adapter<TwitterMessageAdapter.TwitterViewHolder>() {

    /**
     * Caches both bubbles and the picture at inflation so binding does no view lookups.
     */
    class TwitterViewHolder(view: View) : RecyclerView.ViewHolder(view){
        private val sendText = view.findViewById<TextView>(R.id.tv_send)
        private val receiveText = view.findViewById<TextView>(R.id.tv_receive)
        val profileImage: ImageView = view.findViewById(R.id.iv_profile)
        fun getSendText(): TextView {
            return sendText
        }
        fun getReceiveText(): TextView {
            return receiveText
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TwitterViewHolder {
        return TwitterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_twitter, parent, false))
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun onBindViewHolder(holder: TwitterViewHolder, position: Int) {

        val message = messages[position]
        val previous = if(position - 1 >= 0)  messages[position -1] else null
        val next = if(position + 1 < messages.size) messages[position + 1] else null

        // The first row's missing previous is taken as the opposite side, so it always opens a
        // run; the last row's missing next is taken as sent, so a trailing received message keeps
        // the picture.
        val isPreviousSender = previous?.isSend ?: !message.isSend
        val isNextSender = next?.isSend ?: true
        val drawableBackground: Int

        // For [sent, sent], the second row matches its previous, so it gets the middle background
        // and its margin is reset to 0, which a recycled row needs.
        if(isPreviousSender != message.isSend) {
            val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
            params.topMargin = 30
            holder.itemView.layoutParams = params
            drawableBackground =
                    if(message.isSend) R.drawable.twitter_first_send else R.drawable.twitter_first_receive
        } else {
            (holder.itemView.layoutParams as RecyclerView.LayoutParams).topMargin = 0
            drawableBackground =
                    if(message.isSend) R.drawable.twitter_middle_send else R.drawable.twitter_middle_receive
        }

        // Set view visibility
        if(message.isSend) {
            // Only the bubble for the message's side is made visible and given the background; the
            // other is hidden.
            holder.getSendText().apply {
                visibility = View.VISIBLE
                text = message.text
                setBackgroundResource(drawableBackground)
            }
            holder.getReceiveText().visibility = View.GONE
        } else {
            holder.getReceiveText().apply {
                visibility = View.VISIBLE
                text = message.text
                setBackgroundResource(drawableBackground)
            }
            holder.getSendText().visibility = View.GONE
        }

        // Profile picture only beside the last received message of a run
        holder.profileImage.visibility = if(!isNextSender || message.isSend) View.INVISIBLE else View.VISIBLE

        // Requires the row's context to be MainActivity; nothing is loaded when its bitmap is
        // null.
        val bitmap: Bitmap? = (holder.profileImage.context as MainActivity).getSelectedImage()
        if(bitmap != null) {
            Glide.with(holder.profileImage.context)
                .load(bitmap)
                .override(50, 50).apply(RequestOptions.circleCropTransform())
                .into(holder.profileImage)
        }
    }


}
