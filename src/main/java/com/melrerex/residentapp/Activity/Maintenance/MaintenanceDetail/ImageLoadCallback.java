/*
 * Handles the first attachment download and chains the next one, so the detail screen's images
 * arrive one request at a time. Each step fills an image view and the matching bitmap field. The
 * step that ends the chain hides the loading bar and reveals the content.
 */
package com.melrerex.residentapp.Activity.Maintenance.MaintenanceDetail;

import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;

import com.android.volley.Response;

import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

class ImageLoadCallback implements Response.Listener<Bitmap> {
    final MantenanceDetailActivity activity;
    final ArrayList imageUrls;

    ImageLoadCallback(MantenanceDetailActivity activity, ArrayList imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        // With one URL, the image goes to the second view, which is the only one made visible for
        // that case, and loading ends here. With two or more, it goes to the first view and URL
        // index 1 is fetched next.
        if(imageUrls.size() >= 2){
            this.activity.attachmentView1.setImageBitmap(bitmap);
            this.activity.attachmentBitmap1 = bitmap;
            //fetch image 2
            ImageRequest request = new ImageRequest((String) this.imageUrls.get(1), new ThirdImageCallback(ImageLoadCallback.this), 0, 0, null, new ThirdImageErrorCallback(ImageLoadCallback.this));
            Volley.newRequestQueue(this.activity).add(request);
        } else {
            this.activity.attachmentView2.setImageBitmap(bitmap);
            this.activity.attachmentBitmap2 = bitmap;
            //hide loading symbol
            this.activity.loadingBar.setVisibility(View.INVISIBLE);
            this.activity.contentLayout.setVisibility(View.VISIBLE);
        }
    }
}
