/*
 * Second step of the attachment chain: puts URL index 1's image in the third view, then either
 * requests URL index 2 or ends loading. It reaches the activity and the URL list through the first
 * callback, held as parent.
 */
package com.melrerex.residentapp.Activity.Maintenance.MaintenanceDetail;

import android.graphics.Bitmap;
import android.view.View;

import com.android.volley.Response;

import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

class ThirdImageCallback implements Response.Listener<Bitmap> {
    final ImageLoadCallback parent;

    ThirdImageCallback(ImageLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        this.parent.activity.attachmentView3.setImageBitmap(bitmap);
        this.parent.activity.attachmentBitmap3 = bitmap;

        // Exactly two URLs end the chain here. Three continue to the last-image callbacks, which
        // reach the activity through this object.
        if(this.parent.imageUrls.size() >= 3){
            //fetch image 3
            ImageRequest request = new ImageRequest(  (String) this.parent.imageUrls.get(2),

                    //callback after fetched image successfully for image 3
                    new LastImageCallback(ThirdImageCallback.this),0,0,null,

                    //callback when fetch is failed
                    new LastImageErrorCallback(ThirdImageCallback.this));
            Volley.newRequestQueue(this.parent.activity).add(request);
        } else {
            //hide loading symbol
            this.parent.activity.loadingBar.setVisibility(View.INVISIBLE);
            this.parent.activity.contentLayout.setVisibility(View.VISIBLE);
        }
    }
}
