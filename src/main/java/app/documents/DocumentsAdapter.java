/*
 * Fills rows of an endlessly scrolling document list from the base class's items, showing each
 * entry's name, an icon chosen from its URL, and either the date it was added or its inside text.
 * A non-empty URL marks a file and an empty one a folder, and the tap action set on the card
 * follows the same split. PDFs open in the in-app display screen, spreadsheets and Word files go
 * to whatever app views the URL, and folders open the folder screen.
 */
package app.documents;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.DocumentsAndForms.DocumentFolderActivity;
import com.melrerex.residentapp.Activity.DocumentsAndForms.DocumentsAndFormsDisplayActivity;
import com.melrerex.residentapp.Data.Model.DocumentsAndForms.Document;

import util.DateFormatter;
import pagination.EndlessScrollController;

public class DocumentsAdapter extends EndlessScrollController<Document> {

    /**
     * Each row inflates this layout, so it must contain the ids DocumentViewHolder looks up.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.r_section_item_a_documents_and_forms;
    }

    /**
     * onBindViewHolder only fills holders of this type; any other holder is left as it is.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new DocumentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DocumentViewHolder) {
            final DocumentViewHolder vh = (DocumentViewHolder) holder;

            vh.title.setText(items.get(position).getName());
            // A recycled row may still hold another item's icon and tap; a file of none of the
            // kinds below shows no icon and opens nothing.
            vh.icon.setImageDrawable(null);
            vh.card.setOnClickListener(null);

            // The extension checks are plain substring tests anywhere in the URL and are not
            // exclusive, so .xlsx and .docx also match; when more than one matches, the later
            // block's icon and tap win, e.g. a URL holding both .pdf and .doc shows the Word icon
            // and opens externally.
            if (items.get(position).getUrl().indexOf(".pdf") != -1) {
                vh.icon.setImageResource(R.drawable.ic_pdf);

                vh.card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openDocument(vh.icon.getContext(), items.get(position).getName(), items.get(position).getUrl());
                    }
                });
            }
            if (items.get(position).getUrl().indexOf(".xls") != -1) {
                vh.icon.setImageResource(R.drawable.ic_excel);
                vh.card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openUrl(items.get(position).getUrl(), vh.icon.getContext());
                    }
                });
            }
            if (items.get(position).getUrl().indexOf(".doc") != -1) {
                vh.icon.setImageResource(R.drawable.ic_doc);
                vh.card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openUrl(items.get(position).getUrl(), vh.icon.getContext());
                    }
                });
            }

            // An empty URL contains none of the extensions, so a folder reaches this branch with
            // no icon or tap set above, and this branch supplies both.
            if (!items.get(position).getUrl().equals("")) {
                vh.type.setText("Added:");
                vh.info.setText(DateFormatter.format(items.get(position).getAdded()));
            } else {
                vh.icon.setImageResource(R.drawable.ic_folder);
                vh.type.setText("Inside:");
                vh.info.setText(items.get(position).getInside());

                vh.card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openFolder(vh.info.getContext(),
                                items.get(position).getName(),
                                items.get(position).getId(),
                                items.get(position).getType());
                    }
                });
            }
        }
    }

    /**
     * Looks up the row's views once when the holder is made, so rebinding a recycled row reuses
     * them.
     */
    class DocumentViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView icon;
        TextView type;
        TextView info;
        CardView card;

        public DocumentViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.tvName);
            icon = itemView.findViewById(R.id.ivType);
            type = itemView.findViewById(R.id.tvtype);
            info = itemView.findViewById(R.id.tvInfo);
            card = itemView.findViewById(R.id.cardViewDocItem);
        }
    }

    /**
     * Hands the URL to any app that handles ACTION_VIEW for it; this opens spreadsheets and Word
     * files.
     */
    private void openUrl(String url, Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(url)));
    }

    /**
     * Folder rows pass their own name, id and type here, so the folder screen receives the tapped
     * entry's identity.
     */
    private void openFolder(Context context, String folderName, String guid, String type) {
        Intent intent = new Intent(context, DocumentFolderActivity.class);
        intent.putExtra("NAME", folderName);
        intent.putExtra("ID", guid);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    /**
     * Used only for PDFs; the type extra is always web, whatever the file.
     */
    private void openDocument(Context context, String attachmentName, String attachmentUrl) {
        Intent intent = new Intent(context, DocumentsAndFormsDisplayActivity.class);
        intent.putExtra("DocumentsAndFormsDisplayActivity.ATTACHMENT_URL_KEY", attachmentUrl);
        intent.putExtra("DocumentsAndFormsDisplayActivity.ATTACHMENT_TYPE_KEY", "web");
        intent.putExtra("DocumentsAndFormsDisplayActivity.ATTACHMENT_NAME_KEY", attachmentName);
        context.startActivity(intent);
    }
}
