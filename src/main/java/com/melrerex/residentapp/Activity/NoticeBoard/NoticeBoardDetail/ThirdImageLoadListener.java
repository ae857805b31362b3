package com.melrerex.residentapp.Activity.NoticeBoard.NoticeBoardDetail;

import android.graphics.Bitmap;

import m3.p_2;

/**
 * This receives the third image and places it in the middle slot.
 */
class ThirdImageLoadListener implements p_2.b_2<Bitmap> {

	final SecondImageLoadListener secondListener;

	ThirdImageLoadListener(SecondImageLoadListener fSecondListener) {
		this .secondListener = fSecondListener;
	}

	@Override
	public void a(Bitmap bitmap) {
		secondListener.firstListener.activity.secondImage.setImageBitmap(bitmap);
		secondListener.firstListener.activity.secondBitmap = bitmap;
	}
}
