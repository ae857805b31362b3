/*
 * Logs a failed download of the second image attachment. Images load one at a time and the next is
 * requested only after a success, so after this failure no further image is requested.
 */
package com.melrerex.residentapp.Activity.NoticeBoard.NoticeBoardDetail;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FirstImageErrorListener implements Response.ErrorListener {

	final FirstImageLoadListener firstListener;

	FirstImageErrorListener(FirstImageLoadListener firstLoadListener) {
		this .firstListener = firstLoadListener;
	}

	@Override
	public void onErrorResponse(VolleyError error){
		Log.e("ImageSignature", "not found");
	}
}
