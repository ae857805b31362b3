/*
 * Shows one notice board entry: its subject, date and text come from the parcel in the launching
 * intent, and its attachments are fetched through NoticeBoardRepository. onAttachmentsLoaded
 * splits the attachments by type. Up to three documents become tappable rows that open their URL,
 * and up to three images are sized to the screen and downloaded one after another by the listener
 * chain that starts with FirstImageLoadListener. Those listeners write straight into this
 * activity's image views and bitmap fields, which the click handlers read to show an enlarged
 * image. The unread badge follows PushNotificationService.hasUnread.
 */
package com.melrerex.residentapp.Activity.NoticeBoard.NoticeBoardDetail;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Base.BaseToolbarActivity;
import com.melrerex.residentapp.Activity.Dashboard.DashboardActivity;
import com.melrerex.residentapp.Data.Model.NoticeBoard.NoticeBoard;
import com.melrerex.residentapp.Data.Model.NoticeBoard.NoticeFileAttachment;
import com.melrerex.residentapp.Data.Model.UserInfo.Building;
import com.melrerex.residentapp.Services.PushNotificationService;

import notice.NoticeBoardRepository;

import java.util.ArrayList;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

public class NoticeBoardDetailActivity extends BaseToolbarActivity {

	private ConstraintLayout attachmentFileLayout;
	private ConstraintLayout firstAttachmentLayout;
	private ConstraintLayout secondAttachmentLayout;
	private ConstraintLayout thirdAttachmentLayout;
	private TextView firstAttachmentName;
	private TextView secondAttachmentName;
	private TextView thirdAttachmentName;
	/**
	 * These are package-private so the image load listeners can set them. Each bitmap stays null
	 * until its download succeeds, and showImageDialog ignores a null one.
	 */
	ImageView firstImage;
	ImageView secondImage;
	ImageView thirdImage;
	Bitmap firstBitmap;
	Bitmap secondBitmap;
	Bitmap thirdBitmap;
	private NoticeBoard notice;
	/**
	 * Set by onAttachmentsLoaded. Both filter methods read this field rather than a parameter.
	 */
	private ArrayList<NoticeFileAttachment> attachments;
	private NoticeBoardRepository attachmentLoader = new NoticeBoardRepository();

	/**
	 * Shows a dialog only while the inherited resumed flag is true. Otherwise the error is dropped
	 * without even a log line.
	 */
	private void onAttachmentError(Exception error) {
		if (resumed) {
			showErrorDialog(getString(R.string.Error), error, null);
			Log.e("get_attachment", "failed");
		}
	}

