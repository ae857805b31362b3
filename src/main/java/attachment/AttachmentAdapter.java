/*
 * Lists the attachments of an amenity by name and opens each one's URL with an ACTION_VIEW intent
 * when its row is tapped. Each row's click handler captures the attachment bound to it.
 */
package attachment;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Data.Model.Amenity.AttachmentAmenity;

import java.util.List;

/**
 * The files of an amenity, such as its rules; a tap opens the file in an app that shows it.
 */
public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.AttachmentViewHolder> {
    private final List<AttachmentAmenity> attachments;

    public AttachmentAdapter(List<AttachmentAmenity> attachments) {
        this.attachments = attachments;
    }

    @NonNull
    @Override
    public AttachmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AttachmentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.r_attachment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AttachmentViewHolder holder, int position) {
        AttachmentAmenity attachment = attachments.get(position);
        holder.name.setText(attachment.getName());
        // The URL string is parsed as given and the view's own context starts the intent, letting
        // the system pick the app that opens it.
        holder.itemView.setOnClickListener(v ->
            v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(attachment.getUrl()))));
    }

    @Override
    public int getItemCount() {
        // Count of the list given to the constructor, which the adapter holds rather than copies.
        return attachments.size();
    }

    static class AttachmentViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        AttachmentViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txtName);
        }
    }
}
