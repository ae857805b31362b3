/*
 * Shows a list of MyKeys in a RecyclerView and opens the detail screen for a tapped key.
 * onCreateViewHolder inflates one row layout, and KeyViewHolder finds the text and image views in
 * it once. onBindViewHolder fills the three text views from the item and installs a ClickAction on
 * the holder. The holder forwards clicks from the row's background view to that action, which
 * starts MyKeysDetailActivity with the chosen MyKeys as an extra.
 */
package app.keys.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.MyKeys.MyKeysDetail.MyKeysDetailActivity;
import com.melrerex.residentapp.Data.Model.MyKeys.MyKeys;

import java.util.List;

public class KeyListAdapter extends RecyclerView.Adapter<KeyListAdapter.KeyViewHolder> {

    /**
     * Holds the caller's list by reference, and getItemCount reads its size on every call, so the
     * caller's changes to the list show up only after the adapter is notified.
     */
    private List<MyKeys> keys;

    public KeyListAdapter(List<MyKeys> keys) {
        this.keys = keys;
    }

    /**
     * Uses the context of the row's own view to start the activity. The whole MyKeys object
     * travels as an Intent extra, which requires it to be Serializable or Parcelable.
     */
    private void openKeyDetail(int position, KeyViewHolder holder) {
        MyKeys key = keys.get(position);
        Intent intent = new Intent(holder.keyText.getContext(), MyKeysDetailActivity.class);
        intent.putExtra("MyKeysDetailActivity.MY_KEYS_KEY", key);
        holder.keyText.getContext().startActivity(intent);
    }

    @Override
    public void onBindViewHolder(@NonNull KeyViewHolder holder, int position) {
        holder.keyText.setText(keys.get(position).getKey());
        holder.receivedText.setText(keys.get(position).getTypeText());
        holder.locationText.setText(keys.get(position).getLocationText());
        // The lambda captures the position passed to this bind, so a tap opens whatever item sits
        // at that index in the list when the tap happens.
        holder.setClickAction(() -> {
            openKeyDetail(position, holder);
        });

    }

    @NonNull
    @Override
    public KeyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. Passing
        // the parent still lets the row's layout params apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.r_my_keys_item_a_my_keys_list, viewGroup, false);

        return new KeyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return keys.size();
    }

    class KeyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView keyText;
        TextView receivedText;
        TextView locationText;
        ImageView keyImage;
        ClickAction clickAction;

        public KeyViewHolder(@NonNull View itemView) {
            super(itemView);
            keyText = itemView.findViewById(R.id.txtKey);
            receivedText = itemView.findViewById(R.id.txtReceived);
            locationText = itemView.findViewById(R.id.txtLocation);
            keyImage = itemView.findViewById(R.id.imgKey);
            // Only the background view gets the listener, so a tap reaches the ClickAction only
            // when it lands on that view.
            itemView.findViewById(R.id.viewBackground).setOnClickListener(this);
        }

        public void setClickAction(ClickAction clickAction) {
            this.clickAction = clickAction;
        }

        @Override
        public void onClick(View v) {
            // The action is null until the first bind, so a tap that comes before binding does
            // nothing.
            if (clickAction != null) {
                clickAction.onClick();
            }
        }
    }

    interface ClickAction {
        void onClick();
    }
}
