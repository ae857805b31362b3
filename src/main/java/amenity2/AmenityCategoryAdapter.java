/*
 * Shows amenity categories as a single-choice list, with each row showing a name and a check icon.
 * A tap on a row's background goes through the holder's listener to select, which stores that
 * row's position. getSelectedCategory turns the stored position back into a category.
 */
package amenity2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Data.Model.Amenity.AmenityCategory;

import java.util.List;

public class AmenityCategoryAdapter extends RecyclerView.Adapter<AmenityCategoryAdapter.CategoryViewHolder> {

    private List<AmenityCategory> categories;
    /**
     * Position of the chosen row, or null until the first tap, so at most one row is ever
     * selected.
     */
    private Integer selectedPosition;

    public AmenityCategoryAdapter(List<AmenityCategory> categories) {
        this.categories = categories;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.r_a_new_amenity_step_1_amenity_category_list,parent,false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift when
        // the selection moves.
        if (selectedPosition != null && selectedPosition == position) holder.checkIcon.setVisibility(View.VISIBLE);
        else holder.checkIcon.setVisibility(View.INVISIBLE);

        holder.setClickListener(() -> select(position));

        holder.nameText.setText(categories.get(position).getName());
    }

    private void select(int position) {
        selectedPosition = position;
        // Every row is rebound, which hides the check on the previously selected row as well as
        // showing it on the new one.
        notifyDataSetChanged();
    }

    public AmenityCategory getSelectedCategory() {
        // Null means nothing has been tapped yet, so callers must be ready for a null category.
        if (selectedPosition == null) return null;
        return categories.get(selectedPosition);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameText;
        ImageView checkIcon;
        View background;

        CategoryClickListener listener;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.txtEmail);
            background = itemView.findViewById(R.id.background);
            checkIcon = itemView.findViewById(R.id.icCheck);

            // Only the background view takes clicks, and onClick forwards to whichever listener
            // the latest bind set.
            background.setOnClickListener(this);
        }

        public void setClickListener(CategoryClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) listener.onItemClick();
        }
    }

    public interface CategoryClickListener {
        void onItemClick();
    }
}
