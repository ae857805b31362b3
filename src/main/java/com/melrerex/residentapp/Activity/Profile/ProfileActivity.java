/*
 * Shows the resident's profile and building details, lets the user change the avatar by picking an
 * image from the gallery, opens the edit screen, and logs out. The profile is loaded after the
 * layout has been posted, and a loading dialog stays up until showProfile draws the profile or the
 * load fails. A picked image is read as a Bitmap along with its display name and MIME type, then
 * uploaded. The returned URL is saved on the stored Resident and shown in both the avatar and the
 * drawer images. The edit screen's result replaces the held profile and redraws it without a
 * server reload.
 */
package com.melrerex.residentapp.Activity.Profile;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Base.BaseToolbarActivity;
import com.melrerex.residentapp.Data.Model.Profile.Profile;
import com.melrerex.residentapp.Data.Model.UserInfo.Building;
import com.melrerex.residentapp.Data.Model.UserInfo.Resident;

import io.realm.Realm;

import java.io.IOException;

import la.ProfileRepository;

import app.error.GenericError;

import app.attachment.ImageAttachment;

public class ProfileActivity extends BaseToolbarActivity {
    private final ProfileRepository repository = new ProfileRepository();

    /**
     * Extra key under which EditProfileActivity returns the edited profile.
     */
    public static final String PROFILE_KEY = "ProfileActivity.PROFILE_KEY";
    /**
     * Request codes that let onActivityResult tell a gallery pick apart from an edit result.
     */
    private static final int READ_REQUEST_CODE = 201;
    private static final int EDIT_PROFILE_REQUEST = 202;

    /**
     * Null until the first load; while it is null the edit menu does nothing.
     */
    private Profile profile;
    private ConstraintLayout contentLayout;

