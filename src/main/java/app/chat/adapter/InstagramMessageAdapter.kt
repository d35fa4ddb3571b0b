/*
 * Binds messages to chat rows that each hold a sent and a received text view, showing only the one
 * for the message's side, with no background or spacing changes. A profile picture appears beside
 * a received message only when the next message is sent or there is none. Its bitmap is read from
 * the hosting MainActivity on every bind.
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

class InstagramMessageAdapter(val context: Context, private val messages: List<Message>) : RecyclerView.Adapter<InstagramMessageAdapter.InstagramViewHolder>() {

    /**
     * Finds both text views and the picture once when the row is inflated, so each bind can reuse
     * them.
     */
    class InstagramViewHolder(private val view: View) : RecyclerView.ViewHolder(view){
        private val sendText = view.findViewById<TextView>(R.id.tv_send)
        private val receiveText = view.findViewById<TextView>(R.id.tv_receive)
        val profileImage = view.findViewById<ImageView>(R.id.iv_profile)
        fun getSendText(): TextView {
            return sendText
        }
        fun getReceiveText(): TextView {
            return receiveText
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstagramViewHolder {
        return InstagramViewHolder(LayoutInflater.from(context).inflate(R.layout.item_instagram, parent, false))
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun onBindViewHolder(holder: InstagramViewHolder, position: Int) {

        val message = messages[position]
        val next = if(position + 1 < messages.size) messages[position + 1] else null
        // The end of the list counts as a sent message, so the last received message still gets
        // the picture.
        val isNextSender = next?.isSend ?: true

        // Both views are set on every bind because recycled rows may still show the other side's
        // view.
        if(message.isSend) {
            holder.getSendText().apply {
                visibility = View.VISIBLE
                text = message.text
            }
            holder.getReceiveText().visibility = View.GONE
        } else {
            holder.getReceiveText().apply {
                visibility = View.VISIBLE
                text = message.text
            }
            holder.getSendText().visibility = View.GONE
        }

        // Profile picture only beside the last received message of a run
        holder.profileImage.visibility = if(!isNextSender || message.isSend) View.INVISIBLE else View.VISIBLE

        // The row's context must be MainActivity or the cast throws; a null bitmap skips loading,
        // and a set one is resized to 50 by 50 and circle-cropped.
        val bitmap: Bitmap? = (holder.profileImage.context as MainActivity).getSelectedImage()
        if(bitmap != null) {
            Glide.with(holder.profileImage.context)
                .load(bitmap)
                .override(50, 50).apply(RequestOptions.circleCropTransform()).into(holder.profileImage)
        }
    }


}
