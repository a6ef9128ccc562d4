/*
 * Lets the user write a message and share the page of the model currently open, taken from
 * AppState.currentModel. onCreate fills in the name and the preview image. The share button sends
 * the trimmed text, with type model and the model's id, to UserService.share and passes
 * ShareHomeTaskCallback as the callback. share() then builds one piece of content per social
 * platform, and onActivityResult forwards single-sign-on results to the service that share()
 * created.
 */
package me.syrabex.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.model.main.data.user.ShareRequest.Type;
import com.model.main.entities.User;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import me.syrabex.api.AppState;
import me.syrabex.api.UserService;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;

/**
 * 分享正在看的艺人主页（goto://sharemodel.，ModelDetailResultListener 打开主页时设的 currentModel）
 */
public class ShareHomePageActivity extends BaseActivity implements View.OnClickListener {

	TextView backView, shareView, countView, nickNameView;
	EditText editContext;
	ImageView photoView;
	/**
	 * Read once in onCreate; when it is null the name stays blank, the placeholder is shown and
	 * the request carries a null user id.
	 */
	User user;
	String shareTitle = "猫豆分享";
	/**
	 * shareContent is set from the edit box on each share click.
	 */
	String shareContent, imageUrl, shareUrl, appUrl;
	/**
	 * Created by share(); until then onActivityResult has nothing to forward to.
	 */
	UMSocialService shareService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_home_page);

		backView = (TextView) findViewById(R.id.btn_back);
		shareView = (TextView) findViewById(R.id.btn_Share);
		countView = (TextView) findViewById(R.id.text_count);
		editContext = (EditText) findViewById(R.id.editxt_context);
		nickNameView = (TextView) findViewById(R.id.txt_nickName);
		photoView = (ImageView) findViewById(R.id.image_photo);
		backView.setOnClickListener(this);
		shareView.setOnClickListener(this);
		editContext.addTextChangedListener(new ShareHomeWordCountWatcher(this));

		user = AppState.getInstance().currentModel;
		if (user != null) {
			nickNameView.setText(user.NickName);
			// The square head image is preferred; HeadImg is used only when HeadImgSquare is null.
			imageUrl = user.HeadImgSquare != null ? user.HeadImgSquare : user.HeadImg;
		}
		if (imageUrl != null) {
			ImageLoader.getInstance().displayImage(imageUrl, photoView);
		} else {
			photoView.setImageResource(R.drawable.empty_photo_y);
		}
	}

	/** 服务端生成分享链接后，设置各平台的分享内容 */
	final void share() {
		shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
		shareService.setShareContent("[猫豆]" + shareTitle + appUrl);
		UMImage image;
		// Without an image URL the bundled placeholder drawable is shared instead.
		if (imageUrl == null) {
			image = new UMImage(mContext, R.drawable.empty_photo_y);
		} else {
			image = new UMImage(mContext, imageUrl);
		}
		shareService.setShareMedia(image);

		// Two WeChat handlers are registered: the first for chats, the second with
		// setToCircle(true) for Moments.
		new UMWXHandler(this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET").addToSocialSDK();
		UMWXHandler wx = new UMWXHandler(this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		wx.setToCircle(true);
		wx.addToSocialSDK();
		new com.umeng.socialize.sso.UMQQSsoHandler(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY").addToSocialSDK();
		new com.umeng.socialize.sso.QZoneSsoHandler(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY").addToSocialSDK();
		shareService.getConfig().setSsoHandler(new com.umeng.socialize.sso.SinaSsoHandler());

		// WeChat, Moments, QQ and Qzone each get the same text, title, image and target URL.
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(shareContent);
		weixinContent.setTitle(shareTitle);
		weixinContent.setShareImage(image);
		weixinContent.setTargetUrl(shareUrl);
		shareService.setShareMedia(weixinContent);

		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(shareContent);
		circleMedia.setTitle(shareTitle);
		circleMedia.setShareImage(image);
		circleMedia.setTargetUrl(shareUrl);
		shareService.setShareMedia(circleMedia);

		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setShareContent(shareContent);
		qqShareContent.setTitle(shareTitle);
		qqShareContent.setShareImage(image);
		qqShareContent.setTargetUrl(shareUrl);
		shareService.setShareMedia(qqShareContent);

		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent(shareContent);
		qzone.setTitle(shareTitle);
		qzone.setShareImage(image);
		qzone.setTargetUrl(shareUrl);
		shareService.setShareMedia(qzone);

		SinaShareContent sinaContent = new SinaShareContent();
		// Sina gets no title; appUrl is appended to the text instead.
		sinaContent.setShareContent(shareContent + appUrl);
		sinaContent.setShareImage(image);
		sinaContent.setTargetUrl(shareUrl);
		shareService.setShareMedia(sinaContent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// shareService is null until share() has run, so results that come before it are ignored;
		// otherwise the handler registered for requestCode, if any, completes the sign-on.
		if (shareService != null) {
			UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
			if (ssoHandler != null) {
				ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_Share:
			// The text is trimmed first, so a message of only spaces counts as empty and just
			// shows a hint.
			shareContent = editContext.getText().toString().trim();
			if (!shareContent.equals("")) {
				shutDown(shareView);
				// Unlike the album screen, no set id is sent: only the model's id fills the
				// user-id position.
				UserService.getInstance().share(Type.model, shareTitle, shareContent, imageUrl, null,
						user != null ? user.UserID : null, null, null, new ShareHomeTaskCallback(this));
			} else {
				AppUtils.showToastWithDefault("", "说点什么...");
			}
			break;
		}
	}
}
