/*
 * Gives EndlessScrollController the row layout and the view holder, and binds each notice's
 * subject and date from the items list. A tap starts NoticeBoardDetailActivity with the notice
 * under NOTICE_KEY.
 */
package ha;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.NoticeBoard.NoticeBoardDetail.NoticeBoardDetailActivity;
import com.melrerex.residentapp.Data.Model.NoticeBoard.NoticeBoard;

import pagination.EndlessScrollController;

/**
 * The notice board's rows, a page at a time; a tap opens the notice.
 */
public class NoticeBoardAdapter extends EndlessScrollController<NoticeBoard> {

    @Override
    public int getLayoutResId() {
        return R.layout.r_notice_board_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new NoticeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NoticeViewHolder row = (NoticeViewHolder) holder;
        // items is the controller's list, and position indexes it directly.
        NoticeBoard notice = items.get(position);
        row.subject.setText(notice.getSubject());
        row.date.setText(notice.getNoticeDateString());
        // A new listener is set on every bind, so a recycled row opens the notice it now shows,
        // not the one it showed before.
        row.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), NoticeBoardDetailActivity.class);
            // The notice is put in the intent as an extra, so NoticeBoard must be Parcelable or
            // Serializable for this call to compile.
            intent.putExtra("NOTICE_KEY", notice);
            v.getContext().startActivity(intent);
        });
    }

    static class NoticeViewHolder extends RecyclerView.ViewHolder {
        final TextView subject;
        final TextView date;

        NoticeViewHolder(View itemView) {
            super(itemView);
            subject = itemView.findViewById(R.id.txtSubject);
            date = itemView.findViewById(R.id.txtDate);
        }
    }
}
