/*
 * Shows the confirmation screen after a booking. onCreate reads the payment mode from the intent,
 * picks the messages from it, and wires two buttons that both leave this screen. Payment mode 0
 * shows the reserve messages. Any other value, including the default 1 when the extra is absent,
 * shows the already-paid messages. One button returns to the dashboard; the other rebuilds a
 * dashboard-then-amenity-list stack.
 */
package com.melrerex.residentapp.Activity.Amenity.NewAmenity;

import android.app.TaskStackBuilder;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Amenity.AmenityList.AmenityListActivity;
import com.melrerex.residentapp.Activity.Dashboard.DashboardActivity;

public class NewAmenityFinish extends AppCompatActivity
{
    public static final String PAYMENT_MODE_KEY = "NewAmenityFinish.PAYMENT_MODE_KEY";
    /**
     * Defaults to 1, so a missing extra counts as already paid. onCreate overwrites it before
     * showMessages reads it.
     */
    private int paymentMode = 1;

    private void goToDashboard(View view)
    {
        Intent intent = new Intent(this, DashboardActivity.class);
        // CLEAR_TOP removes activities above an existing dashboard in the task, so the booking
        // screens are not left on the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
    private void goToDashboardAndList(View view)
    {
        Intent intent = new Intent(this, DashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Intent intentList = new Intent(this, AmenityListActivity.class);

        // Builds a two-entry stack so the amenity list is shown on top, and Back from it lands on
        // the dashboard rather than on this screen.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);


        stackBuilder.addNextIntent(intent);
        stackBuilder.addNextIntent(intentList);
        stackBuilder.startActivities();

        finish();
    }

    public void bindButtons()
    {
        View btnBackToDashboard = findViewById(R.id.btnBackToDashboard);
        btnBackToDashboard.setOnClickListener(this::goToDashboard);

        View btnBackList = findViewById(R.id.btnbackToList);
        btnBackList.setOnClickListener(this::goToDashboardAndList);

    }
    public void showMessages()
    {
        // Only 0 selects the reserve text. For example, Step 5 passes 1 when no fee applies, which
        // falls into the else branch.
        if (paymentMode == 0)
        {
            TextView txtMainMessage = findViewById(R.id.txtMainMessage);
            txtMainMessage.setText(getString(R.string.new_amenity_reserve_main_message));
            TextView txtSubMessage = findViewById(R.id.txtSubMessage);
            txtSubMessage.setText(getString(R.string.new_amenity_reserve_sub_message));
        }
        else
        {
            TextView txtMainMessage = findViewById(R.id.txtMainMessage);
            txtMainMessage.setText(getString(R.string.new_amenity_already_paid_main_message));
            TextView txtSubMessage = findViewById(R.id.txtSubMessage);
            txtSubMessage.setText(getString(R.string.new_amenity_already_paid_sub_message));
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_new_amenity_finish);
        // The mode has to be read before showMessages, because that method branches on it.
        paymentMode = getIntent().getIntExtra(PAYMENT_MODE_KEY, 1);
        showMessages();
        bindButtons();
        View btnBackList = findViewById(R.id.btnbackToList);
        btnBackList.setClipToOutline(true);
    }
}
