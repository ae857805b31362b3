/*
 * Shows one maintenance request, its date, type, description, status, id and up to three attached
 * images, with a button that opens the request's message thread. Each onStart fetches the request.
 * bindRequest fills the text and hands any file URLs to showAttachments, which sizes the image
 * views and starts a chain of image callbacks that fill the views and bitmap fields one after
 * another. The loading bar and content layout are shared with those callbacks, and whichever step
 * ends the chain swaps them. Tapping a loaded image opens it in a sized dialog.
 */
package com.melrerex.residentapp.Activity.Maintenance.MaintenanceDetail;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Base.BaseActivity;
import com.melrerex.residentapp.Activity.Dashboard.DashboardActivity;
import com.melrerex.residentapp.Data.Model.MaintenanceRequest.MaintenanceRequest;
import com.melrerex.residentapp.Services.PushNotificationService;

import java.util.ArrayList;

import com.android.volley.VolleyError;
import com.android.volley.Response;

import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

import util.DateFormatter;

import repository.MessageRepository;

public class MantenanceDetailActivity extends BaseActivity {
    Button messageButton;
    TextView dateText, statusText, typeText, descriptionText, requestIdText;
    ImageView attachmentView1, attachmentView2, attachmentView3;
    ProgressBar loadingBar;
    ConstraintLayout contentLayout;
    /**
     * Written by the image callbacks and read when a view is tapped; each is null until its image
     * has loaded, which showFullImage treats as nothing to show.
     */
    Bitmap attachmentBitmap1, attachmentBitmap2,  attachmentBitmap3;
    /**
     * Stays 0 without an id_key extra, and is forwarded to the message screen under the same key.
     */
    private int requestId = 0;
    private MessageRepository detailRepository = new MessageRepository();

