/*
 * Shows the notification center: two tabs of notifications for the user's building, each with an
 * unread marker, and a menu action that marks all notifications as read. Notifications are loaded
 * on create, again on every start, and whenever the dashboard's badge updates fire. Each
 * successful load rebuilds the tab pager, refreshes the unread markers from the counts held in
 * Notification, and hides the progress bar. Marking all as read sets both stored unread counts to
 * "0" and then reloads. Opening this screen clears the push service's unread flag.
 */
package com.melrerex.residentapp.Activity.NotificationCenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Base.BaseActivity;
import com.melrerex.residentapp.Activity.Dashboard.DashboardActivity;
import com.melrerex.residentapp.Data.Model.NotificationCenter.Notification;
import com.melrerex.residentapp.Data.Model.UserInfo.Building;
import com.melrerex.residentapp.Services.PushNotificationService;

import ja.NotificationPagerAdapter;

public class NotificationActivity extends BaseActivity {
    NotificationRepository repository = new NotificationRepository();

    private void loadNotifications() {
        Building building = Building.get();
        Building resolvedBuilding = BuildingHelper.resolveBuilding(building);

        repository.loadNotifications(this,
                String.valueOf(resolvedBuilding.getId()),
                aVoid -> onNotificationsLoaded(aVoid),
                exception -> showLoadFailure(exception)
        );
    }

    private void onNotificationsLoaded(Void aVoid) {
        setupTabs();
        updateUnreadIndicators();
        // The progress bar is hidden only after the tabs and markers are in place.
        findViewById(R.id.progressBar4).setVisibility(View.INVISIBLE);
    }

    private void showLoadFailure(Exception error) {
        Log.e("check_logout_error", error.toString());
        // The progress bar is hidden on failure as well, so the spinner does not keep running
        // behind the error.
        findViewById(R.id.progressBar4).setVisibility(View.INVISIBLE);
        showLoadError(error);
    }

    private void onMarkAllReadSuccess(Void aVoid) {
        Log.e("check_read_all", "ok");

        // The counts are kept as strings; "0" is the value updateUnreadIndicators treats as
        // nothing unread.
        Notification.setUreadM("0");
        Notification.setUreadB("0");
        loadNotifications();
        // The dialog closes without waiting for the reload started just above.
        hideLoadingDialog();
    }

    private void onMarkAllReadError(Exception error) {
        // On failure the stored counts are left as they were; only the dialog is closed.
        hideLoadingDialog();
    }

    private void goBackToDashboard(View v) {
        startActivity(new Intent(this, DashboardActivity.class));
        // Finished so that this screen does not stay below the dashboard that was just started.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        setupToolbar();
        // onStart, which runs right after onCreate, also calls loadNotifications; each successful
        // call rebuilds the tabs.
        loadNotifications();

        // Opening the center counts as having seen new pushes, so the shared unread flag checked
        // by other screens, such as the notice board marker, is cleared.
        PushNotificationService.hasUnread = false;
        DashboardActivity.badgeUpdates.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                Log.e("check_call", "when NotificationAc receive new noti");
                // Every badge update triggers a full refetch; the emitted string is not used.
                loadNotifications();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.notification_list_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int mid = item.getItemId();
        // Only markAllAsRead is handled here; every item, this one included, is still passed to
        // the superclass below.
        if (mid == R.id.markAllAsRead) {

            showLoadingDialog();
            repository.markAllAsRead(this,
                    aVoid -> onMarkAllReadSuccess(aVoid),
                    exception -> onMarkAllReadError(exception)
            );
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadNotifications();
    }

    public void updateUnreadIndicators() {
        // The getUreadB count drives the first tab's marker and getUreadM the second; any value
        // other than "0" shows the marker.
        if (!Notification.getUreadB().equals("0")) {
            findViewById(R.id.tvUnreadNoti1).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tvUnreadNoti1).setVisibility(View.INVISIBLE);
        }

        if (!Notification.getUreadM().equals("0")) {
            findViewById(R.id.tvUnreadNoti2).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tvUnreadNoti2).setVisibility(View.INVISIBLE);
        }
    }

    public void setupToolbar() {
        findViewById(R.id.btnBack).setOnClickListener((View v) -> {
            goBackToDashboard(v);
        });

        Toolbar tb = findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        // The support action bar can be null, so the title is hidden only when it exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    public void setupTabs() {
        ViewPager viewPager = findViewById(R.id.vPager);
        // A new adapter is created on every load, so the pager is rebuilt with the freshly loaded
        // data.
        viewPager.setAdapter(new NotificationPagerAdapter(this, getSupportFragmentManager()));
        TabLayout tabLayout = findViewById(R.id.topTabBar);
        tabLayout.setupWithViewPager(viewPager);
    }
}
