/*
 * Builds a list page whose source is picked by a boolean kept in the fragment's arguments: true
 * reads Notification.getListNotificationM(), false reads getListNotificationB(). The nested
 * adapter binds each notification's text, its added time through DateFormatter and an unviewed
 * marker. On a tap it hands the notification to NotificationDetailActivity through that activity's
 * static setter, then starts it. NotificationPagerAdapter creates these pages with the flag set
 * only for its second tab.
 */
package ja;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.NotificationCenter.NotificationDetailActivity;
import com.melrerex.residentapp.Data.Model.NotificationCenter.Notification;

import java.util.List;

import util.DateFormatter;

/**
 * One tab of the notification center, from the lists last loaded into Notification; an unviewed
 * notification shows a marker, and a tap opens it.
 */
public class NotificationListFragment extends Fragment {
    private static final String MAINTENANCE_KEY = "NotificationListFragment.MAINTENANCE_KEY";

    /**
     * The flag goes into the arguments Bundle rather than a field, so it is still there when the
     * framework recreates the fragment through its no-argument constructor.
     */
    public static NotificationListFragment newInstance(boolean maintenance) {
        NotificationListFragment fragment = new NotificationListFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(MAINTENANCE_KEY, maintenance);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of f_list is itself the RecyclerView, so the inflated view is cast and returned
        // as the whole page; passing false leaves attaching it to container to the framework.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.f_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // requireArguments throws if the fragment was created without arguments, so pages must
        // come from newInstance.
        list.setAdapter(new NotificationAdapter(requireArguments().getBoolean(MAINTENANCE_KEY)
            ? Notification.getListNotificationM() : Notification.getListNotificationB()));
        return list;
    }

    static class NotificationAdapter extends RecyclerView.Adapter<NotificationViewHolder> {
        private final List<Notification> notifications;

        NotificationAdapter(List<Notification> notifications) {
            this.notifications = notifications;
        }

        @NonNull
        @Override
        public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new NotificationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.r_notification_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
            Notification notification = notifications.get(position);
            holder.text.setText(notification.getText());
            holder.time.setText(DateFormatter.format(notification.getAdded()));
            // The server sends no view time for a notification not yet opened.
            String viewTime = notification.getViewTime();
            // Null, empty and the literal text "null" all count as unviewed; for example a view
            // time of "null" makes unviewed true and the marker VISIBLE.
            boolean unviewed = viewTime == null || viewTime.isEmpty() || viewTime.equals("null");
            // INVISIBLE rather than GONE keeps the marker's space, so read and unread rows line up
            // the same.
            holder.unread.setVisibility(unviewed ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setOnClickListener(v -> {
                // The Intent carries no extras, so the notification has to be handed over through
                // setNotification before startActivity is called.
                NotificationDetailActivity.setNotification(notification);
                v.getContext().startActivity(new Intent(v.getContext(), NotificationDetailActivity.class));
            });
        }

        @Override
        public int getItemCount() {
            return notifications.size();
        }
    }

    static class NotificationViewHolder extends RecyclerView.ViewHolder {
        final TextView text;
        final TextView time;
        final View unread;

        NotificationViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every bind.
            text = itemView.findViewById(R.id.tvTittle);
            time = itemView.findViewById(R.id.tvTime);
            unread = itemView.findViewById(R.id.unreadMarker);
        }
    }
}
