/*
 * Shows one parcel that arrives as a parcelable extra: its received date, a delivered or incoming
 * status, who sent it and when, and any comment. For a delivered parcel it also reveals a
 * collection section with the collector and the collection date. A button opens a dialog that
 * shows the signature image from the parcel's URL. The notification badge is observed in onCreate
 * and checked again on each resume.
 */
package com.melrerex.residentapp.Activity.MyParcel.MyParcelsDetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Base.BaseToolbarActivity;
import com.melrerex.residentapp.Activity.Dashboard.DashboardActivity;
import com.melrerex.residentapp.Data.Model.MyParcels.MyParcels;
import com.melrerex.residentapp.Services.PushNotificationService;

import signature.SignatureDialog;

public class MyParcelsDetailActivity extends BaseToolbarActivity {

    private MyParcels parcel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_my_parcels_detail);
        initToolbar();

        // Null when the extra is missing, and showParcelDetails then skips all of its work,
        // including wiring the signature button.
        this.parcel = getIntent().getParcelableExtra("MyParcelsDetailActivity.PARCEL_KEY");

        showParcelDetails();

        /* NOTIFICATIONS */
        PushNotificationService.register(this, this);
        DashboardActivity.badgeUpdates.observe(this, s -> {
            if (PushNotificationService.hasUnread) {
                findViewById(R.id.alertNotiUnread).setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        /* NOTIFICATIONS */
        if (PushNotificationService.hasUnread) {
            findViewById(R.id.alertNotiUnread).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.alertNotiUnread).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * When the stored comment is the literal text "null" the comment field is left empty; any
     * other comment is shown as it is.
     */
    public void showParcelDetails () {
        if (this.parcel != null) {
            ((TextView)findViewById(R.id.txtReceived)).setText(parcel.getReceiveDateString());

            // A delivered parcel gets the delivered icon and status and shows the collection
            // section; an incoming parcel gets the other icon and status.
            if (parcel.isDilivered()) {
                ((ImageView)findViewById(R.id.imgParcel)).setImageDrawable(getDrawable(R.drawable.ic_parcel_diliver));
                ((TextView)findViewById(R.id.txtStatus)).setText(getString(R.string.my_parcels_status_delivered));
                findViewById(R.id.viewCollect).setVisibility(View.VISIBLE);

                ((TextView)findViewById(R.id.txtCollector)).setText(parcel.getSigName());
                ((TextView)findViewById(R.id.txtCollectDate)).setText(parcel.getParcelCollectedDateString());
            } else {
                ((ImageView)findViewById(R.id.imgParcel)).setImageDrawable(getDrawable(R.drawable.ic_parcel_not_diliver));
                ((TextView)findViewById(R.id.txtStatus)).setText(getString(R.string.my_parcels_status_incoming));
                // GONE rather than INVISIBLE, so the hidden collection section takes up no space
                // in the layout.
                findViewById(R.id.viewCollect).setVisibility(View.GONE);
            }

            ((TextView)findViewById(R.id.txtStaffName)).setText(parcel.getStaffName());
            ((TextView)findViewById(R.id.txtSentDate)).setText(parcel.getStaffSendTime());
            ((TextView)findViewById(R.id.txtComment)).setText(parcel.getSigComment().equals("null") ? "" : parcel.getSigComment());

            // The listener is only set inside the null check, so showSignature can use the parcel
            // without checking it again.
            findViewById(R.id.btnViewSignature).setOnClickListener(this::showSignature);
        }
    }

    /**
     * Builds the dialog from the parcel's signature URL and shows it through the fragment manager
     * under the tag "TAG".
     */
    private void showSignature(View v){
        SignatureDialog
                .newInstance(this.parcel.getSignatureUrl())
                .show(getSupportFragmentManager(), "TAG");
    }

    public void initToolbar(){
        setToolbarTitle(getString(R.string.my_parcels_title));
    }
}
