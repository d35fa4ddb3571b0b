/*
 * Binds a list of messages to chat rows, one row per message, with each row holding both a sent
 * and a received bubble of which only one is shown. Each bind reads the neighbours before and
 * after a message to find whether it opens, continues, closes or stands alone in a run from one
 * side. From that it picks the top gap, the bubble shape and whether the profile picture shows.
 * The picture comes from the hosting MainActivity on every bind.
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

class FacebookMessageAdapter(val context: Context, private val messages: List<Message>) : RecyclerView.Adapter<FacebookMessageAdapter.FacebookViewHolder>() {

    /**
     * Looks up both bubbles and the picture once per inflated row, so each bind reuses them
     * instead of searching the view tree.
     */
    class FacebookViewHolder(private val view: View) : RecyclerView.ViewHolder(view){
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FacebookViewHolder {
        return FacebookViewHolder(LayoutInflater.from(context).inflate(R.layout.item_facebook, parent, false))
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun onBindViewHolder(holder: FacebookViewHolder, position: Int) {

        val message = messages[position]
        val previous = if(position - 1 >= 0)  messages[position -1] else null
        val next = if(position + 1 < messages.size) messages[position + 1] else null

        // A missing neighbour counts as the other side, so the first item always opens a run and
        // the last always closes one; isNextSendOrLast instead treats the end of the list as a
        // sent message.
        val isPreviousSender = previous?.isSend ?: !message.isSend
        val isNextSender = next?.isSend ?: !message.isSend
        val isNextSendOrLast = next?.isSend ?: true

        // A run opens when the side flips: received then sent gives the sent row a 20 px gap above
        // it, and rows that continue a run are reset to 0 because recycled rows keep old params.
        if(message.isSend && !isPreviousSender || !message.isSend && isPreviousSender) {
            val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
            params.topMargin = 20
            holder.itemView.layoutParams = params

        } else {
            (holder.itemView.layoutParams as RecyclerView.LayoutParams).topMargin = 0
        }

        val drawableBackground: Int

        // Neighbours on both sides share a sender
        if(isNextSender == isPreviousSender) {

            // Same side as both neighbours gives a middle bubble; otherwise both neighbours are on
            // the other side and the message stands alone with the rounded style.
            if (message.isSend == isNextSender) {
                drawableBackground =
                    if (message.isSend) R.drawable.facebook_middle_send else R.drawable.facebook_middle_receive
            }
            else {
                drawableBackground = if(message.isSend)
                    R.drawable.facebook_radius_send
                else
                    R.drawable.facebook_radius_receive
            }
        } else {

            // Neighbours differ, so the message opens or closes its run: in [sent, sent, received]
            // the middle row has a received next and gets the last-send shape, while a received
            // row after a sent one gets the first-receive shape.
            if(!isNextSender) {
                drawableBackground = if(message.isSend) R.drawable.facebook_last_send else R.drawable.facebook_first_receive
            } else {
                drawableBackground = if(message.isSend) R.drawable.facebook_first_send else R.drawable.facebook_last_receive
            }
        }

        // Set view visibility
        if(message.isSend) {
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
        holder.profileImage.visibility = if(!isNextSendOrLast || message.isSend) View.INVISIBLE else View.VISIBLE

        // The cast throws unless the row's context is MainActivity; a set bitmap is loaded as a 50
        // by 50 circle crop, and a null one loads nothing.
        val bitmap: Bitmap? = (holder.profileImage.context as MainActivity).getSelectedImage()
        if(bitmap != null) {
            Glide.with(holder.profileImage.context)
                .load(bitmap)
                .override(50, 50).apply(RequestOptions.circleCropTransform()).into(holder.profileImage)
        }
    }


}
