/*
 * Shows a list of strings as tappable cards in single- or multi-select mode, fixed once in the
 * constructor. A tap goes from the card to the holder's listener and into toggleSelection, which
 * edits a set of positions. It then rebinds every row so each card's background and text colour
 * match that set. getSelectedItems maps the stored positions back to their strings.
 */
package amenity2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melrerex.pellicano.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SelectionAdapter extends RecyclerView.Adapter<SelectionAdapter.SelectionViewHolder> {
    private List<String> items = null;
    /**
     * Holds list positions, not strings, so it only stays meaningful while items keeps the same
     * order and length.
     */
    private HashSet<Integer> selectedPositions = new HashSet<>();
    private boolean multiSelect;

    public SelectionAdapter(List<String> items, boolean multiSelect) {
        this.items = items;
        this.multiSelect = multiSelect;
    }

    @NonNull
    @Override
    public SelectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.r_a_new_amenity_stap_4_time_list_item,parent,false);
        return new SelectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectionViewHolder holder, int position) {
        // A null list already gives a count of zero, and this return keeps a bind from reading
        // that null list.
        if (items == null) return;
        holder.text.setText(items.get(position));
        holder.setClickListener(() -> {
            // Toggle selection
            toggleSelection(position);
        });

        // Selected cards get the selected drawable with white text, and all others get the
        // unselected drawable with dark title text.
        if (selectedPositions.contains(position)) {
            holder.card.setBackground(holder.card.getResources().getDrawable(R.drawable.bg_selected_time_item));
            holder.text.setTextColor(holder.text.getResources().getColor(R.color.white));
        } else {
            holder.card.setBackground(holder.card.getResources().getDrawable(R.drawable.bg_unselected_time_item));
            holder.text.setTextColor(holder.text.getResources().getColor(R.color.text_title_dark));
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    private void toggleSelection(int position) {
        if (multiSelect) {
            // In multi-select mode a tap flips one position, e.g. tapping 2 when the set is {1, 2}
            // leaves {1}.
            if (selectedPositions.contains(position)) {
                selectedPositions.remove(position);
            } else {
                selectedPositions.add(position);
            }
        } else {
            // In single-select mode the set is cleared first, so tapping 3 with {1} leaves {3},
            // and tapping the selected row again keeps it selected.
            selectedPositions.clear();
            selectedPositions.add(position);
        }
        notifyDataSetChanged();
    }

    public List<String> getSelectedItems() {
        List<String> selectedItems = new ArrayList<>();
        // Order follows the HashSet's iteration, not the list order, so callers should not rely on
        // the result being sorted by position.
        for (int position : selectedPositions) {
            selectedItems.add(items.get(position));
        }
        return selectedItems;
    }

    public class SelectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView text;
        CardView card;

        SelectionClickListener clickListener;

        SelectionViewHolder(@NonNull View itemView) {
            super(itemView);

            card = itemView.findViewById(R.id.cardView);
            text = itemView.findViewById(R.id.txtEmail);
            card.setOnClickListener(this);
        }

        public void setClickListener(SelectionClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) clickListener.onItemClick();
        }
    }

    interface SelectionClickListener {
        void onItemClick();
    }
}
