/*
 * Lists the resident's keys and fetches them again through the view model each time the screen
 * resumes. loadKeys shows a loading dialog and passes one callback for success and one for
 * failure. Both callbacks hide the dialog first, then show either a fresh adapter or an error
 * dialog. The recycler view gets its layout manager once in onCreate, before any load can finish.
 * The notification badge follows the same observe-then-recheck pattern as the other screens.
 */
package com.melrerex.residentapp.Activity.MyKeys.MyKeysList;

import app.keys.adapter.KeyListAdapter;
import keydata.KeysViewModel;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Base.BaseToolbarActivity;
import com.melrerex.residentapp.Activity.Dashboard.DashboardActivity;
import com.melrerex.residentapp.Data.Model.MyKeys.MyKeys;
import com.melrerex.residentapp.Services.PushNotificationService;

import java.util.List;

public class MyKeysListActivity extends BaseToolbarActivity {

    private KeysViewModel viewModel = new KeysViewModel();
    /**
     * Assigned in setupRecyclerView, which onCreate calls before onResume starts a load, so
     * showKeys always finds it set.
     */
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_my_keys_list);
        initToolbar();
        setupRecyclerView();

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
        // Loading from onResume rather than onCreate means the list is fetched again on every
        // return to the screen, not only on the first open.
        loadKeys();

        /* NOTIFICATIONS */
        if (PushNotificationService.hasUnread) {
            findViewById(R.id.alertNotiUnread).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.alertNotiUnread).setVisibility(View.INVISIBLE);
        }
    }

    public void loadKeys(){
        showLoadingDialog();
        this.viewModel.fetchMyKeys(
                this,
                myKeys -> showKeys(myKeys),
                exception -> showError(exception)
        );
    }

    /**
     * Each successful load replaces the whole adapter instead of updating the old one, so the list
     * always matches the latest fetch.
     */
    private void showKeys(List<MyKeys> myKeys){
        hideLoadingDialog();
        KeyListAdapter adapter = new KeyListAdapter(myKeys);
        this.recyclerView.setAdapter(adapter);
    }

    /**
     * The dialog is hidden first so it does not stay on screen behind the error message.
     */
    private void showError(Exception error){
        hideLoadingDialog();
        showErrorDialog(getString(R.string.Error), error, null);
    }

    public void setupRecyclerView(){
        this.recyclerView  = findViewById(R.id.rclMyKeys);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    public void initToolbar(){
        setToolbarTitle(getString(R.string.my_keys_title));
    }
}
