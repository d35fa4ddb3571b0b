/*
 * RecyclerView adapter that shows each Message as one row from item_sms. A row has two TextViews,
 * one for sent text and one for received text. Binding shows the view that matches the message's
 * isSend flag, puts the text in it and hides the other. The adapter keeps the caller's list
 * itself, not a copy, so later changes to that list are what it counts and binds.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Message;

import com.ralvovo.fakemessage.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    public Context context;

    public List<Message> messages;

    /**
     * The list is stored as given and read on every count and bind.
     */
    public MessageAdapter(@NotNull Context context, @NotNull List<Message> messageList) {
        this.context = context;
        messages = messageList;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @NotNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return new MessageViewHolder(
                LayoutInflater.from(context).inflate(
                        R.layout.item_sms,
                        parent,
                        false
                )
        );
    }

    @Override
    public void onBindViewHolder(@NotNull MessageViewHolder holder, int position) {
        Message message = messages.get(position);

        TextView v;
        // Rows are recycled, so the view left unused must be hidden again. A holder that last
        // showed a sent message still has tv_send visible when it is reused for a received one.
        if (message.isSend) {
            v = holder.getSendView();
            v.setVisibility(View.VISIBLE);
            v.setText(message.text);

            // v is switched to the unused view here, so the single GONE call after the branch
            // hides it in both cases.
            v = holder.getReceiveView();
        } else {
            v = holder.getReceiveView();
            v.setVisibility(View.VISIBLE);
            v.setText(message.text);
            v = holder.getSendView();
        }
        // GONE rather than INVISIBLE, so the hidden side takes no space in the row.
        v.setVisibility(View.GONE);
    }

    /**
     * Looks up both TextViews once when the holder is created, so binding does no view searches.
     */
    public static final class MessageViewHolder extends RecyclerView.ViewHolder {

        public TextView sendView;

        public TextView receiveView;

        public MessageViewHolder(@NotNull View itemView) {
            super(itemView);
            // item_sms must contain TextViews with ids tv_send and tv_receive, or these lookups and
            // later calls fail.
            sendView = itemView.findViewById(R.id.tv_send);
            receiveView = itemView.findViewById(R.id.tv_receive);
        }

        @NotNull
        public final TextView getReceiveView() {

            return receiveView;
        }

        @NotNull
        public final TextView getSendView() {
            return sendView;
        }

    }
}
