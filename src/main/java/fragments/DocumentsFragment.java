package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Base.BaseActivity;
import com.melrerex.residentapp.Data.Model.DocumentsAndForms.Document;

import java.util.ArrayList;

import app.documents.DocumentsAdapter;
import app.requests.DocumentFolderRequest;

/**
 * One tab of documents and forms: its documents and folders. The tab's index is the documents'
 * type: 0 the building's, 1 the resident's own.
 */
public class DocumentsFragment extends Fragment {
    private static final String TYPE_KEY = "DocumentsFragment.TYPE_KEY";

    /**
     * type is the tab index as text, "0" or "1". onCreateView parses it, so it must be a whole
     * number.
     */
    public static DocumentsFragment newInstance(String type) {
        DocumentsFragment fragment = new DocumentsFragment();
        Bundle arguments = new Bundle();
        arguments.putString(TYPE_KEY, type);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.f_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Integer.parseInt throws NumberFormatException for text that is not a whole number, null
        // included.
        int type = Integer.parseInt(requireArguments().getString(TYPE_KEY));
        new DocumentFolderRequest().getDocuments(requireContext(), type, documents -> show(list, documents), this::showError);
        return list;
    }

    /** A failed load shows its error on the screen that holds this page, while it is in front. */
    private void showError(Exception error) {
        // The reply can arrive after the page is detached. In that case getActivity is null and
        // the error is dropped. The host must be a BaseActivity.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showLoadError(error);
        }
    }

    private void show(RecyclerView list, ArrayList<Document> documents) {
        DocumentsAdapter adapter = new DocumentsAdapter();
        // The count is set from the same list before the documents themselves; keep the two in
        // step when changing either.
        adapter.setItemCount(documents.size());
        adapter.setDocuments(documents);
        list.setAdapter(adapter);
    }
}
