package com.melrerex.residentapp.Activity.Base;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrerex.pellicano.R;

/**
 * A screen whose layout has the app's toolbar (R.id.toolbar): its title, a back button that
 * closes the screen, and the screen's menu.
 */
public class BaseToolbarActivity extends BaseActivity {

    /**
     * The toolbar is installed once, on the first call while no action bar is set. Later calls
     * only change the title text.
     */
    public void setToolbarTitle(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null && getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
            // The layout's own toolbarTitle view shows the title, so the action bar's built-in
            // title is hidden.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            findViewById(R.id.btnBack).setOnClickListener(v -> onBackPressed());
        }
        TextView titleView = findViewById(R.id.toolbarTitle);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** Shows the screen's label; screens with a title of their own override it. */
    public void setupToolbarTitle() {
        setToolbarTitle(String.valueOf(getTitle()));
    }
}
