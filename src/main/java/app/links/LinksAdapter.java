/*
 * Binds link items to rows inflated from r_link_list_item, loading each item's image with Glide.
 * Tapping a row passes that item's web URL to WebViewActivity under the "WEB-VIEW-LINK" extra key.
 * The adapter keeps a reference to the caller's list rather than its own copy, so edits to that
 * list show after the adapter is notified.
 */
package app.links;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Webview.WebViewActivity;
import com.melrerex.residentapp.Data.Model.Links.DataItem;

import java.util.List;

/**
 * Shows one image per link and opens its web URL in WebViewActivity on tap.
 */
public class LinksAdapter extends RecyclerView.Adapter<LinksAdapter.LinkViewHolder> {
    Context context;
    List<DataItem> items;

    public LinksAdapter(Context context, List<DataItem> items) {
        this.context = context;
        this.items = items;
    }
    @Override
    public void onBindViewHolder(@NonNull LinkViewHolder holder, int position) {

        // The load is tied to the Context given to the constructor, not to the row view.
        Glide.with(context).load(items.get(position).getImage()).into(holder.imageView);



        // The list is read at tap time, so the extra carries the URL of whatever item sits at the
        // bound index when the row is tapped.
        holder.itemView.setOnClickListener(view -> {
            context.startActivity(new Intent(context, WebViewActivity.class).putExtra("WEB-VIEW-LINK", items.get(position).getWebUrl()));
        });

    }

    @NonNull
    @Override
    public LinkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.r_link_list_item, parent, false);
        return new LinkViewHolder(view);
    }



    @Override
    public int getItemCount() {
        return items.size();
    }

    public class LinkViewHolder extends RecyclerView.ViewHolder {

        // widgets
        ImageView imageView;

        public LinkViewHolder(@NonNull View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.linksImage);
        }
    }


}
