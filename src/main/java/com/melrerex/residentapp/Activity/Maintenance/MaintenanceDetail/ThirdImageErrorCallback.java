/*
 * Error step for the second attachment request: it logs and ends loading, so no later URL is
 * requested. The third view stays empty, and so does the second when three URLs were given.
 */
package com.melrerex.residentapp.Activity.Maintenance.MaintenanceDetail;

import android.util.Log;
import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class ThirdImageErrorCallback implements Response.ErrorListener {
    final ImageLoadCallback parent;

    ThirdImageErrorCallback(ImageLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("ImageSignature", "not found");

        //hide loading symbol
        this.parent.activity.loadingBar.setVisibility(View.INVISIBLE);
        this.parent.activity.contentLayout.setVisibility(View.VISIBLE);
    }
}
