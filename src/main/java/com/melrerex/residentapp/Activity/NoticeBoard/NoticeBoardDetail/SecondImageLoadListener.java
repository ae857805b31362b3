/*
 * Places the second image attachment, which always goes into thirdImage and thirdBitmap because
 * those match the visible pair for two images. Only with three or more images does it request the
 * third one. It reaches the activity and the attachment list through the FirstImageLoadListener it
 * was built with.
 */
package com.melrerex.residentapp.Activity.NoticeBoard.NoticeBoardDetail;

import android.graphics.Bitmap;

import com.melrerex.residentapp.Data.Model.NoticeBoard.NoticeFileAttachment;

import com.android.volley.Response;

import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

class SecondImageLoadListener implements Response.Listener<Bitmap> {

	final FirstImageLoadListener firstListener;

	SecondImageLoadListener(FirstImageLoadListener firstListener) {
		this .firstListener = firstListener;
	}

	@Override
	public void onResponse(Bitmap bitmap) {
		firstListener.activity.thirdImage.setImageBitmap(bitmap);
		firstListener.activity.thirdBitmap = bitmap;
		if (firstListener.attachments.size() >= 3) {
			final ImageRequest imageRequest =
					new ImageRequest(
							((NoticeFileAttachment) firstListener.attachments.get(2)).getUrl(),
							new ThirdImageLoadListener(this),
							0, 0,
							null,
							new SecondImageErrorListener(this));
			Volley.newRequestQueue(firstListener.activity).add(imageRequest);
		}
	}
}
