/*
 * Shares AppState's current notice in two steps. First the entered text goes to UserService.share,
 * and only if that succeeds is the social share panel opened with the title, the returned short
 * link and an image. The notice's first photo, if there is one, is both previewed and shared;
 * otherwise a bundled placeholder is used in both places. The network callback stores shareText
 * and then posts share() to the UI thread.
 */
package me.syrabex.view.business;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.model.main.data.user.ShareRequest.Type;
import com.model.main.data.user.ShareResponse;
import com.model.main.entities.Notice;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;

import me.syrabex.api.AppState;
import me.syrabex.api.UserService;
import me.syrabex.data.BaseResponse;
import me.syrabex.model_client.R;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;
import me.syrabex.view.BaseActivity;

/**
 * 分享通告（AppState.currentNotice）
 */
public class ShareMyAnnouncementActivity extends BaseActivity implements View.OnClickListener {

	TextView backView, shareView, titleView;
	EditText contentEdit;
	ImageView photoView;
	Notice notice;
	String imageUrl, shareText;
	UMSocialService socialService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_my_announcement);
		// currentNotice must be set before this activity opens, because its Title is read right
		// below.
		notice = AppState.getInstance().currentNotice;

		backView = (TextView) findViewById(R.id.btn_back);
		shareView = (TextView) findViewById(R.id.btn_Share);
		titleView = (TextView) findViewById(R.id.txt_title);
		contentEdit = (EditText) findViewById(R.id.editxt_context);
		photoView = (ImageView) findViewById(R.id.image_photo);

		titleView.setText(notice.Title);
		if (notice.Photos != null && notice.Photos.size() > 0) {
			// imageUrl stays null when there are no photos, and both share() and the share request
			// see that null.
			imageUrl = notice.Photos.get(0);
			ImageLoader.getInstance().displayImage(imageUrl, photoView);
		} else {
			photoView.setImageResource(R.drawable.empty_photo_y);
		}
		backView.setOnClickListener(this);
		shareView.setOnClickListener(this);
	}

	/** 服务端生成分享链接后，打开分享面板 */
	final void share() {
		socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
		// shareText is set only by the share callback, so share() must run after it.
		socialService.setShareContent("[猫豆]" + notice.Title + shareText);
		if (imageUrl == null) {
			socialService.setShareMedia(new UMImage(mContext, R.drawable.empty_photo_y));
		} else {
			socialService.setShareMedia(new UMImage(mContext, imageUrl));
		}
		socialService.openShare(this, false);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_Share:
			// Text that is empty after trimming is refused with a prompt, and no request is sent.
			if (!contentEdit.getText().toString().trim().equals("")) {
				shutDown(shareView);
				AppState.getInstance().showOnUiThread(this);
				UserService.getInstance().share(Type.notice, notice.Title,
						contentEdit.getText().toString().trim(), imageUrl, notice.NoticeID, null, null, null,
						new TaskCallback() {
							@Override
							public void onTaskResult(int code, BaseResponse response) {
								final ShareResponse shareResponse = (ShareResponse) response;
								// dismissOnUiThread pairs with showOnUiThread above and runs
								// before any branch, so every result reaches it.
								AppState.getInstance().dismissOnUiThread(ShareMyAnnouncementActivity.this);
								// code is the transport result and status is the server's. Both
								// must be 200 to share; a 200 transport with another status shows
								// the server's msg, and anything else shows the network error.
								if (code == 200 && shareResponse.status == 200) {
									// A null short link becomes an empty string, so the content is
									// just the prefixed title.
									shareText = shareResponse.shorturl != null ? shareResponse.shorturl : "";
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											share();
										}
									});
								} else if (code == 200) {
									AppUtils.showToastWithDefault("", shareResponse.msg);
								} else {
									AppUtils.showNetworkError();
								}
							}
						});
			} else {
				AppUtils.showToastWithDefault("", "说点什么...");
			}
			break;
		default:
			break;
		}
	}
}
