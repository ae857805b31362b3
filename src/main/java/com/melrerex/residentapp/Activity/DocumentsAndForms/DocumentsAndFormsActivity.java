/*
 * Hosts the documents and forms tabs: a view pager filled by DocumentsPagerAdapter and linked to
 * the top tab bar, plus a dot that flags unread notifications. The dot follows
 * PushNotificationService.hasUnread. onResume sets it visible or invisible, while the badge
 * observer registered in onCreate can only show it.
 */
package com.melrerex.residentapp.Activity.DocumentsAndForms;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Base.BaseActivity;
import com.melrerex.residentapp.Activity.Dashboard.DashboardActivity;
import com.melrerex.residentapp.Services.PushNotificationService;

import app.documents.DocumentsPagerAdapter;

public class DocumentsAndFormsActivity extends BaseActivity {

    private void onBackClicked(View view)
    {
        finish();
    }

    public void setupTabs()
    {
        findViewById(R.id.btnBack).setOnClickListener(v -> onBackClicked(v));

        ViewPager pager = findViewById(R.id.vPager);
        pager.setAdapter(new DocumentsPagerAdapter(this, getSupportFragmentManager()));
        TabLayout topTabBar = findViewById(R.id.topTabBar);

        // Linking the tab bar to the pager makes its tabs follow the pager adapter's pages and
        // keeps the selection in step both ways.
        topTabBar.setupWithViewPager(pager);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.a_documents_and_forms);
        setupTabs();

        PushNotificationService.register(this, this);
        // The observer is bound to this activity as its lifecycle owner. It ignores the emitted
        // string and reads only the shared flag.
        DashboardActivity.badgeUpdates.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if(PushNotificationService.hasUnread == true) {
                    findViewById(R.id.alertNotiUnread).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(PushNotificationService.hasUnread == true)
            findViewById(R.id.alertNotiUnread).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.alertNotiUnread).setVisibility(View.INVISIBLE);
    }
}
