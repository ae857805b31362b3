/*
 * Shows a list of retailers in a RecyclerView, loading each retailer's image with Glide and
 * opening its web address in a viewer app when the row is tapped. onCreateViewHolder inflates
 * item_retailers rows, and onBindViewHolder fills them by position from the list given to the
 * constructor. The list is kept by reference, so callers that change it must notify the adapter
 * themselves.
 */
package app.retail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Data.Model.Retail.Retailer;

import java.util.List;

public class RetailerAdapter extends RecyclerView.Adapter<RetailerAdapter.ViewHolder> {

    private final List<Retailer> retailers;
    public Context context;

    public RetailerAdapter(Context context, List<Retailer> retailers) {
        this.retailers = retailers;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RetailerAdapter.ViewHolder viewHolder, int i) {
        Retailer retailer = retailers.get(i);
        if (retailer != null) {
            Glide.with(context).load(retailer.getImage()).into(viewHolder.image);
            // The listener is set on every bind because recycled holders serve other positions; it
            // captures the retailer bound now.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // web comes from optString in RetailerRequest, so a missing web_url arrives as
                    // an empty string and shows the toast.
                    if (!retailer.getWeb().isEmpty()) {
                        viewHolder.openUrl(context, retailer.getWeb());
                    } else {
                        Toast.makeText(context, "Url not found", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public RetailerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView adds the view itself; passing the parent
        // still lets the row's layout parameters resolve.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_retailers, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return retailers.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        ConstraintLayout layout;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iconFunctional);
            title = itemView.findViewById(R.id.tvTitle);
            layout = itemView.findViewById(R.id.layoutItem);
        }

        public void openUrl(Context activity, String url) {
            // Any failure to start the activity, such as no app handling the URL, is swallowed, so
            // the tap then does nothing.
            try {
                final Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                activity.startActivity(intent);
            } catch (Exception ignored) {
            }

        }
    }
}
