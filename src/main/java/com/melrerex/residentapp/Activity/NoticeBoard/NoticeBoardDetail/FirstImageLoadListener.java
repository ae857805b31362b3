/*
 * Places the first downloaded image attachment and starts the next load. Images load in a chain
 * where each request is made only from the previous request's success callback, so they arrive one
 * at a time.
 */
package com.melrerex.residentapp.Activity.NoticeBoard.NoticeBoardDetail;

import android.graphics.Bitmap;

import com.melrerex.residentapp.Data.Model.NoticeBoard.NoticeFileAttachment;

import java.util.ArrayList;

import com.android.volley.Response;

import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

class FirstImageLoadListener implements Response.Listener<Bitmap> {

	final NoticeBoardDetailActivity activity;
	final ArrayList attachments;

	FirstImageLoadListener(NoticeBoardDetailActivity activity, ArrayList attachments) {
		this.activity = activity;
		this.attachments = attachments;
	}

	@Override
	public void onResponse(Bitmap bitmap) {
		// With two or more images, the first fills firstImage and the second is fetched next. With
		// only one, it goes to secondImage, the only image view shown for a single image.
		if (attachments.size() >= 2) {
			activity.firstImage.setImageBitmap(bitmap);
			activity.firstBitmap = bitmap;
			final ImageRequest imageRequest =
					new ImageRequest(
							((NoticeFileAttachment) attachments.get(1)).getUrl(),
							new SecondImageLoadListener(this),
							0, 0,
							null,
							new FirstImageErrorListener(this));
			Volley.newRequestQueue(activity).add(imageRequest);
		} else {
			activity.secondImage.setImageBitmap(bitmap);
			activity.secondBitmap = bitmap;
		}
	}
}
