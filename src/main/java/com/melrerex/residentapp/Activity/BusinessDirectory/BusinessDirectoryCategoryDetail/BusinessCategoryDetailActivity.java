/*
 * Lists the current building's businesses for one category key and lets the user search them, call
 * a listed phone number or open an address in a map. Each resume loads the list again with no
 * keyword, and a search action loads it with the trimmed text. Both go through the loader, which
 * calls back into showResultCount (then showResults, which sets a new adapter) or showSearchError.
 * Phone taps reach callPhone. If CALL_PHONE is not granted, callPhone stores the number in
 * pendingPhoneNumber and asks with request code 200, and onRequestPermissionsResult then retries
 * the call.
 */
package com.melrerex.residentapp.Activity.BusinessDirectory.BusinessDirectoryCategoryDetail;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Base.BaseActivity;
import com.melrerex.residentapp.Activity.Dashboard.DashboardActivity;
import com.melrerex.residentapp.Data.Model.BusinessDirectory.BusinessDirectory;
import com.melrerex.residentapp.Data.Model.UserInfo.Building;
import com.melrerex.residentapp.Services.PushNotificationService;

import adapters.BusinessDirectoryAdapter;
import loaders.BusinessDirectoryLoader;

import java.util.List;

public class BusinessCategoryDetailActivity extends BaseActivity
{
    private RecyclerView recyclerView;
    private BusinessDirectoryLoader loader = new BusinessDirectoryLoader();
    private String businessKey;

    /**
     * Holds the number between the permission request and its result, and stays set after the
     * call.
     */
    private String pendingPhoneNumber;


    private void showResultCount(List<BusinessDirectory> businesses)
    {
        TextView txtResult = findViewById(R.id.txtResult);
        String strResult;
        // Zero or one result uses the singular format string, and anything more uses the plural
        // one, for example 3 businesses gives the business_directory_results text filled with 3.
        if (businesses.size() <= 1)
        {
            strResult = String.format(getString(R.string.business_directory_result), businesses.size());
            txtResult.setText(strResult);
        }
        else
        {
            strResult = String.format(getString(R.string.business_directory_results), businesses.size());
            txtResult.setText(strResult);
        }

        showResults(businesses);
    }

    private void showSearchError(Exception e)
    {
        // Errors that arrive while the inherited resumed flag is false are dropped without a
        // dialog.
        if (!resumed)
            return;

        showErrorDialog(getString(R.string.Error), e, null);
    }

    private void onBackClick(View v) {
        BusinessCategoryDetailActivity.this.finish();
    }

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed (returns true), and other editor actions return false
        // so the default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH)
        {
            //clear focus of search bar (clears selection of the search bar)
            v.clearFocus();

            //close keyboard
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // If the input service is unavailable the keyboard is simply left open, and the search
            // still runs.
            if (imm != null)
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            //perform the search
            searchBusinesses(v.getText().toString().trim());
            return true;
        }
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_business_category_detail);

        Intent intent = getIntent();
        // The key from BusinessDirectoryCategoryActivity picks the title and filters the loader,
        // and it is null if the extra was never set.
        businessKey = intent.getStringExtra("BUSINESS_KEY");

        TextView emailTxt = findViewById(R.id.txtEmail);
        // The category title goes into the view with id txtEmail.
        emailTxt.setText(BusinessDirectory.getTitleForType(BusinessCategoryDetailActivity.this, businessKey));

        setupRecyclerView();
        setupSearch();
        findViewById(R.id.btnBack).setOnClickListener(v -> onBackClick(v));

        PushNotificationService.register(this, this);

        //observe the badge updates
        DashboardActivity.badgeUpdates.observe(this, new Observer<String>()
        {
            @Override
            public void onChanged(String newConversation)
            {
                if (PushNotificationService.hasUnread)
                {
                    findViewById(R.id.alertNotiUnread).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 200 is the request code used in callPhone, and an empty grantResults (cancelled request)
        // is treated as a denial.
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The number saved before the request is passed again, and callPhone strips its
                // whitespace a second time.
                callPhone(pendingPhoneNumber);
            } else {
                showMessageDialog(getString(R.string.Error), getString(R.string.AlertPermissionGrantFailure), null);
            }
        }
    }


    @Override
    protected void onResume()
    {
        // Because every resume reloads with a null keyword, coming back to this screen replaces
        // the results of an earlier typed search.
        super.onResume();

        //load the current building's businesses
        searchBusinesses(null);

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


    public void callPhone(String phoneNumber)
    {
        if (phoneNumber == null)
            return;

        // All whitespace is removed, so "555 123 4567" becomes the URI "tel:5551234567".
        String phone = phoneNumber.replaceAll("\\s+","");//remove all whitespace from the string
        String url = "tel:" + phone;
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse(url));

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // The unstripped number is stored, and the intent built above is thrown away until the
            // permission result comes back.
            pendingPhoneNumber = phoneNumber;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    200);
        } else {
            startActivity(intent);
        }
    }


    //MARK: Data Updates
    public void searchBusinesses(String keyWord)
    {
        Building currBuilding = Building.get();
        // The success callback goes to showResultCount and the failure callback to
        // showSearchError.
        loader.loadBusinesses(this, currBuilding.getId(), businessKey, keyWord, this::showResultCount, this::showSearchError);
    }


    //MARK: UI Updates
    public void setupRecyclerView()
    {
        recyclerView = findViewById(R.id.rclBusiness);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    public void openMap(String location) {

        if (location == null)
            return;

        // The geo URI with 0,0 and an encoded q parameter asks the map app to search by address
        // text.
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(location));
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        // The intent is tied to the Google Maps package, so if that app is missing resolveActivity
        // returns null and the tap does nothing.
        if (mapIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(mapIntent);
        }
    }

    public void setupSearch()
    {
        EditText searchBox = findViewById(R.id.etSearchView);
        searchBox.setOnEditorActionListener((v, actionId, event) -> onSearchEditorAction(v, actionId, event));
    }


    public void showResults(List<BusinessDirectory> listBusinessDirectories)
    {
        // A new adapter is built for every result list and replaces the old one, which also resets
        // the scroll position.
        BusinessDirectoryAdapter adapter = new BusinessDirectoryAdapter(listBusinessDirectories);
        adapter.setListener(new BusinessDirectoryAdapter.BusinessDirectoryAdapterListener() {
            @Override
            public void onPhoneClick(String phoneNumber) {
                callPhone(phoneNumber);
            }

            @Override
            public void onAddressClick(String address) {
                openMap(address);
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
