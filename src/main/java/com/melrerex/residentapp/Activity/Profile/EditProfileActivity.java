/*
 * Edits the resident's profile. The fields are filled from a Profile passed in the intent, and
 * Save writes the trimmed text back into that Profile and sends it to the repository. On success
 * the same values are copied into the stored Resident inside a Realm transaction, and the updated
 * Profile is returned to the calling screen under ProfileActivity.PROFILE_KEY with RESULT_OK. The
 * resident status is not edited here: onResume shows it and keeps the profile's type, which Save
 * writes back.
 */
package com.melrerex.residentapp.Activity.Profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Base.BaseToolbarActivity;
import com.melrerex.residentapp.Data.Model.Profile.Profile;
import com.melrerex.residentapp.Data.Model.UserInfo.Resident;

import io.realm.Realm;

import la.ProfileRepository;

public class EditProfileActivity extends BaseToolbarActivity {
    private final ProfileRepository repository = new ProfileRepository();

    private Profile profile;
    /**
     * Set in updateResidentStatus from the loaded profile and written back on save; it is null
     * until onResume has run.
     */
    private Integer profileType;

    /**
     * Called inside executeTransaction so that the changes to the resident are written as part of
     * that transaction.
     */
    private void copyProfileToResident(Resident resident, Realm realm) {
        resident.setFirstName(profile.getFirstName());
        resident.setLastName(profile.getLastName());
        resident.setEmail(profile.getEmail());
        resident.setPhone(profile.getPhone());
        resident.setMobile(profile.getMobile());
    }

    private void onSaveSuccess(Void aVoid) {
        hideLoadingDialog();
        // try-with-resources closes this Realm instance once the transaction has finished.
        try (Realm realm = Realm.getDefaultInstance()) {
            Resident resident = Resident.get();
            realm.executeTransaction((Realm transactionRealm) -> {
                copyProfileToResident(resident, transactionRealm);
            });
        }

        Intent intent = new Intent();
        // This key is the one ProfileActivity reads in onActivityResult for EDIT_PROFILE_REQUEST.
        intent.putExtra(ProfileActivity.PROFILE_KEY, profile);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onSaveError(Exception error) {
        hideLoadingDialog();
        // The button is enabled again only on failure; on success the screen finishes.
        findViewById(R.id.btnSave).setEnabled(true);
        if (resumed) {
            showErrorDialog(getString(R.string.Error), error, null);
        }
    }

    private void onSaveClicked(View sender) {
        showLoadingDialog();
        // Disabled to block repeat saves until this one has failed (onSaveError) or finished.
        findViewById(R.id.btnSave).setEnabled(false);

        // Each value is trimmed before it is stored, so an entry of " x " is saved as "x".
        profile.setType(profileType);
        profile.setFirstName(((EditText) findViewById(R.id.txtFirstName)).getText().toString().trim());
        profile.setLastName(((EditText) findViewById(R.id.txtLastName)).getText().toString().trim());
        profile.setEmail(((EditText) findViewById(R.id.txtEmail)).getText().toString().trim());
        profile.setPhone(((EditText) findViewById(R.id.txtPhone)).getText().toString().trim());
        profile.setMobile(((EditText) findViewById(R.id.txtMobile)).getText().toString().trim());

        repository.save(this,
                profile,
                aVoid -> onSaveSuccess(aVoid),
                exception -> onSaveError(exception)
        );
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_edit_profile);
        setToolbarTitle("Edit My Profile");

        // Read under the literal key "PROFILE_KEY", which is the key ProfileActivity uses when it
        // starts this screen.
        profile = getIntent().getParcelableExtra("PROFILE_KEY");
        bindProfile();

        setupTapOutsideToDismiss(findViewById(R.id.content));
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateResidentStatus();
    }

    public void bindProfile() {
        try {
            ((EditText) findViewById(R.id.txtFirstName)).setText(profile.getFirstName());
            ((EditText) findViewById(R.id.txtLastName)).setText(profile.getLastName());
            // Built as the localized apartment label, then a space, then the apartment value.
            String aptString =
                    getString(R.string.profile_apartment_label) +
                            " " +
                            profile.getApartment();
            ((EditText) findViewById(R.id.txtApartment)).setText(aptString);
            ((EditText) findViewById(R.id.txtEmail)).setText(profile.getEmail());
            ((EditText) findViewById(R.id.txtPhone)).setText(profile.getPhone());
            ((EditText) findViewById(R.id.txtMobile)).setText(profile.getMobile());

            ((EditText) findViewById(R.id.txtUserName)).setText(profile.getUsername());

            findViewById(R.id.btnSave).setOnClickListener((View v) -> {
                onSaveClicked(v);
            });
        } catch (NullPointerException e) {
            // Reached when profile or a view is null. Fields bound before that point keep their
            // text, Save gets no listener, and profile is read again from the intent under
            // ProfileActivity.PROFILE_KEY.
            profile = getIntent().getParcelableExtra(ProfileActivity.PROFILE_KEY);
        } catch (RuntimeException e) {
        }
    }

    /**
     * A type of 1 is shown as tenant and any other value as owner; the type is kept in profileType
     * for the next save.
     */
    public void updateResidentStatus() {
        ((EditText) findViewById(R.id.spinnerResidentStatus)).setText(profile.getType() == 1 ? getString(R.string.profile_status_tenant) : getString(R.string.profile_status_owner));
        profileType = profile.getType();
    }
}
