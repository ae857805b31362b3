/*
 * Loads the staff of the stored building through StaffLoader, using the building's id, and lists
 * them with a StaffAdapter. The loading dialog is hidden on both outcomes, and an error dialog
 * shows only while resumed is set.
 */
package com.melrerex.residentapp.Activity.Staff;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Base.BaseToolbarActivity;
import com.melrerex.residentapp.Data.Model.UserInfo.Building;

import app.staff.StaffLoader;
import app.staff2.StaffAdapter;

/**
 * The building's staff, with buttons to call and to email each.
 */
public class StaffListActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_list_screen);
        setToolbarTitle(getString(R.string.staff_title));
        RecyclerView list = findViewById(R.id.rclList);
        list.setLayoutManager(new LinearLayoutManager(this));

        showLoadingDialog();
        // Building.get() must return a building here, since its id chooses whose staff is loaded.
        new StaffLoader().loadStaffDetails(this, Building.get().getId(), staff -> {
            hideLoadingDialog();
            StaffAdapter adapter = new StaffAdapter(staff);
            // The adapter is given this screen through its activity field before it is attached to
            // the list.
            adapter.activity = this;
            list.setAdapter(adapter);
        }, this::showError);
    }

    private void showError(Exception error) {
        hideLoadingDialog();
        if (resumed) {
            showErrorDialog(getString(R.string.Error), error, null);
        }
    }
}