    private void openGalleryPicker(View sender) {
        Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        // Data and type are set together, as setType alone would clear the gallery's URI.
        intent.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        // The picker is started only if some app can handle it; otherwise the tap does nothing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, READ_REQUEST_CODE);
        }
    }

    private void onLogOutClicked(View sender) {
        logout();
    }

    private static void setResidentPhoto(Resident resident, String photoUrl, Realm realm) {
        resident.setPhoto(photoUrl);
    }

    private void showPhoto(String photoUrl) {
        // A reply that comes after the screen is closed is dropped; one that comes while it is
        // paused is stored and shown all the same. A reply without a URL only ends the wait.
        if (isDestroyed()) return;

        findViewById(R.id.imgTakePhoto).setEnabled(true);
        if (photoUrl == null) {
            hideLoadingDialog();
            return;
        }

        // The Realm instance is closed when this block ends.
        try (Realm realm = Realm.getDefaultInstance()) {
            Resident resident = Resident.get();
            realm.executeTransaction((Realm transactionRealm) -> {
                setResidentPhoto(resident, photoUrl, transactionRealm);
            });

            ImageView imgAvartar = findViewById(R.id.imgAvartar);
            Glide.with(this)
                    .load(photoUrl)
                    .placeholder(R.drawable.ic_user_profile)
                    .into(imgAvartar);
            // A NullPointerException while loading the drawer avatar is caught, so the main avatar
            // update still stands.
            try {
                ImageView imgAvartar_drawler = findViewById(R.id.imgDrawerUserAvartar);
                Glide.with(this)
                        .load(photoUrl)
                        .into(imgAvartar_drawler);
            } catch (NullPointerException e) {
                hideLoadingDialog();
            }
            // Runs on both the normal path and the caught path, so the dialog may be hidden twice.
            hideLoadingDialog();
        }
    }

    private void onPhotoUploadError(Exception exception) {
        // The button and dialog are reset even while paused; the error shows only in front.
        findViewById(R.id.imgTakePhoto).setEnabled(true);
        hideLoadingDialog();
        if (resumed) {
            showErrorDialog(getString(R.string.Error), exception, null);
        }
    }

    private void onProfileLoaded(Profile profile) {
        this.profile = profile;
        showProfile();
    }

    /**
     * Unlike upload errors, this dialog is shown whether or not the screen is resumed.
     */
    private void onProfileLoadError(Exception error) {
        hideLoadingDialog();
        showErrorDialog(getString(R.string.Error), error, null);
    }

    public void setupTitle() {
        setToolbarTitle(getString(R.string.profile_title));
    }

    public void uploadPhoto(ImageAttachment photo) {
        // Disabled for the length of the upload; showPhoto or onPhotoUploadError enables it again.
        findViewById(R.id.imgTakePhoto).setEnabled(false);

        repository.updatePhoto(this,
                photo,
                (String photoUrl) -> {
                    showPhoto(photoUrl);
                },
                (Exception exception) -> {
                    onPhotoUploadError(exception);
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        switch (requestCode) {
            case READ_REQUEST_CODE: {
                // A cancelled pick brings no data; break leads to the hideLoadingDialog call at
                // the end.
                if (resultData == null) {
                    break;
                }

                Uri uri = resultData.getData();
                // No loading dialog has been shown yet at this point, so returning straight away
                // is enough.
                if (uri == null) {
                    return;
                }

                String mimeType = getContentResolver().getType(uri);
                String fileName = null;
                // Queried for the display name. If the resolver returns no cursor, the name falls
                // back to "photo" plus whole seconds since the epoch, so 12345678 ms gives
                // "photo12345".
                Cursor returnCursor = getContentResolver().query(uri, null, null, null, null);

                if (returnCursor != null) {
                    int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    // The name is read from the first row of the result.
                    returnCursor.moveToFirst();
                    fileName = returnCursor.getString(nameIndex);
                    returnCursor.close();
                } else {
                    fileName = "photo" + (System.currentTimeMillis() / 1000);
                }

                try {
                    showLoadingDialog();
                    // If decoding fails, the IOException branch hides the dialog and shows a
                    // generic error instead.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                    ImageAttachment photo = new ImageAttachment(bitmap, fileName, mimeType);
                    uploadPhoto(photo);
                    // Returning here skips the final hideLoadingDialog, so the dialog stays up
                    // until the upload replies.
                    return;
                } catch (IOException e) {
                    hideLoadingDialog();
                    showErrorDialog(getString(R.string.Error), new GenericError(), null);
                    return;
                }
            }
            case EDIT_PROFILE_REQUEST: {
                // A cancelled edit, or one that returned no extras, breaks out to hide the dialog.
                if (resultCode != RESULT_OK || resultData == null || resultData.getExtras() == null) {
                    break;
                }

                // The held profile is replaced with the edited copy; nothing is reloaded from the
                // server.
                profile = resultData.getExtras().getParcelable(PROFILE_KEY);
                showProfile();
                return;
            }
            // Request code 0 only hides the dialog, while any unknown code returns and leaves it
            // as it is.
            case 0: {
                break;
            }
            default: {
                return;
            }
        }

        // Reached only through the break paths: a pick with no data, an edit result that was
        // cancelled or empty, and request code 0.
        hideLoadingDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_profile);
        setupTitle();

        findViewById(R.id.imgTakePhoto).setOnClickListener((View v) -> {
            openGalleryPicker(v);
        });

        showLoadingDialog();
        // post queues the load on the main thread, so it runs after onCreate has returned.
        findViewById(R.id.imgTakePhoto).post(() -> {
            loadProfile();
        });
        contentLayout = findViewById(R.id.constraintLayout);
        findViewById(R.id.btnProfileLogOut).setOnClickListener((View v) -> {
            onLogOutClicked(v);
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int mid = item.getItemId();
        // There is nothing to edit until the profile has loaded.
        if (mid == R.id.menu_edit && profile != null) {
            // Any loading dialog still showing is closed before the edit screen opens.
            hideLoadingDialog();

            Intent intent = new Intent(this, EditProfileActivity.class);
            // The literal "PROFILE_KEY" matches what EditProfileActivity reads in onCreate.
            intent.putExtra("PROFILE_KEY", profile);

            startActivityForResult(intent, EDIT_PROFILE_REQUEST);
        }

        // Every item, menu_edit included, is also passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    public void showProfile() {
        Building building = Building.get();
        // Both the building and the profile are needed; if either is missing, nothing is drawn and
        // the loading dialog stays up.
        if (building == null || profile == null) return;

        // The content is made visible only once there is data to show.
        contentLayout.setVisibility(View.VISIBLE);

        ((TextView) findViewById(R.id.txtName)).setText(profile.getFullName());
        String aptString =
                getString(R.string.profile_apartment_label) +
                        " " +
                        profile.getApartment();

        ((TextView) findViewById(R.id.txtApartment)).setText(aptString);

        ((TextView) findViewById(R.id.tvBuilding)).setText(building.getName());
        ((TextView) findViewById(R.id.txtAddress)).setText(building.getAddressOnly());
        ((TextView) findViewById(R.id.txtState)).setText(building.getAddressStateAndPostCode());

        ((TextView) findViewById(R.id.txtEmail)).setText(profile.getEmail());
        ((TextView) findViewById(R.id.txtPhone)).setText(profile.getPhone());
        ((TextView) findViewById(R.id.txtMobile)).setText(profile.getMobile());

        ((TextView) findViewById(R.id.txtUsername)).setText(profile.getUsername());
        ((TextView) findViewById(R.id.txtResidentStatus)).setText(profile.getCurrentResidentStatusString(this));

        ImageView imgAvartar = findViewById(R.id.imgAvartar);
        // The placeholder is shown while the photo is loading.
        Glide.with(this).load(profile.getPhoto()).placeholder(R.drawable.ic_user_profile).into(imgAvartar);

        hideLoadingDialog();
    }

    public void loadProfile() {
        // On success, onProfileLoaded stores the profile and showProfile closes the loading
        // dialog; on failure, onProfileLoadError closes it.
        repository.load(this,
                (Profile profile) -> {
                    onProfileLoaded(profile);
                },
                (Exception error) -> {
                    onProfileLoadError(error);
                });
    }
}
