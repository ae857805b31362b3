/*
 * Shows four category buttons for the business directory, and each tap opens
 * BusinessCategoryDetailActivity with a fixed key string in the "BUSINESS_KEY" extra. It also
 * registers with PushNotificationService and keeps the unread-notification badge in step. onResume
 * sets the badge from PushNotificationService.hasUnread, and the badgeUpdates observer can make it
 * visible between resumes.
 */
package com.melrerex.residentapp.Activity.BusinessDirectory.BusinessDirectoryCategory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Base.BaseToolbarActivity;
import com.melrerex.residentapp.Activity.BusinessDirectory.BusinessDirectoryCategoryDetail.BusinessCategoryDetailActivity;
import com.melrerex.residentapp.Activity.Dashboard.DashboardActivity;
import com.melrerex.residentapp.Services.PushNotificationService;

public class BusinessDirectoryCategoryActivity extends BaseToolbarActivity {


    private void onShopClick(View v) {
        // The key strings stay as they are: shop sends "2", food "0", trade "1" and other "all",
        // and the detail screen uses them both for its title and as the loader filter.
        openCategoryDetail("2");

    }

    private void onFoodClick(View v) {
        openCategoryDetail("0");

    }

    private void onTradeClick(View v) {
        openCategoryDetail("1");

    }

    private void onOtherClick(View v) {
        openCategoryDetail("all");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_business_directory_category);

        setupTitle();
        // The listeners look up views by id, so this call only works after setContentView has
        // inflated the layout.
        setupClickListeners();

        PushNotificationService.register(this, this);

        //observe the badge updates
        DashboardActivity.badgeUpdates.observe(this, new Observer<String>() {

            @Override
            public void onChanged(String newConversation)
            {
                // The observer can only show the badge and never hides it, so a badge cleared
                // while this screen is open stays visible until the next onResume.
                if (PushNotificationService.hasUnread)
                {
                    findViewById(R.id.alertNotiUnread).setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        //update the notification badge
        if (PushNotificationService.hasUnread)
        {
            findViewById(R.id.alertNotiUnread).setVisibility(View.VISIBLE);
        }
        else
        {
            findViewById(R.id.alertNotiUnread).setVisibility(View.INVISIBLE);
        }
    }


    //MARK: UI Setup
    public void setupClickListeners() {
        findViewById(R.id.btnShop).setOnClickListener(v -> onShopClick(v));
        findViewById(R.id.btnFood).setOnClickListener(v -> onFoodClick(v));
        findViewById(R.id.btnTrade).setOnClickListener(v -> onTradeClick(v));
        findViewById(R.id.btnOther).setOnClickListener(v -> onOtherClick(v));
    }

    public void setupTitle() {
        setToolbarTitle(getString(R.string.business_directory_title));
    }

    //MARK: UI Updates
    public void openCategoryDetail(String key) {
        Intent intent = new Intent(BusinessDirectoryCategoryActivity.this,
                BusinessCategoryDetailActivity.class);
        // The extra name has to match the one BusinessCategoryDetailActivity reads in its
        // onCreate, or that screen gets a null key.
        intent.putExtra("BUSINESS_KEY", key);
        startActivity(intent);
    }
}
