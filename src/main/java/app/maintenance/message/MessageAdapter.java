/*
 * Binds the shared list from Message.getMessages() into RecyclerView cards showing writer name,
 * comment and a reformatted timestamp. Each row is styled by who wrote it and by its state: other
 * writers' messages in grey, the current user's own messages in the title color and tappable, and
 * messages in state 2 faint and struck through. Tapping one's own message opens the edit dialog
 * through EditMessageClickListener, which uses this adapter's repository and context for update
 * and delete.
 */
package app.maintenance.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Data.Model.MaintenanceRequest.Message;
import com.melrerex.residentapp.Data.Model.UserInfo.User;

import java.util.Date;

import util.DateFormatter;
import repository.MessageRepository;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {
    /**
     * Package-visible so the dialog's button listeners can call update and delete on it.
     */
    MessageRepository api;
    /**
     * Set in onCreateViewHolder from the parent view, so it is null until a row has been created;
     * the dialog listeners cast it to MaintenanceMessageActivity.
     */
    Context context;

    public MessageAdapter()
    {
        api = new MessageRepository();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.a_message_maintenance, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        // Reads straight from the static list, so the list must not change size without the
        // adapter being notified, or positions go out of range.
        Message currentMessage = Message.getMessages().get(position);
        holder.writerNameView.setText(currentMessage.getWriterName());
        holder.commentView.setText(currentMessage.getComment());

        String timestampString = currentMessage.getTime();
        // The input pattern carries a zone offset; the output shows day/month/year followed by
        // 12-hour time with an AM/PM marker.
        Date timestamp = DateFormatter.parse(timestampString, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
        holder.dateView.setText(DateFormatter.format(timestamp, "dd/MM/yyyy, h:mma"));

        // A row by another writer that is not in state 2 loses all paint flags, which clears
        // strike-through left by a recycled row, and turns grey text on a light grey background.
        if((User.get().getId() != Integer.valueOf(currentMessage.getWriter())) && (Integer.valueOf(currentMessage.getState()) != 2)){
            holder.dateView.setPaintFlags(0);
            holder.commentView.setPaintFlags(0);
            holder.writerNameView.setPaintFlags(0);
            holder.dateView.setTextColor(Color.rgb(128,128,128));
            holder.commentView.setTextColor(Color.rgb(128,128,128));
            holder.writerNameView.setTextColor(Color.rgb(128,128,128));
            holder.containerView.setBackgroundColor(Color.rgb(225,225,225));
        }

        // Only the writer can open the edit dialog, and only while the message is not in state 2.
        // The writer's own message is shown plain, as a recycled row may carry another's grey or
        // strike-through; any other row loses the tap it may carry.
        if((User.get().getId() == Integer.valueOf(currentMessage.getWriter())) && (Integer.valueOf(currentMessage.getState()) != 2)) {
            holder.cardView.setOnClickListener(new EditMessageClickListener(this, currentMessage));
            int textColor = ContextCompat.getColor(context, R.color.text_title_dark);
            holder.dateView.setTextColor(textColor);
            holder.commentView.setTextColor(textColor);
            holder.writerNameView.setTextColor(textColor);
            holder.dateView.setPaintFlags(holder.dateView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.commentView.setPaintFlags(holder.commentView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.writerNameView.setPaintFlags(holder.writerNameView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.containerView.setBackground(null);
        } else {
            holder.cardView.setOnClickListener(null);
        }

        // Applied last, so state 2 overrides both earlier branches: near-white background, pale
        // text, and strike-through added to the existing paint flags.
        if(Integer.valueOf(currentMessage.getState()) == 2) {
            holder.containerView.setBackgroundColor(Color.rgb(250,250,250));
            holder.dateView.setTextColor(Color.rgb(225,225,225));
            holder.commentView.setTextColor(Color.rgb(225,225,225));
            holder.writerNameView.setTextColor(Color.rgb(225,225,225));
            holder.dateView.setPaintFlags(holder.dateView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.commentView.setPaintFlags(holder.commentView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.writerNameView.setPaintFlags(holder.writerNameView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @Override
    public int getItemCount() {
        // Same static list that onBindViewHolder reads, so both see the same count.
        return Message.getMessages().size();
    }


    /**
     * Holds a row's views, looked up once per inflated row so binding does not search the layout
     * again.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder
    {
        TextView writerNameView, dateView, commentView;
        ConstraintLayout containerView;
        CardView cardView;

        public MessageViewHolder(View itemView)
        {
            super(itemView);
            this.writerNameView = itemView.findViewById(R.id.tvUserName);
            this.commentView = itemView.findViewById(R.id.tvComment);
            this.dateView = itemView.findViewById(R.id.tvDate);
            this.cardView = itemView.findViewById(R.id.cardViewMessage);
            this.containerView = itemView.findViewById(R.id.containerMessage);
        }
    }


}
