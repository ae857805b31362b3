/*
 * Lists the resident's parcels and fetches them again through the repository held in viewModel
 * each time the screen resumes. loadParcels shows a loading dialog and passes one callback for
 * success and one for failure. The success callback hides the dialog and fills the recycler view.
 * The failure callback hides the dialog and shows an error dialog instead. The notification badge
 * is observed in onCreate and set again on each resume.
 */
package com.melrerex.residentapp.Activity.MyParcel.MyParcelsList;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Base.BaseToolbarActivity;
import com.melrerex.residentapp.Activity.Dashboard.DashboardActivity;
import com.melrerex.residentapp.Data.Model.MyParcels.MyParcels;
import com.melrerex.residentapp.Services.PushNotificationService;

import parcel.ParcelAdapter;
import parcels.ParcelsRepository;

import java.util.List;

public class MyParcelsListActivity extends BaseToolbarActivity {

    private ParcelsRepository viewModel = new ParcelsRepository();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_my_parcels_list);
        initToolbar();

        /* NOTIFICATIONS */
        PushNotificationService.register(this, this);
        DashboardActivity.badgeUpdates.observe(this, s -> {
            if (PushNotificationService.hasUnread) {
                findViewById(R.id.alertNotiUnread).setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading from onResume means the list is fetched again on every return to the screen, so
        // new or collected parcels appear without reopening it.
        loadParcels();

        /* NOTIFICATIONS */
        if (PushNotificationService.hasUnread) {
            findViewById(R.id.alertNotiUnread).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.alertNotiUnread).setVisibility(View.INVISIBLE);
        }
    }

    public void loadParcels(){
        showLoadingDialog();
        this.viewModel.fetchMyParcels(
                this,
                myParcels -> showParcels(myParcels),
                exception -> showError(exception)
        );
    }

    /**
     * The recycler view is looked up, and given a new layout manager and adapter, on every
     * successful load rather than once in onCreate.
     */
    private void showParcels(List<MyParcels> myParcels){
        hideLoadingDialog();
        RecyclerView rclParcelsList = findViewById(R.id.rclParcelsList);
        rclParcelsList.setLayoutManager(new LinearLayoutManager(this));
        rclParcelsList.setAdapter(new ParcelAdapter(myParcels));
    }

    /**
     * The loading dialog is hidden before the error dialog so the two are never on screen
     * together.
     */
    private void showError(Exception error){
        hideLoadingDialog();
        showErrorDialog(getString(R.string.Error), error, null);
    }

    public void initToolbar(){
        setToolbarTitle(getString(R.string.my_parcels_title));
    }


}
