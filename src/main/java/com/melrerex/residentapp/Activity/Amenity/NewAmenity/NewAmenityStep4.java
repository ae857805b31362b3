package com.melrerex.residentapp.Activity.Amenity.NewAmenity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Amenity.Base.BaseNewAmenity;
import com.melrerex.residentapp.Data.Model.Amenity.NewAmenityRequest;
import com.melrerex.residentapp.Data.Model.UserInfo.Building;

import amenity.AmenityApiClient;

import amenity2.SelectionAdapter;

import java.util.List;

public class NewAmenityStep4 extends BaseNewAmenity
{

    /**
     * Constants to handle parameters for the step screen.
     */
    public static final String AMENITY_REQUEST_KEY = "NewAmenityStep4.AMENITY_REQUEST_KEY";

    /**
     * View variables.
     */
    private RecyclerView timeList;

    /**
     * Data Controller Variables.
     */
    public AmenityApiClient loader = new AmenityApiClient();

    private NewAmenityRequest request;


    /**
     * Handles the data after it is loaded from the web service.
     * @param times A list with the times availables in string format.
     */
    private void onTimesLoaded(List times)
    {
        hideLoadingDialog();
        showTimes(times);
    }

    /**
     * Handle error to not get the data from the web service.
     * @param e The error exception.
     */
    private void onTimesError(Exception e)
    {
        hideLoadingDialog();
        showErrorDialog(getString(R.string.Error), e, null);
    }

    /**
     * Callback for the button that will permit to go to the next screen.
     * @param view The next Button.
     */
    private void onNextClicked(View view)
    {
        if (this.timeList != null)
        {
            // The adapter is set only in showTimes, which runs after timeList is assigned, so the
            // cast holds whenever timeList is non-null.
            List<String> selectedTimes = ((SelectionAdapter) this.timeList.getAdapter()).getSelectedItems();
            if (selectedTimes.size() > 0)
            {
                request.setTime(selectedTimes);

                Intent intent = new Intent(this, NewAmenityStep5.class);
                // The request goes out under Step 4's own key, and Step 5 reads it with that same
                // key.
                intent.putExtra(AMENITY_REQUEST_KEY, this.request);
                startActivity(intent);
                return;
            }
        }

        showMessageDialog(getString(R.string.Error), getString(R.string.new_amenity_step4_select_time_error), null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_new_amenity_step4);
        request = (NewAmenityRequest) getIntent().getParcelableExtra(AMENITY_REQUEST_KEY);

        setupViews();
    }

    /**
     * Times are reloaded on every resume, so returning from Step 5 fetches fresh slots and
     * rebuilds the selection list.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        loadTimes();
    }

    /**
     * Description: Load the available times of the selected date from the data controller.
     */
    public void loadTimes()
    {
        showLoadingDialog();
        Building building = Building.get();
        loader.fetchAmenityTimeSlots(
                this,
                building.getId(),
                request.getCalendarId(),
                request.getDateString(),
                this::onTimesLoaded,
                this::onTimesError
        );
    }

    public void setupViews()
    {
        setEmailText(getString(R.string.new_amenity_step4_title));
        setSubTitleText( getString(R.string.new_amenity_step4_subtitle));

        View btnNext = findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this::onNextClicked);

    }

    /**
     * Show times in a list on the view.
     * @param times The list of the times in a string format.
     */
    public void showTimes(List<String> times)
    {

        this.timeList = findViewById(R.id.rclTimeList);
        // Two columns. Multi-select is allowed only when the request has multi-slot enabled.
        this.timeList.setLayoutManager(new GridLayoutManager(this, 2));

        SelectionAdapter adapter = new SelectionAdapter(times, request.isMultiSlotEnable());
        this.timeList.setAdapter(adapter);
    }

}
