package com.melrerex.residentapp.Activity.Maintenance.MaintenanceDetail;

import android.util.Log;
import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.Response;

/**
 * A failed second image ends the chain, so the third is never fetched, and the content is still
 * revealed.
 */
class ThirdImageErrorCallback implements ImageCallbacks.ErrorCallback {
    final ImageLoadCallback parent;

    ThirdImageErrorCallback(ImageLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onError(FetchError error) {
        Log.e("ImageSignature", "not found");

        //hide loading symbol
        this.parent.activity.loadingBar.setVisibility(View.INVISIBLE);
        this.parent.activity.contentLayout.setVisibility(View.VISIBLE);
    }
}
