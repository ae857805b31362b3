/*
 * Binds each history entry's sign-in and sign-out moments, company, contact and reason into an
 * r_key_history_item row, reading the given list by position.
 */
package keyhistory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Data.Model.MyKeys.MyKeysHistory;

import java.util.List;

/**
 * A key's history: when it was signed in and out, to which company and contact, and why.
 */
public class KeysHistoryAdapter extends RecyclerView.Adapter<KeysHistoryAdapter.HistoryViewHolder> {
    private final List<MyKeysHistory> histories;

    public KeysHistoryAdapter(List<MyKeysHistory> histories) {
        // The list is kept as given, and its size drives getItemCount directly.
        this.histories = histories;
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.r_key_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        MyKeysHistory history = histories.get(position);
        // Date and time are joined with one space, so a date d and a time t show as "d t"; a null
        // part is rendered as the text "null" by string concatenation.
        holder.signIn.setText(history.getSignInDate() + " " + history.getSignInTime());
        holder.signOut.setText(history.getSignOutDate() + " " + history.getSignOutTime());
        // These values are set as returned; a null shows as empty text, since TextView treats null
        // that way.
        holder.company.setText(history.getCompany());
        holder.contact.setText(history.getContact());
        holder.reason.setText(history.getReason());
    }

    @Override
    public int getItemCount() {
        return histories.size();
    }

    static class HistoryViewHolder extends RecyclerView.ViewHolder {
        final TextView signIn;
        final TextView signOut;
        final TextView company;
        final TextView contact;
        final TextView reason;

        HistoryViewHolder(View itemView) {
            super(itemView);
            // Views are found once per holder and reused across binds.
            signIn = itemView.findViewById(R.id.txtSignIn);
            signOut = itemView.findViewById(R.id.txtSignOut);
            company = itemView.findViewById(R.id.txtCompany);
            contact = itemView.findViewById(R.id.txtContact);
            reason = itemView.findViewById(R.id.txtReason);
        }
    }
}
