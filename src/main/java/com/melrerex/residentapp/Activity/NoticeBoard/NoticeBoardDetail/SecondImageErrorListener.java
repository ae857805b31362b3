package com.melrerex.residentapp.Activity.NoticeBoard.NoticeBoardDetail;

import android.util.Log;

import m3.p_2;
import m3.u_2;

/**
 * This handles a failed third-image request. It only logs, so the middle slot keeps whatever it
 * showed before.
 */
class SecondImageErrorListener implements p_2.a_2 {

	final SecondImageLoadListener secondListener;

	SecondImageErrorListener(SecondImageLoadListener secondListener) {
		this.secondListener = secondListener;
	}

	@Override
	public void a(u_2 error){
		Log.e("ImageSignature", "not found");
	}
}
