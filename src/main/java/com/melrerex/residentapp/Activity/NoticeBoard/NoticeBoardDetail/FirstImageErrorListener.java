package com.melrerex.residentapp.Activity.NoticeBoard.NoticeBoardDetail;

import android.util.Log;

import m3.p_2;
import m3.u_2;

/**
 * This handles a failed second-image request. It only logs, and the third image is never
 * requested.
 */
class FirstImageErrorListener implements p_2.a_2 {

	final FirstImageLoadListener firstListener;

	FirstImageErrorListener(FirstImageLoadListener firstLoadListener) {
		this .firstListener = firstLoadListener;
	}

	@Override
	public void a(u_2 error){
		Log.e("ImageSignature", "not found");
	}
}
