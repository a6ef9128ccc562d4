/*
 * Shares a single model card photo passed in as the albums extra. The user types text, which
 * TextLimitWatcher watches. On share, non-empty text goes to UserService.share together with the
 * card's image URL, owner ID and card ID, and ShareMcardCallback handles the reply.
 * shareToPlatforms reads shareContent, imageUrl, shareUrl and shareLink, so it must run only after
 * those are set. onActivityResult passes platform login results to the registered SSO handler.
 */
package me.syrabex.view.model;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.model.main.data.user.ShareRequest.Type;
import com.model.main.entities.UserAlbums;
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

import me.syrabex.api.UserService;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.view.BaseActivity;

/**
 * 分享模卡（"albums"：模卡）
 */
public class ShareMcardActivity extends BaseActivity implements View.OnClickListener {

	TextView backView, shareView, countText;
	EditText contentEdit;
	ImageView photoView;
	UserAlbums card;
	/**
	 * Used as the title for WeChat, Moments, QQ and Qzone, in the default text, and in the share
	 * request sent to the server.
	 */
	String shareTitle = "猫豆分享";
	/**
	 * shareContent is taken from the edit box on share. shareUrl and shareLink start as null until
	 * something sets them, and shareToPlatforms reads both.
	 */
	String shareContent, imageUrl, shareUrl, shareLink;
	UMSocialService socialService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_mcard);

		backView = (TextView) findViewById(R.id.btn_back);
		shareView = (TextView) findViewById(R.id.btn_Share);
		countText = (TextView) findViewById(R.id.text_count);
		contentEdit = (EditText) findViewById(R.id.editxt_context);
		photoView = (ImageView) findViewById(R.id.image_photo);
		backView.setOnClickListener(this);
		shareView.setOnClickListener(this);
		contentEdit.addTextChangedListener(new TextLimitWatcher(this));

		// The albums extra must hold a UserAlbums. Its URL feeds the preview, and its UserID and
		// ID feed the share request.
		card = (UserAlbums) getIntent().getSerializableExtra("albums");
		imageUrl = card.URL;
		ImageLoader.getInstance().displayImage(imageUrl, photoView);
	}

	/** 服务端生成分享链接后，设置各平台的分享内容 */
	final void shareToPlatforms() {
		socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
		socialService.setShareContent("[猫豆]" + shareTitle + shareLink);
		UMImage image;
		// Without an image URL, the shared image falls back to the bundled empty-photo drawable.
		if (imageUrl == null) {
			image = new UMImage(mContext, R.drawable.empty_photo_y);
		} else {
			image = new UMImage(mContext, imageUrl);
		}
		socialService.setShareMedia(image);

		// Two WeChat handlers are registered: the plain one for chats and one with
		// setToCircle(true) for Moments. QQ and Qzone share credentials, and Sina is set as the
		// config's SSO handler.
		new UMWXHandler(this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET").addToSocialSDK();
		UMWXHandler wx = new UMWXHandler(this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		wx.setToCircle(true);
		wx.addToSocialSDK();
		new com.umeng.socialize.sso.UMQQSsoHandler(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY").addToSocialSDK();
		new com.umeng.socialize.sso.QZoneSsoHandler(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY").addToSocialSDK();
		socialService.getConfig().setSsoHandler(new com.umeng.socialize.sso.SinaSsoHandler());

		// Each platform gets the same text, title, image and target URL, except that Sina has no
		// title and appends shareLink to its text.
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(shareContent);
		weixinContent.setTitle(shareTitle);
		weixinContent.setShareImage(image);
		weixinContent.setTargetUrl(shareUrl);
		socialService.setShareMedia(weixinContent);

		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(shareContent);
		circleMedia.setTitle(shareTitle);
		circleMedia.setShareImage(image);
		circleMedia.setTargetUrl(shareUrl);
		socialService.setShareMedia(circleMedia);

		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setShareContent(shareContent);
		qqShareContent.setTitle(shareTitle);
		qqShareContent.setShareImage(image);
		qqShareContent.setTargetUrl(shareUrl);
		socialService.setShareMedia(qqShareContent);

		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent(shareContent);
		qzone.setTitle(shareTitle);
		qzone.setShareImage(image);
		qzone.setTargetUrl(shareUrl);
		socialService.setShareMedia(qzone);

		SinaShareContent sinaContent = new SinaShareContent();
		sinaContent.setShareContent(shareContent + shareLink);
		sinaContent.setShareImage(image);
		sinaContent.setTargetUrl(shareUrl);
		socialService.setShareMedia(sinaContent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (socialService != null) {
			UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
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
			shareContent = contentEdit.getText().toString().trim();
			// The text is trimmed first, so whitespace-only input counts as empty and gets the
			// prompt.
			if (!shareContent.equals("")) {
				// shutDown closes the keyboard before the request goes out.
				shutDown(shareView);
				// Arguments in order: type modelcard, title, text, image URL, null, the card
				// owner's ID, null, and the card's ID.
				UserService.getInstance().share(Type.modelcard, shareTitle, shareContent, imageUrl,
						null, card.UserID, null, card.ID, new ShareMcardCallback(this));
			} else {
				AppUtils.showToastWithDefault("", "说点什么...");
			}
			break;
		}
	}
}
