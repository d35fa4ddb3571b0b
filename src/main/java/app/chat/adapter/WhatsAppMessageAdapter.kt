/*
 * Shows a message list as chat rows where the first message of a run from one side gets a first
 * bubble and a top margin of 20, and each following message from the same side gets a second
 * bubble and no margin. onCreateViewHolder inflates one row layout for every position.
 * onBindViewHolder compares each message with the one before it to choose the branch, and sets
 * every bubble view's visibility so that recycled holders start clean. getItemCount reports the
 * list size.
 */
package app.chat.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.model.Message
import com.ralvovo.fakemessage.R

/**
 * Rows are read from `messages` by position, and the item count comes from the same list, so the
 * list must not change without the adapter being notified.
 */
class WhatsAppMessageAdapter(val context: Context, val messages: List<Message>) :
    RecyclerView.Adapter<WhatsAppMessageAdapter.MessageViewHolder>() {
    /**
     * Caches the first-of-run views; the second-bubble layouts and the hour labels are instead
     * looked up with findViewById on every bind.
     */
    class MessageViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val sendFirstText: TextView = itemView.findViewById(R.id.tv_sende_first)
        val receiveFirstText: TextView = itemView.findViewById(R.id.tv_receive_first)
        val sendSecondText: TextView = itemView.findViewById(R.id.tv_send_second)
        val receiveSecondText: TextView = itemView.findViewById(R.id.tv_receive_second)
        val sendLayout: LinearLayout = itemView.findViewById(R.id.ll_send_first)
        val receiveLayout: LinearLayout = itemView.findViewById(R.id.ll_receive_first)
    }

    /**
     * viewType is ignored: all rows share one layout and differ only in the visibility set during
     * binding.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MessageViewHolder {

        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the row proper layout params.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_whatsapp, parent, false)
        return MessageViewHolder(view)
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val itemView = holder.itemView
        // Example: for received a, received b, sent c, row 1 compares false with false and
        // continues the run, while row 2 compares false with true and opens a new one.
        val message = messages[position]
        // The first row has no previous message, so the comparison below is false and it always
        // starts a group.
        val previousMessage = if (position - 1 >= 0) messages[position - 1] else null

        // A message from the same side as the previous one continues its group
        if (previousMessage?.isSend == message.isSend) {

            // Holders are recycled, so every first-of-group view is hidden explicitly; otherwise a
            // previous binding's visibility would carry over.
            holder.sendLayout.visibility = View.GONE
            holder.receiveLayout.visibility = View.GONE
            holder.receiveFirstText.visibility = View.GONE
            holder.sendFirstText.visibility = View.GONE
            (itemView.layoutParams as RecyclerView.LayoutParams).topMargin = 0
            // Exactly one second-bubble layout is shown and the other is set GONE, so a holder
            // last bound to the other side does not show both.
            if (message.isSend) {
                itemView.findViewById<LinearLayout>(R.id.ll_send_second).visibility = View.VISIBLE
                holder.sendSecondText.text = message.text
                itemView.findViewById<ConstraintLayout>(R.id.ll_receive_second).visibility =
                    View.GONE
                // Both sent-side hour labels receive the same time string.
                itemView.findViewById<TextView>(R.id.tv_hour).text = message.time
                itemView.findViewById<TextView>(R.id.tv_hour2).text = message.time

            } else {
                itemView.findViewById<LinearLayout>(R.id.ll_send_second).visibility = View.GONE
                itemView.findViewById<ConstraintLayout>(R.id.ll_receive_second).visibility =
                    View.VISIBLE
                holder.receiveSecondText.text = message.text
                itemView.findViewById<TextView>(R.id.tv_hour_receive).text = message.time
                itemView.findViewById<TextView>(R.id.tv_hour_receive2).text = message.time

            }

        } else {
            // A recycled holder may still show a second bubble from its previous binding.
            itemView.findViewById<LinearLayout>(R.id.ll_send_second).visibility = View.GONE
            itemView.findViewById<ConstraintLayout>(R.id.ll_receive_second).visibility = View.GONE
            // Only the first bubble of the message's side is made visible; the other side's layout
            // and text are hidden in the same branch.
            if (message.isSend) {
                holder.sendFirstText.visibility = View.VISIBLE
                holder.sendFirstText.text = message.text
                itemView.findViewById<TextView>(R.id.tv_hour).text = message.time
                itemView.findViewById<TextView>(R.id.tv_hour2).text = message.time
                holder.sendLayout.visibility = View.VISIBLE
                holder.receiveLayout.visibility = View.GONE
                holder.receiveFirstText.visibility = View.GONE

            } else {
                holder.receiveFirstText.visibility = View.VISIBLE
                holder.receiveFirstText.text = message.text
                itemView.findViewById<TextView>(R.id.tv_hour_receive).text = message.time
                itemView.findViewById<TextView>(R.id.tv_hour_receive2).text = message.time
                holder.receiveLayout.visibility = View.VISIBLE
                holder.sendLayout.visibility = View.GONE
                holder.sendFirstText.visibility = View.GONE

            }
            (itemView.layoutParams as RecyclerView.LayoutParams).topMargin = 20
            // Reassigning the same params calls requestLayout, so the changed top margin is
            // applied.
            itemView.layoutParams = itemView.layoutParams
        }


    }


    /**
     * An empty list gives zero rows, so onBindViewHolder is not called for it.
     */
    override fun getItemCount(): Int {
        return messages.count()
    }

}