	private void showImageDialog(Bitmap imageBitmap) {
		// An image not loaded yet, or whose load failed, has nothing to show.
		if (imageBitmap == null) {
			return;
		}
		// The image becomes the dialog window's background, and the window is then sized to the
		// image's aspect ratio.
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogTheme);
		builder.setCancelable(true);
		AlertDialog dialog = builder.create();
		BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), imageBitmap);
		dialog.getWindow().setBackgroundDrawable(bitmapDrawable);
		dialog.show();
		int width = imageBitmap.getWidth();
		int height = imageBitmap.getHeight();
		Display display = getWindowManager().getDefaultDisplay();
		// For a portrait image the height is fixed at display height minus 400 and the width is
		// scaled to match. For example, a 1000x2000 image on a 1080x1920 display gives 1520 high
		// and 1520*1000/2000 = 760 wide.
		if (height > width) {
			int imageWidth = (display.getHeight() - 400) * width / height;
			if (imageWidth >= display.getWidth()) {
				imageWidth -= 50;
			}
			dialog.getWindow().setLayout(imageWidth, display.getHeight() - 400);
		} else {
			// For a landscape or square image the width is fixed at display width minus 50. For
			// example, a 2000x1000 image on a 1080-wide display gives 1030 wide and 1030*1000/2000
			// = 515 high.
			int imageHeight = (display.getWidth() - 50) * height / width;
			if (imageHeight >= display.getHeight()) {
				imageHeight -= 50;
			}
			dialog.getWindow().setLayout(display.getWidth() - 50, imageHeight);
		}
	}

	/**
	 * The test is the exact negation of the one in getImageAttachments, so each attachment lands
	 * in exactly one of the two lists.
	 */
	private ArrayList<NoticeFileAttachment> getDocumentAttachments() {
		ArrayList<NoticeFileAttachment> documentAttachments = new ArrayList<>();
		for (NoticeFileAttachment attachment : attachments) {
			if (attachment.getType().contains("image") == false) {
				documentAttachments.add(attachment);
			}
		}
		return documentAttachments;
	}

	private ArrayList<NoticeFileAttachment> getImageAttachments() {
		Log.e("check_size", String.valueOf(attachments.size()));
		ArrayList<NoticeFileAttachment> imageAttachments = new ArrayList<>();
		for (NoticeFileAttachment attachment : attachments) {
			if (attachment.getType().contains("image")) {
				imageAttachments.add(attachment);
			}
		}
		return imageAttachments;
	}

	/**
	 * Called by the repository on success. The list is stored before filtering because both
	 * filters read the field. An empty list leaves every attachment view untouched.
	 */
	private void onAttachmentsLoaded(ArrayList attachments) {
		this.attachments = attachments;
		if (attachments.size() == 0)
			return;
		ArrayList<NoticeFileAttachment> imageAttachments = getImageAttachments();
		ArrayList<NoticeFileAttachment> documentAttachments = getDocumentAttachments();
		// Each of the first three documents gets its own row, filled in order, and any beyond the
		// third are not shown. A click sends the document's URL in an ACTION_VIEW intent.
		if (documentAttachments.size() >= 1) {
			attachmentFileLayout.setVisibility(View.VISIBLE);
			firstAttachmentLayout.setVisibility(View.VISIBLE);
			firstAttachmentName.setText(documentAttachments.get(0).getName());
			firstAttachmentLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(documentAttachments.get(0).getUrl()));
					startActivity(browserIntent);
				}
			});
		}
		if (documentAttachments.size() >= 2) {
			secondAttachmentLayout.setVisibility(View.VISIBLE);
			secondAttachmentName.setText(documentAttachments.get(1).getName());
			secondAttachmentLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(documentAttachments.get(1).getUrl()));
					startActivity(browserIntent);
				}
			});
		}
		if (documentAttachments.size() >= 3) {
			thirdAttachmentLayout.setVisibility(View.VISIBLE);
			thirdAttachmentName.setText(documentAttachments.get(2).getName());
			thirdAttachmentLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(documentAttachments.get(2).getUrl()));
					startActivity(browserIntent);
				}
			});
		}
		if (imageAttachments.size() == 0)
			return;
		// get device width
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int displayWidth = displayMetrics.widthPixels;
		// set width for imageView
		if (imageAttachments.size() == 1) {
			secondImage.setVisibility(View.VISIBLE);
			secondImage.getLayoutParams().width = displayWidth - 20;
		}
		// Two images use firstImage and thirdImage at half the width less 30, e.g. 1080/2-30 = 510
		// pixels. The load chain puts the second image into thirdImage.
		if (imageAttachments.size() == 2) {
			firstImage.setVisibility(View.VISIBLE);
			thirdImage.setVisibility(View.VISIBLE);
			firstImage.getLayoutParams().width = displayWidth / 2 - 30;
			thirdImage.getLayoutParams().width = displayWidth / 2 - 30;
		}
		// On a 1080-pixel display each of three images gets 1080/3-35 = 325 pixels. With more than
		// three, the first three are shown.
		if (imageAttachments.size() >= 3) {
			firstImage.setVisibility(View.VISIBLE);
			secondImage.setVisibility(View.VISIBLE);
			thirdImage.setVisibility(View.VISIBLE);
			firstImage.getLayoutParams().width = displayWidth / 3 - 35;
			secondImage.getLayoutParams().width = displayWidth / 3 - 35;
			thirdImage.getLayoutParams().width = displayWidth / 3 - 35;
		}
		// Each handler reads its bitmap field at click time, so a tap before that image's download
		// succeeds does nothing.
		firstImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showImageDialog(firstBitmap);
			}
		});
		secondImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showImageDialog(secondBitmap);
			}
		});
		thirdImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showImageDialog(thirdBitmap);
			}
		});
		// This request starts the chain with the first image. Width and height limits of 0 make
		// Volley decode at full size. A failure here only logs, so no later image is requested.
		final ImageRequest imageRequest =
				new ImageRequest(
						imageAttachments.get(0).getUrl(),
						new FirstImageLoadListener(this, imageAttachments),
						0, 0,
						null,
						new Response.ErrorListener(){
							@Override
 							public void onErrorResponse(VolleyError error){
								Log.e("ImageSignature", "not found");
							}
						});
		Volley.newRequestQueue(this).add(imageRequest);
	}

	@Override
	public void setupToolbarTitle() {
		setToolbarTitle(getString(R.string.notice_board_title));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_notice_board_detail);
		setupToolbarTitle();
		attachmentFileLayout = findViewById(R.id.attachmentFileOfNotice);
		firstAttachmentLayout = findViewById(R.id.clickDownLoadFile1);
		secondAttachmentLayout = findViewById(R.id.clickDownLoadFile2);
		thirdAttachmentLayout = findViewById(R.id.clickDownLoadFile3);
		firstAttachmentName = findViewById(R.id.txtDownLoadFile1);
		secondAttachmentName = findViewById(R.id.txtDownLoadFile2);
		thirdAttachmentName = findViewById(R.id.txtDownLoadFile3);
		firstImage = findViewById(R.id.imvNoticeBoard1);
		secondImage = findViewById(R.id.imvNoticeBoard2);
		thirdImage = findViewById(R.id.imvNoticeBoard3);
		// loadNoticeDetails dereferences this at once, so the intent must carry the notice under
		// this key.
		notice = getIntent().getParcelableExtra("NOTICE_KEY");
		loadNoticeDetails();
		PushNotificationService.register(this, this);
		// While this activity is at least started, each badge update shows the unread marker if
		// anything is unread. It never hides the marker; onResume does that.
		DashboardActivity.badgeUpdates.observe(this, new Observer<String>() {
			@Override
			public void onChanged(String s) {
				if(PushNotificationService.hasUnread)
					findViewById(R.id.alertNotiUnread).setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The badge is recomputed on every return to the foreground and hidden when nothing is
		// unread.
		int unreadStatus = View.INVISIBLE;
		if(PushNotificationService.hasUnread)
			unreadStatus = View.VISIBLE;
		findViewById(R.id.alertNotiUnread).setVisibility(unreadStatus);
	}

	public void loadNoticeDetails() {
		TextView tv = findViewById(R.id.txtSubject);
		tv.setText(notice.getSubject());
		tv = findViewById(R.id.txtDate);
		tv.setText(notice.getNoticeDateString());
		tv = findViewById(R.id.txtMessage);
		tv.setText(notice.getDetail());
		Building building = Building.get();
		// The notice id is sent as a string together with the current building's id. The result
		// arrives at onAttachmentsLoaded or onAttachmentError.
		attachmentLoader.getNoticeAttachments(this, building.getId(), String.valueOf(notice.getId()),
				attachments -> NoticeBoardDetailActivity.this.onAttachmentsLoaded(attachments),
				e -> onAttachmentError(e));
	}
}
