/*
 * Shows the terms and any attachments of the category chosen in step 1, then passes the request on
 * to step 3 unchanged. onCreate reads the request extra and takes the category from the intent
 * only when the static is null. It then finds the file list and calls setupViews. setupViews reads
 * category, so category must be set before it runs.
 */
package com.melrerex.residentapp.Activity.Amenity.NewAmenity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Amenity.Base.BaseNewAmenity;
import com.melrerex.residentapp.Data.Model.Amenity.AmenityCategory;
import com.melrerex.residentapp.Data.Model.Amenity.NewAmenityRequest;

import attachment.AttachmentAdapter;

import com.google.gson.Gson;

public class NewAmenityStep2 extends BaseNewAmenity
{
    /**
     * Key of the request extra this screen receives.
     */
    public static final String AMENITY_REQUEST_KEY = "NewAmenityStep2.AMENITY_REQUEST_KEY";
    private RecyclerView fileList;
    /**
     * Read from the intent in onCreate and forwarded unchanged to step 3 by goToStep3.
     */
    private NewAmenityRequest request;
    /**
     * Static, set by Step 1 before it launches this screen. A recreated process sees null here and
     * takes the category Step 1 put in the intent, which carries no attachments.
     */
    private static AmenityCategory category;

    /**
     * Callback from the next button that goes to the next screen.
     *
     * @param view The button view
     */
    private void goToStep3(View view)
    {
        Intent intent = new Intent(this, NewAmenityStep3.class);
        // Uses step 3's own key, which is the key NewAmenityStep3 reads in its onCreate.
        intent.putExtra(NewAmenityStep3.AMENITY_REQUEST_KEY, this.request);
        startActivity(intent);
    }

    /**
     * Step 1 calls this before launching this screen. The static outlives this activity, so a
     * later launch sees the last category that was set.
     */
    public static  void setCategory(AmenityCategory amenityCategory){
        category = amenityCategory;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_new_amenity_step2);
        this.request = (NewAmenityRequest) getIntent().getParcelableExtra(AMENITY_REQUEST_KEY);
        if (category == null) {
            category = getIntent().getParcelableExtra("NewAmenityStep2.AMENITY_CATEGORY_KEY");
        }
        Log.d("new_amenity_step2", new Gson().toJson(this.request));
        // Must be found before setupViews, which uses fileList for the attachment row.
        this.fileList = findViewById(R.id.rclFile);
        setupViews();
    }


    public void setupViews()
    {
        setEmailText(getString(R.string.new_amenity_step2_title));
        setSubTitleText( getString(R.string.new_amenity_step2_subtitle));
        View btnNext = findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this::goToStep3);
        TextView txtTerms = findViewById(R.id.txtTerms);
        txtTerms.setText(category.getTerms());

        // With no attachments, the list keeps the visibility the layout gives it and gets no
        // adapter.
        if(category.getAttachmentAmenities().size() > 0){
            fileList.setVisibility(View.VISIBLE);
            fileList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            // The adapter is attached only once the list has been laid out. The listener removes
            // itself first, so this body runs a single time.
            fileList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
            {
                @Override
                public void onGlobalLayout()
                {
                    fileList.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    AttachmentAdapter adapter = new AttachmentAdapter(category.getAttachmentAmenities());

                    fileList.setAdapter(adapter);
                }
            });
        }

    }
}
