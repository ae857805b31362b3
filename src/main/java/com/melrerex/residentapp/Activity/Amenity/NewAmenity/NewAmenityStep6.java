/*
 * Final payment step of a new amenity booking: shows the total fee and offers card payment, plus
 * cash when the request's cash_payment flag is 1. Card payment first asks AmenityApiClient for a
 * payment key, then hands it to CardPayment. A completed card payment or the cash choice opens
 * NewAmenityFinish with a payment mode, and this screen closes.
 */
package com.melrerex.residentapp.Activity.Amenity.NewAmenity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Base.BaseToolbarActivity;
import com.melrerex.residentapp.Data.Model.Amenity.NewAmenityRequest;
import com.melrerex.residentapp.Data.Model.UserInfo.Building;

import amenity.AmenityApiClient;
import billing.CardPayment;

/**
 * Payment of a booking that has a fee: by card, which confirms the booking only once paid, or,
 * where the amenity allows it, in cash at the office, which reserves it.
 */
public class NewAmenityStep6 extends BaseToolbarActivity {
    private NewAmenityRequest request;
    private int timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_new_amenity_step6);
        setToolbarTitle(getString(R.string.new_amenity_title));

        request = getIntent().getParcelableExtra("AMENITY_REQUEST_KEY");
        // Without the extra the count defaults to 1, so the total is a single fee.
        timeCount = getIntent().getIntExtra("AMENITY_TIME_COUNT", 1);

        ((TextView) findViewById(R.id.txtFee)).setText(getTotal());
        findViewById(R.id.btnPayCard).setOnClickListener(this::payByCard);
        View cash = findViewById(R.id.btnPayCash);
        cash.setVisibility(request.getCash_payment() == 1 ? View.VISIBLE : View.GONE);
        cash.setOnClickListener(this::payInCash);
    }

    private String getTotal() {
        // The per-slot fee is multiplied by the slot count, then a space and the currency are
        // appended; for example a fee of 20 with a count of 3 gives 60 followed by the currency.
        return request.getCalendarFee() * timeCount + " " + request.getCalendarFeeCurency();
    }

    private void payByCard(View view) {
        showLoadingDialog();
        new AmenityApiClient().startPayment(this, String.valueOf(Building.get().getId()), "card",
            request.getTimeListPostValue(), this::onPaymentKey, this::onPaymentError);
    }

    private void onPaymentKey(String paymentKey) {
        hideLoadingDialog();
        CardPayment.pay(this, paymentKey, getTotal(), paid -> {
            if (paid) {
                // Mode 1 marks a paid card booking; payInCash passes 0.
                finishWith(1);
            } else {
                showMessageDialog(getString(R.string.Error), getString(R.string.new_amenity_payment_not_made), null);
            }
        });
    }

    private void onPaymentError(Exception error) {
        hideLoadingDialog();
        // The loading dialog is hidden even when the screen is in the background; only the error
        // dialog depends on resumed.
        if (resumed) {
            showErrorDialog(getString(R.string.Error), error, null);
        }
    }

    private void payInCash(View view) {
        finishWith(0);
    }

    private void finishWith(int paymentMode) {
        Intent intent = new Intent(this, NewAmenityFinish.class);
        intent.putExtra(NewAmenityFinish.PAYMENT_MODE_KEY, paymentMode);
        startActivity(intent);
        finish();
    }
}
