/*
 * Logs a failed download of the third image attachment, the last request in the chain. secondImage
 * then keeps no bitmap, so tapping it does nothing.
 */
package com.melrerex.residentapp.Activity.NoticeBoard.NoticeBoardDetail;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SecondImageErrorListener implements Response.ErrorListener {

	final SecondImageLoadListener secondListener;

	SecondImageErrorListener(SecondImageLoadListener secondListener) {
		this.secondListener = secondListener;
	}

	@Override
	public void onErrorResponse(VolleyError error){
		Log.e("ImageSignature", "not found");
	}
}
