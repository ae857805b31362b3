/*
 * Shows the resident's maintenance requests in a tabbed pager and lets them start a new request
 * from the toolbar's add action. onCreate sets the layout, wires the back button and toolbar, and
 * registers for push notifications. The unread badge is switched on whenever the shared badge
 * LiveData emits, and it is set again on every resume. The pager is rebuilt in onStart. The add
 * action stamps the current time onto the request held in a field and hands that request to the
 * next step of the create flow.
 */
package com.melrerex.residentapp.Activity.Maintenance.MaintenanceList;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Base.BaseActivity;
import com.melrerex.residentapp.Activity.Dashboard.DashboardActivity;
import com.melrerex.residentapp.Activity.Maintenance.CreateNewMaintenance.NewMaintenanceStep2;
import com.melrerex.residentapp.Data.Model.MaintenanceRequest.MaintenanceRequest;
import com.melrerex.residentapp.Services.PushNotificationService;

import java.util.Calendar;
import java.util.Date;

import maintenance.MaintenancePagerAdapter;
import util.DateFormatter;

public class MaintenanceListActivity extends BaseActivity {

    /**
     * Lives as long as the activity; each add tap rewrites both of its date fields before it is
     * put into the intent, so every launch carries the time of that tap.
     */
    private MaintenanceRequest request = new MaintenanceRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_maintenance_list);
        initToolbar();

        /* NOTIFICATIONS */
        PushNotificationService.register(this, this);
        // The observer is bound to this activity's lifecycle, so it only runs while the screen is
        // active; it can only show the badge, and hiding it is left to onResume.
        DashboardActivity.badgeUpdates.observe(this, s -> {
            if (PushNotificationService.hasUnread) {
                findViewById(R.id.alertNotiUnread).setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onResume() {
        // Sets the badge in both directions from the shared unread flag each time the screen
        // returns to the foreground, so a badge shown earlier is hidden once the flag is false.
        super.onResume();
        /* NOTIFICATIONS */
        if (PushNotificationService.hasUnread) {
            findViewById(R.id.alertNotiUnread).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.alertNotiUnread).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs in onStart rather than onCreate, so a new adapter is attached and the tabs are set
        // up again every time the activity becomes visible.
        initViewPager();
    }

    /**
     * Takes a View only so it can serve as the back button's click listener through a method
     * reference.
     */
    private void goBack(View view) {
        finish();
    }

    public void initToolbar() {
        findViewById(R.id.btnBack).setOnClickListener(this::goBack);

        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    public void initViewPager() {
        ViewPager viewPager = findViewById(R.id.viewPager);
        MaintenancePagerAdapter adapter = new MaintenancePagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.topTabBar);
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps the selected
        // tab and the current page in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    /* ==================== TOOLBAR MENU ==================== */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.add_menu, menu);
        // Returning true is what makes the inflated add item appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_add) {

            // The full Date goes into tempDate, while date gets a text form with a four-digit
            // year, then a two-digit month and day, joined by slashes.
            Date currentTime = Calendar.getInstance().getTime();
            request.setTempDate(currentTime);
            request.setDate(DateFormatter.format(currentTime, "yyyy/MM/dd"));

            Intent myIntent = new Intent(this, NewMaintenanceStep2.class);
            // The extra is looked up by key, so this string has to match the one the next screen
            // reads.
            myIntent.putExtra("NewMaintenanceStep2.MAINTENANCE_REQUEST_KEY", request);
            startActivity(myIntent);
        }

        // Every item, menu_add included, still goes to the superclass, so its default handling
        // runs after the launch.
        return super.onOptionsItemSelected(item);
    }

    /* ==================== TOOLBAR MENU ==================== */

}
