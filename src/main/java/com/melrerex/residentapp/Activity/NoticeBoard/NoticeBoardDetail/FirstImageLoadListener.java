package com.melrerex.residentapp.Activity.NoticeBoard.NoticeBoardDetail;

import android.graphics.Bitmap;

import com.melrerex.residentapp.Data.Model.NoticeBoard.NoticeFileAttachment;

import java.util.ArrayList;

import m3.p_2;

import n3.i_2;
import n3.l_2;

/**
 * This receives the first image. With two or more images, the first image goes in the left slot
 * and the second image is requested next. With a single image, it goes in the middle slot,
 * matching the layout set up in onAttachmentsLoaded.
 */
class FirstImageLoadListener implements p_2.b_2<Bitmap> {

	final NoticeBoardDetailActivity activity;
	final ArrayList attachments;

	FirstImageLoadListener(NoticeBoardDetailActivity activity, ArrayList attachments) {
		this.activity = activity;
		this.attachments = attachments;
	}

	@Override
	public void a(Bitmap bitmap) {
		if (attachments.size() >= 2) {
			activity.firstImage.setImageBitmap(bitmap);
			activity.firstBitmap = bitmap;
			final i_2 imageRequest =
					new i_2(
							((NoticeFileAttachment) attachments.get(1)).getUrl(),
							new SecondImageLoadListener(this),
							0, 0,
							null,
							new FirstImageErrorListener(this));
			l_2.a(activity).a(imageRequest);
		} else {
			activity.secondImage.setImageBitmap(bitmap);
			activity.secondBitmap = bitmap;
		}
	}
}
