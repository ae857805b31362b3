/*
 * Shows link images in a vertical list, fetched through Retrofit with
 * LinksApi.getLandmarkLinkImages. onCreate shows a loading dialog and queues the call. Both
 * callbacks lead to showLinks, which hides the dialog and then either sets a LinksAdapter or
 * reports that there is no connection.
 */
package com.melrerex.residentapp.Activity.Links;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Base.BaseToolbarActivity;
import com.melrerex.residentapp.Data.Model.Links.LinksModel;

import app.links.LinksAdapter;
import app.network.ApiClientProvider;
import app.network.LinksApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The images of useful links; a tap opens the link in the web page screen.
 */
public class LinksActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_list_screen);
        setToolbarTitle(getString(R.string.links_title));
        RecyclerView list = findViewById(R.id.rclList);
        list.setLayoutManager(new LinearLayoutManager(this));

        showLoadingDialog();
        ApiClientProvider.getRetrofit(this).create(LinksApi.class).getLandmarkLinkImages().enqueue(new Callback<LinksModel>() {
            @Override
            public void onResponse(@NonNull Call<LinksModel> call, @NonNull Response<LinksModel> response) {
                // A reply with no body, such as one with an HTTP error status, arrives here as
                // null and is treated like a failure.
                runOnUiThread(() -> showLinks(list, response.body()));
            }

            @Override
            public void onFailure(@NonNull Call<LinksModel> call, @NonNull Throwable error) {
                // A network failure takes the same path as an empty reply, so the loading dialog
                // is hidden either way.
                runOnUiThread(() -> showLinks(list, null));
            }
        });
    }

    /** Called on the main thread, where a Retrofit reply does not always arrive. */
    private void showLinks(RecyclerView list, LinksModel links) {
        hideLoadingDialog();
        if (links != null && links.getData() != null) {
            list.setAdapter(new LinksAdapter(this, links.getData()));
        } else if (resumed) {
            showMessageDialog(getString(R.string.Error), getString(R.string.AlertNoConnection), null);
        }
    }
}
