package com.melrerex.residentapp.Activity.Amenity.NewAmenity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.DialogFragment;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Amenity.AmenityList.AmenityListActivity;
import com.melrerex.residentapp.Activity.Amenity.Base.BaseNewAmenity;
import com.melrerex.residentapp.Activity.Dashboard.DashboardActivity;
import com.melrerex.residentapp.Data.Model.Amenity.AmenityBookingTokenList;
import com.melrerex.residentapp.Data.Model.Amenity.NewAmenityRequest;
import com.melrerex.residentapp.Data.Model.UserInfo.Building;
import com.melrerex.residentapp.Data.Model.UserInfo.Resident;

import amenity.AmenityApiClient;
import amenity.NewAmenityStep5Listener;

import dialog.ViewEventCallbacks;

import app.error.ErrorMessage;

import com.google.gson.Gson;

public class NewAmenityStep5 extends BaseNewAmenity
{
    private NewAmenityRequest request;

    /**
     * Data handlers.
     */
    public AmenityApiClient loader = new AmenityApiClient();
    private static String dialogTag = "ALERT_DIALOG_TAG";

    /**
     * Show an alert with a custom button action.
     *
     * @param title    The alert title.
     * @param error    The error exception of the alert that will be shown.
     * @param listener The action of the buttons.
     */
    private void showError(String title, Exception error, ViewEventCallbacks.ViewEventListener listener)
    {

        if (listener != null)
        {
            DialogFragment dialog = ViewEventCallbacks.createMessageDialog(
                    title,
                    error instanceof ErrorMessage ? ((ErrorMessage) error).resolveMessage(this) : error.getMessage(),
                    listener
            );
            dialog.show(getSupportFragmentManager(), dialogTag);
        }
        else
        {
            DialogFragment dialog = ViewEventCallbacks.createMessageDialog(
                    title,
                    error instanceof ErrorMessage ? ((ErrorMessage) error).resolveMessage(this) : error.getMessage(),
                    new NewAmenityStep5Listener(this)
            );
            // With the default listener, showing the dialog after state has been saved throws
            // IllegalStateException. That exception is swallowed, so the error dialog is simply
            // not shown.
            try
            {
                dialog.show(getSupportFragmentManager(), dialogTag);
            }
            catch (IllegalStateException e)
            {

            }
        }
    }

    /**
     * Callback that will handle the success message coming from the request to book.
     * @param tokenList The token that represents the booking.
     */
    private void onBookingSuccess(AmenityBookingTokenList tokenList)
    {
        hideLoadingDialog();
        // Paid bookings continue to the payment step with the token list and slot count. Free
        // bookings skip straight to the confirmation screen.
        if (request.isFeeEnable())
        {
            Intent intent = new Intent(this, NewAmenityStep6.class);
            intent.putExtra("AMENITY_TOKEN_LIST_KEY", tokenList);
            intent.putExtra("AMENITY_REQUEST_KEY", this.request);
            intent.putExtra("AMENITY_TIME_COUNT", request.getTime().size());
            startActivity(intent);
        }
        else
        {
            // Builds the stack dashboard, list, confirmation, so Back from the confirmation
            // returns to the list and then the dashboard. Mode 1 selects the already-paid text.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);

            Intent nextIntent = new Intent(this, DashboardActivity.class);
            nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Intent nextIntentList = new Intent(this, AmenityListActivity.class);
            Intent nextIntentFinish = new Intent(this, NewAmenityFinish.class);
            nextIntentFinish.putExtra(NewAmenityFinish.PAYMENT_MODE_KEY, 1);


            stackBuilder.addNextIntent(nextIntent);
            stackBuilder.addNextIntent(nextIntentList);
            stackBuilder.addNextIntent(nextIntentFinish);
            stackBuilder.startActivities();

            finish();
        }
    }

    /**
     * Callback that will handle the error message coming from the request to book.
     * @param e The error coming from the server.
     */
    private void onBookingError(Exception e)
    {
        hideLoadingDialog();
        this.showError(getString(R.string.Error), e, null);
    }

    /**
     * Call this callback from the submit Button and call the method to process the request to book.
     * @param view The submit Button.
     */
    private void onSubmitClicked(View view)
    {
        TextView txtComment = findViewById(R.id.txtComment);
        request.setComment(txtComment.getText().toString().trim());
        this.submitBooking();
    }


    public void setupViews()
    {

        setEmailText(getString(R.string.new_amenity_step5_title));
        setSubTitleText( getString(R.string.new_amenity_step5_subtitle));

        View btnNext = findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this::onSubmitClicked);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_new_amenity_step5);
        request = (NewAmenityRequest) getIntent().getParcelableExtra(NewAmenityStep4.AMENITY_REQUEST_KEY);

        this.setupViews();
        this.showSummary();
        Log.d("new_amenity_step5", new Gson().toJson(this.request));
        // The layout's own content view; a tap on it outside a field hides the keyboard.
        View contentView = findViewById(R.id.content);
        this.setupTapOutsideToDismiss(contentView);
    }

    /**
     * Shows the booking details of the current request.
     */
    public void showSummary()
    {
        TextView txtCategory = findViewById(R.id.txtCategory);
        txtCategory.setText(request.getCalendarName());
        TextView txtTerms = findViewById(R.id.txtTermCondition);
        txtTerms.setText(getString(R.string.new_amenity_step5_terms_condition_accepted));
        TextView txtDate = findViewById(R.id.txtDate);
        txtDate.setText(request.getDateFormattedString());
        TextView txtTime = findViewById(R.id.txtTime);
        txtTime.setText(request.getTimeListString());
    }

    /**
     * Method that will show the loading and will call the create booking token method from
     * the data controller to process the booking operation.
     */
    public void submitBooking()
    {
        showLoadingDialog();

        Building building = Building.get();
        Resident resident = Resident.get();

        // The booking is sent with the normalized resident, not the stored resident object.
        Resident ownerResident = ResidentUtils.normalize(resident);
        loader.createBookingToken(
                this,
                building.getId(),
                ownerResident,
                request.getDate(),
                request,
                this::onBookingSuccess,
                this::onBookingError
        );
    }
}
