/*
 * Final step of the attachment chain, reached only when three URLs were given. The third URL's
 * image lands in the second view, because the second URL already filled the third view, and then
 * loading ends.
 */
package com.melrerex.residentapp.Activity.Maintenance.MaintenanceDetail;

import android.graphics.Bitmap;
import android.view.View;

import com.android.volley.Response;

class LastImageCallback implements Response.Listener<Bitmap> {
    final ThirdImageCallback parent;

    LastImageCallback(ThirdImageCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        this.parent.parent.activity.attachmentView2.setImageBitmap(bitmap);
        this.parent.parent.activity.attachmentBitmap2 = bitmap;
        //hide loading symbol
        this.parent.parent.activity.loadingBar.setVisibility(View.INVISIBLE);
        this.parent.parent.activity.contentLayout.setVisibility(View.VISIBLE);
    }
}
