/*
 * Loads the retailers through RetailerLoader and shows them in a vertical list with a
 * RetailerAdapter. The loading dialog shown before the load is hidden in both the success callback
 * and the error callback.
 */
package com.melrerex.residentapp.Activity.Retailers;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Base.BaseToolbarActivity;
import com.melrerex.residentapp.Data.Model.Retail.RetailerData;

import app.retail.RetailerAdapter;
import app.retail.RetailerLoader;

/**
 * The images of the building's retailers; a tap opens the retailer's web address.
 */
public class RetailersActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_list_screen);
        setToolbarTitle(getString(R.string.retailers_title));
        RecyclerView list = findViewById(R.id.rclList);
        list.setLayoutManager(new LinearLayoutManager(this));

        showLoadingDialog();
        new RetailerLoader().load(this, (RetailerData data) -> {
            hideLoadingDialog();
            // The adapter is set only once the data arrives, so until then the list shows nothing.
            list.setAdapter(new RetailerAdapter(this, data.getRetailers()));
        }, this::showError);
    }

    private void showError(Exception error) {
        hideLoadingDialog();
        // The error dialog shows only while resumed is set; otherwise the error is dropped.
        if (resumed) {
            showErrorDialog(getString(R.string.Error), error, null);
        }
    }
}
