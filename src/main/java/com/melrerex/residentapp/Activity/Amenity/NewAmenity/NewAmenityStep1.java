/*
 * Loads the amenity categories for the current building and the resident's apartment and lists
 * them. On Next, it copies the selected category into a NewAmenityRequest that is sent to step 2.
 * onCreate sets the layout, wires the button and then starts the fetch. The success callback
 * creates the list and its adapter, so categoryList stays null until data arrives, and Next
 * reports missing data until then. The chosen category reaches step 2 both through a static setter
 * and as an intent extra.
 */
package com.melrerex.residentapp.Activity.Amenity.NewAmenity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Amenity.Base.BaseNewAmenity;
import com.melrerex.residentapp.Data.Model.Amenity.AmenityCategory;
import com.melrerex.residentapp.Data.Model.Amenity.NewAmenityRequest;
import com.melrerex.residentapp.Data.Model.UserInfo.Building;
import com.melrerex.residentapp.Data.Model.UserInfo.Resident;

import amenity.AmenityApiClient;

import amenity2.AmenityCategoryAdapter;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

public class NewAmenityStep1 extends BaseNewAmenity
{
    /**
     * View Variables.
     */
    private RecyclerView categoryList;

    /**
     * Data Controller Variables
     */
    AmenityApiClient categoryLoader = new AmenityApiClient();
    /**
     * One instance is filled field by field in onNextClicked and passed whole as an extra. A
     * second Next overwrites the fields the first one set.
     */
    private NewAmenityRequest request = new NewAmenityRequest();
    /**
     * Replaced by the loaded list. onNextClicked scans it by id to find the Stripe account.
     */
    private List<AmenityCategory> categories = new ArrayList<AmenityCategory>();


    /**
     * The raw List comes untyped from the loader callback. The adapter is built on the same list
     * that is stored in the field.
     */
    private void onCategoriesLoaded(List categories)
    {

        hideLoadingDialog();
        this.categories = categories;


        this.categoryList = findViewById(R.id.rclAmenityCategory);
        this.categoryList.setLayoutManager(new LinearLayoutManager(this));

        AmenityCategoryAdapter adapter = new AmenityCategoryAdapter(categories);
        this.categoryList.setAdapter(adapter);
    }

    /**
     * When resumed is false, this returns before hiding the loading dialog or showing the error.
     */
    private void onCategoriesError(Exception e)
    {
        if (!resumed)
        {
            return;
        }

        hideLoadingDialog();
        showErrorDialog(getString(R.string.Error), e, null);
    }

    private void onNextClicked(View view)
    {

        // Only onCategoriesLoaded sets categoryList, so null here means the fetch has not
        // succeeded yet.
        if (this.categoryList != null)
        {
            AmenityCategoryAdapter adapter = (AmenityCategoryAdapter) this.categoryList.getAdapter();
            if (adapter.getSelectedCategory() != null)
            {
                AmenityCategory amenityCategory = adapter.getSelectedCategory();


                request.setCalendarId(amenityCategory.getId());
                // There is no break, so if several categories share the id, the last match's
                // Stripe account id is the one kept.
                for (AmenityCategory category1 : categories)
                {
                    if (category1.getId() == amenityCategory.getId())
                    {
                        // This is a static setter, so the account id is stored on the class rather
                        // than in this request instance.
                        NewAmenityRequest.setStripeAccountId(category1.getStripeAccountId());
                    }
                }

                request.setCalendarName(amenityCategory.getName());
                request.setCalendarFee(amenityCategory.getFee());
                request.setCalendarFeeEnable(amenityCategory.getFeeEnabled());
                request.setCalendarFeeCurency(amenityCategory.getFeeCurrency());

                request.setMultiSlot(amenityCategory.getMultislot());


                request.setStripeEnable(amenityCategory.getAttributes().getStripe());
                request.setPayPalEnable(amenityCategory.getAttributes().getPaypal());

                request.setCash_payment(amenityCategory.getCash_payment());
                Log.d("new_amenity_step1", new Gson().toJson(request));
                Log.d("new_amenity_step1", new Gson().toJson(amenityCategory.getCash_payment()));


                Intent intent = new Intent(this, NewAmenityStep2.class);
                // NewAmenityStep2 reads this extra only when its static category, set below, is
                // gone with a recreated process.
                intent.putExtra("NewAmenityStep2.AMENITY_CATEGORY_KEY", adapter.getSelectedCategory());

                // Must run before startActivity so that step 2's onCreate finds the static already
                // set in this process.
                NewAmenityStep2.setCategory(adapter.getSelectedCategory());


                intent.putExtra(NewAmenityStep2.AMENITY_REQUEST_KEY, request);
                startActivity(intent);
                return;
            }
            else
            {
                // Reached when the categories loaded but no row was selected.
                showMessageDialog(getString(R.string.Error), getString(R.string.new_amenity_step1_no_amenity_selected_error), null);
            }
        }
        else
        {
            showMessageDialog(getString(R.string.Error), getString(R.string.new_amenity_step1_cannot_get_data_amenity), null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_new_amenity_step1);
        setupViews();
        // The fetch starts after setupViews, so the Next listener is already wired while loading.
        // Results arrive through the two method references.
        loadCategories();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

    }

    public void loadCategories()
    {
        showLoadingDialog();

        Building building = Building.get();
        Resident resident = Resident.get();

        // The building id and the resident's apartment scope the category request.
        this.categoryLoader.fetchAmenityCategories(
                this,
                building.getId(),
                resident.getApartment(),
                this::onCategoriesLoaded,
                this::onCategoriesError
        );
    }
    public void setupViews()
    {

        setEmailText(getString(R.string.new_amenity_step1_title));
        setSubTitleText( getString(R.string.new_amenity_step1_subtitle));
        View btnNext = findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this::onNextClicked);

    }

}
