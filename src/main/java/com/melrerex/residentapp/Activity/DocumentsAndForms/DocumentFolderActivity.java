/*
 * Lists the documents of one folder. onCreate shows the folder name from the NAME extra, then
 * loadDocuments asks DocumentFolderRequest for the folder given by the TYPE and ID extras. On
 * success, onDocumentsLoaded passes the list to showDocuments, which fills the recycler view; on
 * failure, a short toast appears. The views must be found before loadDocuments runs, because the
 * callbacks use them.
 */
package com.melrerex.residentapp.Activity.DocumentsAndForms;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Data.Model.DocumentsAndForms.Document;

import java.util.ArrayList;

import app.documents.DocumentsAdapter;
import app.requests.DocumentFolderRequest;

public class DocumentFolderActivity extends AppCompatActivity {

    TextView folderNameView;
    RecyclerView documentsList;
    DocumentFolderRequest folderRequest = new DocumentFolderRequest();

    /**
     * Builds a fresh adapter on each call, gives it the count and the list, then asks the list to
     * redraw.
     */
    private void showDocuments(ArrayList<Document> documents) {
        documentsList.setLayoutManager(new LinearLayoutManager(this));

        DocumentsAdapter adapter = new DocumentsAdapter();
        documentsList.setAdapter(adapter);
        adapter.setItemCount(documents.size());
        adapter.setDocuments(documents);
        adapter.notifyDataSetChanged();
    }

    private void onDocumentsLoaded(ArrayList<Document> documents) {
        showDocuments(documents);
    }

    private void onLoadFailed(Exception ex) {
        // The toast shows this literal text, not a string resource.
        Toast.makeText(this, "error_get_folder", Toast.LENGTH_SHORT).show();
    }

    private void loadDocuments() {
        // TYPE and ID must be decimal strings; a missing or non-numeric extra makes
        // Integer.valueOf throw before any request is sent.
        folderRequest.getFolderDocuments(this,
                Integer.valueOf(getIntent().getStringExtra("TYPE")),
                Integer.valueOf(getIntent().getStringExtra("ID")),
                content -> DocumentFolderActivity.this.onDocumentsLoaded(content),
                e -> DocumentFolderActivity.this.onLoadFailed(e));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_folder);

        documentsList = findViewById(R.id.rclDocuments);
        folderNameView = findViewById(R.id.nameFolder);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DocumentFolderActivity.this.finish();
            }
        });
        folderNameView.setText(getIntent().getStringExtra("NAME"));

        loadDocuments();
    }
}
