/*
 * Shows the dashboard features held by a MenuData as a grid of icon-and-title rows and reports
 * taps to the caller. getItemCount and onBindViewHolder both read the same MenuData, so the rows
 * follow whatever count and get return at bind time.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrerex.pellicano.R;

import menu.MenuData;

/**
 * The dashboard's grid of features; a tap hands back the feature's fixed position.
 */
public class FeatureAdapter extends RecyclerView.Adapter<FeatureAdapter.FeatureViewHolder> {

    public interface OnFeatureSelected {
        void onFeatureSelected(int position);
    }

    private final Context context;
    private final MenuData menuData;
    private final OnFeatureSelected listener;

    public FeatureAdapter(Context context, MenuData menuData, OnFeatureSelected listener) {
        this.context = context;
        this.menuData = menuData;
        this.listener = listener;
    }

    @NonNull
    @Override
    public FeatureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's; attachToRoot is false
        // because RecyclerView attaches the row itself.
        return new FeatureViewHolder(LayoutInflater.from(context).inflate(R.layout.r_dashboard_feature_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FeatureViewHolder holder, int position) {
        MenuData.Feature feature = menuData.get(position);
        holder.title.setText(feature.title);
        holder.icon.setImageResource(feature.icon);
        // The listener from the constructor is called without a null check, so a non-null one must
        // be given.
        holder.itemView.setOnClickListener(v -> listener.onFeatureSelected(feature.position));
    }

    @Override
    public int getItemCount() {
        return menuData.count();
    }

    static class FeatureViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        FeatureViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iconFunctional);
            title = itemView.findViewById(R.id.tvTitle);
        }
    }
}
