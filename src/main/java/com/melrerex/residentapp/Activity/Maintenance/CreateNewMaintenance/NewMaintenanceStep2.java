/*
 * Builds a new maintenance request on one screen. onCreate takes a request passed in the intent or
 * starts a blank one, empties the shared ItemRegistry and loads the building's categories into a
 * spinner. Each picked gallery image is decoded into an ImageAttachment and added to the registry,
 * and the photo count is refreshed. Submit checks the category and the detail, then copies the
 * registry's photos into the request. It sends the request with the building id and the current
 * resident through MaintenanceApi; on success it clears the registry and closes the screen. Each
 * failure hides the loading dialog before any error is shown.
 */
package com.melrerex.residentapp.Activity.Maintenance.CreateNewMaintenance;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Base.BaseToolbarActivity;
import com.melrerex.residentapp.Data.Model.MaintenanceRequest.MaintenanceRequest;
import com.melrerex.residentapp.Data.Model.MaintenanceRequest.MaintenanceRequestCategory;
import com.melrerex.residentapp.Data.Model.MaintenanceRequest.MaintenanceRequestCategoryList;
import com.melrerex.residentapp.Data.Model.UserInfo.Building;
import com.melrerex.residentapp.Data.Model.UserInfo.Resident;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.attachment.ImageAttachment;
import app.core.ItemRegistry;
import app.error.GenericError;
import app.maintenance.api.MaintenanceApi;

/**
 * A new maintenance request: one of the building's categories, the detail, and photos picked from
 * the gallery; it is sent as a multipart form.
 */
public class NewMaintenanceStep2 extends BaseToolbarActivity {
    /**
     * Request code that ties onActivityResult to the gallery pick started in pickPhoto; a result
     * with any other code is ignored.
     */
    private static final int PICK_PHOTO_REQUEST = 42;

    private final MaintenanceApi api = new MaintenanceApi();
    private MaintenanceRequest request;
    /**
     * Starts as an empty list and is replaced by showCategories once the building's categories
     * load.
     */
    private MaintenanceRequestCategoryList categories = new MaintenanceRequestCategoryList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_new_maintenance);
        setToolbarTitle(getString(R.string.maintenance_new_title));

        // A request handed over in the intent is carried on; without one, a blank request is
        // filled in at submit.
        request = getIntent().getParcelableExtra("NewMaintenanceStep2.MAINTENANCE_REQUEST_KEY");
        if (request == null) {
            request = new MaintenanceRequest();
        }
        // The registry is shared, so it is emptied here to keep photos added earlier out of this
        // request.
        ItemRegistry.getInstance().clearItems();
        showPhotoCount();

        findViewById(R.id.btnAddPhoto).setOnClickListener(this::pickPhoto);
        findViewById(R.id.btnSubmit).setOnClickListener(this::submit);
        setupTapOutsideToDismiss(findViewById(R.id.content));

        showLoadingDialog();
        api.getCategories(this, Building.get().getId(), this::showCategories, this::showError);
    }

    private void showCategories(MaintenanceRequestCategoryList list) {
        hideLoadingDialog();
        categories = list;
        // The list is sorted before the names are copied, so each spinner position follows the
        // list's order.
        categories.sortListByName();
        List<String> names = new ArrayList<>();
        // The prompt takes position 0, so the category at index i sits at spinner position i + 1;
        // submit undoes this with selected - 1.
        names.add(getString(R.string.maintenance_category_prompt));
        for (int i = 0; i < categories.count(); i++) {
            names.add(categories.getItem(i).getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ((Spinner) findViewById(R.id.spinnerCategory)).setAdapter(adapter);
    }

    private void pickPhoto(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_PHOTO_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a different request code or a result without a URI adds nothing.
        if (requestCode != PICK_PHOTO_REQUEST || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        try {
            // The whole image is decoded here; an unreadable URI throws IOException and shows a
            // generic error instead of adding a photo.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            String type = getContentResolver().getType(uri);
            // When the provider reports no MIME type, image/png is used.
            ItemRegistry.getInstance().addItem(new ImageAttachment(bitmap, fileName(uri), type != null ? type : "image/png"));
            showPhotoCount();
        } catch (IOException e) {
            showErrorDialog(getString(R.string.Error), new GenericError(), null);
        }
    }

    private String fileName(Uri uri) {
        try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
            // The display name column is checked first because a provider may not return it; a
            // null cursor or an empty result falls through to the default name.
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) >= 0) {
                return cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            }
        }
        // The default name uses the current time in whole seconds; for example, 1700000000123 ms
        // gives photo1700000000.
        return "photo" + (System.currentTimeMillis() / 1000);
    }

    private void showPhotoCount() {
        ((TextView) findViewById(R.id.txtPhotos)).setText(
            getString(R.string.maintenance_photo_count, ItemRegistry.getInstance().getItems().size()));
    }

    private void submit(View view) {
        int selected = ((Spinner) findViewById(R.id.spinnerCategory)).getSelectedItemPosition();
        String detail = ((EditText) findViewById(R.id.txtDetail)).getText().toString().trim();
        // Position 0 is the prompt and is rejected; the null check covers a position with no
        // matching category. For example, position 3 picks index 2, the third category after
        // sorting.
        if (selected <= 0 || categories.getItem(selected - 1) == null) {
            showMessageDialog(getString(R.string.Error), getString(R.string.maintenance_no_category), null);
            return;
        }
        if (detail.isEmpty()) {
            showMessageDialog(getString(R.string.Error), getString(R.string.maintenance_no_detail), null);
            return;
        }
        MaintenanceRequestCategory category = categories.getItem(selected - 1);
        request.setServiceId(category.getId());
        request.setService(category.getName());
        request.setDetail(detail);
        // The request's photo list is replaced rather than added to, so it ends up holding exactly
        // the photos in the registry.
        request.getPhotoList().clear();
        request.getPhotoList().addAll(ItemRegistry.getInstance().getItems());

        showLoadingDialog();
        api.submitRequest(this, Building.get().getId(), Resident.get(), request, nothing -> {
            hideLoadingDialog();
            // The registry is cleared only on success, so after a failed send the picked photos
            // stay for another try.
            ItemRegistry.getInstance().clearItems();
            finish();
        }, this::showError);
    }

    private void showError(Exception error) {
        hideLoadingDialog();
        // The error dialog shows only while resumed is set; the loading dialog is hidden either
        // way.
        if (resumed) {
            showErrorDialog(getString(R.string.Error), error, null);
        }
    }
}
