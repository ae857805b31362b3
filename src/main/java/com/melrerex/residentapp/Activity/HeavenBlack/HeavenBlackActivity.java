/*
 * Shows the shared toolbar screen layout with the Heaven Black title, and nothing else.
 */
package com.melrerex.residentapp.Activity.HeavenBlack;

import android.os.Bundle;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Base.BaseToolbarActivity;

/**
 * The screen of the dashboard's Heaven Black tile: its title.
 */
public class HeavenBlackActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_toolbar_screen);
        // Must follow setContentView, because setToolbarTitle finds the toolbar views in the
        // layout.
        setToolbarTitle(getString(R.string.heaven_black_title));
    }
}