    //lay out the image views and load the attached images
    private void showAttachments(ArrayList<String> image_url){
        // Sizes come from the screen in pixels. On a 1080 x 2340 screen every visible view is 780
        // high. One image gets a single view 1060 wide, two get views 1 and 3 at 510 each, and
        // three get all views at 325 each.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int height = dm.heightPixels;
        final int width = dm.widthPixels;
        if(image_url.size() == 1){
            attachmentView2.setVisibility(View.VISIBLE);
            attachmentView2.getLayoutParams().width = width - 20;
            attachmentView2.getLayoutParams().height = height / 3;
        }
        if(image_url.size() == 2){
            attachmentView1.setVisibility(View.VISIBLE);
            attachmentView3.setVisibility(View.VISIBLE);
            attachmentView1.getLayoutParams().width = width / 2 - 30;
            attachmentView1.getLayoutParams().height = height / 3;
            attachmentView3.getLayoutParams().width = width / 2 - 30;
            attachmentView3.getLayoutParams().height = height / 3;
        }
        if(image_url.size() == 3){
            attachmentView1.setVisibility(View.VISIBLE);
            attachmentView2.setVisibility(View.VISIBLE);
            attachmentView3.setVisibility(View.VISIBLE);
            attachmentView1.getLayoutParams().width = width / 3 - 35;
            attachmentView1.getLayoutParams().height = height / 3;
            attachmentView2.getLayoutParams().width = width / 3 - 35;
            attachmentView2.getLayoutParams().height = height / 3;
            attachmentView3.getLayoutParams().width = width / 3 - 35;
            attachmentView3.getLayoutParams().height = height / 3;
        }
        //click to view full screen
        attachmentView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFullImage(attachmentBitmap1);
            }
        });
        attachmentView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showFullImage(attachmentBitmap2);
            }
        });
        attachmentView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showFullImage(attachmentBitmap3);
            }
        });

        // Only URL index 0 is requested here; the rest follow one by one from the callbacks. Width
        // and height 0 ask Volley for the bitmap at full size.
        ImageRequest request = new ImageRequest(  image_url.get(0),

                //callback after fetched image successfully for image 1
                new ImageLoadCallback(MantenanceDetailActivity.this, image_url),0,0,null,


                //callback when fetch is failed
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("ImageSignature", "not found");

                        //hide loading symbol
                        MantenanceDetailActivity.this.loadingBar.setVisibility(View.INVISIBLE);
                        MantenanceDetailActivity.this.contentLayout.setVisibility(View.VISIBLE);
                    }
                });
        Volley.newRequestQueue(MantenanceDetailActivity.this).add(request);
    }

    //go back
    private void goBack(View view){
        finish();
        return;
    }

    /**
     * Success handler of fetchRequest. File URLs are copied in order, so file 0 becomes the first
     * image requested.
     */
    private void bindRequest(MaintenanceRequest maintenance) {
        //format date time
        dateText.setText(DateFormatter.format(maintenance.getDate()));
        typeText.setText(maintenance.getService());
        descriptionText.setText(maintenance.getDetail());

        statusText.setText(maintenance.getStatusText());
        requestIdText.setText(String.valueOf(maintenance.getId()));

        //show attached image
        if(maintenance.getFiles().size() > 0){
            ArrayList<String> image_urls = new ArrayList<>();
            for(int i=0; i<maintenance.getFiles().size();i++){
                image_urls.add(maintenance.getFiles().get(i).getUrl());
            }
            showAttachments(image_urls);
        } else {
            //hide loading symbol
            MantenanceDetailActivity.this.loadingBar.setVisibility(View.INVISIBLE);
            MantenanceDetailActivity.this.contentLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Only the loading bar is hidden; the content layout keeps its state, and the error dialog is
     * what the user sees.
     */
    private void showDetailError(Exception error) {
        Log.e("failed to get detail:", error.toString());
        loadingBar.setVisibility(View.INVISIBLE);
        showErrorDialog(getString(R.string.Error), error, null);
    }

    //show image in full screen in dialog
    private void showFullImage(Bitmap bitmap){
        //image not loaded
        if (bitmap == null) {
            return;
        }
        // Cancelable, so back closes it. The bitmap is drawn as the dialog window's background
        // rather than in a view.
        final AlertDialog.Builder viewImageDialog = new AlertDialog.Builder(MantenanceDetailActivity.this,R.style.DialogTheme);
        viewImageDialog.setCancelable(true);
        final AlertDialog dialog = viewImageDialog.create();
        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
        dialog.getWindow().setBackgroundDrawable(drawable);
        dialog.show();

        // check if image is rotate or not
        int bitmapHeight = bitmap.getHeight();
        int bitmapWidth = (bitmap.getWidth());
        Display display = getWindowManager().getDefaultDisplay();
        int widthfull = display.getWidth();
        int heightfull = display.getHeight();
        // Images taller than wide keep a 400-pixel height margin and get a width that keeps the
        // aspect ratio; multiplying before dividing keeps integer precision. Example: a 600 x 800
        // image on a 1080 x 2340 screen gives (1940 * 600) / 800 = 1455, which is at least 1080,
        // so 50 is taken off for 1405.
        if (bitmapHeight > bitmapWidth) {
            int scaledSize = ((heightfull - 400) * (bitmapWidth)) / bitmapHeight;
            if (scaledSize >= widthfull) {
                scaledSize = scaledSize - 50;
            }
            dialog.getWindow().setLayout(scaledSize, heightfull - 400);
        } else {
            int scaledSize = ((widthfull - 50) * (bitmapHeight)) / bitmapWidth;
            if (scaledSize >= heightfull) {
                scaledSize = scaledSize - 50;
            }
            dialog.getWindow().setLayout(widthfull - 50, scaledSize);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_mantenance_detail);

        //back button
        View backBtn = findViewById(R.id.btnBack);
        backBtn.setOnClickListener(this::goBack);

        dateText = findViewById(R.id.tvDateValue);
        statusText = findViewById(R.id.tvStatusValue);
        typeText = findViewById(R.id.tvTypeOMValue);
        requestIdText = findViewById(R.id.tvRequestIdValue);
        descriptionText = findViewById(R.id.TvContentDes);
        messageButton = findViewById(R.id.btnMessage);
        attachmentView1 = findViewById(R.id.imageView1);
        attachmentView2 = findViewById(R.id.imageView2);
        attachmentView3 = findViewById(R.id.imageView3);
        loadingBar = findViewById(R.id.progressBar);
        contentLayout = findViewById(R.id.mainView);

        Intent rcv = getIntent();
        //request ID
        requestId = rcv.getIntExtra("id_key", requestId);

        messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the id under the same id_key that the message screen reads.
                Intent sendIntent = new Intent(MantenanceDetailActivity.this, MaintenanceMessageActivity.class);
                sendIntent.putExtra("id_key", requestId);
                startActivity(sendIntent);
            }
        });
        PushNotificationService.register(this, MantenanceDetailActivity.this);

        //update notification status: the badge shows while there is something unread
        DashboardActivity.badgeUpdates.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The emitted string is ignored; only the service's hasUnread flag decides, so any
                // emission re-syncs the badge. With this activity as owner, updates arrive only
                // while it is started.
                findViewById(R.id.alertNotiUnread).setVisibility(PushNotificationService.hasUnread ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    @Override
    protected void onStart(){
        super.onStart();
        // Fetched in onStart rather than onCreate so the details and images refresh each time the
        // screen comes back into view, such as after returning from the message screen.
        detailRepository.fetchRequest(this, requestId, this::bindRequest, this::showDetailError);
    }

}
