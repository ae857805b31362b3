package com.melrerex.residentapp.Activity.NoticeBoard.NoticeBoardDetail;

import android.graphics.Bitmap;

import com.melrerex.residentapp.Data.Model.NoticeBoard.NoticeFileAttachment;

import m3.p_2;

import n3.i_2;
import n3.l_2;

/**
 * This receives the second image, which always goes in the right slot. The third image is
 * requested only if one exists.
 */
class SecondImageLoadListener implements p_2.b_2<Bitmap> {

	final FirstImageLoadListener firstListener;

	SecondImageLoadListener(FirstImageLoadListener firstListener) {
		this .firstListener = firstListener;
	}

	@Override
	public void a(Bitmap bitmap) {
		// With three images, the second image sits in the right slot and the third in the middle,
		// so the slots read first, third, second from left to right.
		firstListener.activity.thirdImage.setImageBitmap(bitmap);
		firstListener.activity.thirdBitmap = bitmap;
		if (firstListener.attachments.size() >= 3) {
			final i_2 imageRequest =
					new i_2(
							((NoticeFileAttachment) firstListener.attachments.get(2)).getUrl(),
							new ThirdImageLoadListener(this),
							0, 0,
							null,
							new SecondImageErrorListener(this));
			l_2.a(firstListener.activity).a(imageRequest);
		}
	}
}
