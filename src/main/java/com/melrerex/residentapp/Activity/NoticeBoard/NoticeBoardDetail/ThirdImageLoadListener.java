/*
 * Ends the image load chain by putting the third image attachment into the activity's secondImage
 * and secondBitmap. It reaches them through the earlier listeners, and no further request follows.
 */
package com.melrerex.residentapp.Activity.NoticeBoard.NoticeBoardDetail;

import android.graphics.Bitmap;

import com.android.volley.Response;

class ThirdImageLoadListener implements Response.Listener<Bitmap> {

	final SecondImageLoadListener secondListener;

	ThirdImageLoadListener(SecondImageLoadListener fSecondListener) {
		this .secondListener = fSecondListener;
	}

	@Override
	public void onResponse(Bitmap bitmap) {
		secondListener.firstListener.activity.secondImage.setImageBitmap(bitmap);
		secondListener.firstListener.activity.secondBitmap = bitmap;
	}
}
