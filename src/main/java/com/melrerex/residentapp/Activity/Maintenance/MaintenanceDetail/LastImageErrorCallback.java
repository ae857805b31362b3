/*
 * Error step for the third attachment request: it logs the failure and ends loading so the screen
 * is shown. The second view and its bitmap field stay empty, so tapping that view does nothing.
 */
package com.melrerex.residentapp.Activity.Maintenance.MaintenanceDetail;

import android.util.Log;
import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class LastImageErrorCallback implements Response.ErrorListener {
    final ThirdImageCallback parent;

    LastImageErrorCallback(ThirdImageCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("ImageSignature", "not found");

        //hide loading symbol
        this.parent.parent.activity.loadingBar.setVisibility(View.INVISIBLE);
        this.parent.parent.activity.contentLayout.setVisibility(View.VISIBLE);
    }
}
