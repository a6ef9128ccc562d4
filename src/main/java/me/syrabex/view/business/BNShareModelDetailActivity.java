/*
 * Shows the user held in AppState.currentModel, with photo and nickname, and lets the viewer write
 * text to share about them. When that user is set and the text is not empty, the share button
 * calls shutDown on itself and showOnUiThread. It then posts the trimmed text with the user's
 * UserID through UserService.share, reporting to ShareTaskListener. share() builds Umeng share
 * content for each platform from shareTitle, the typed text, imageUrl and targetUrl, and registers
 * the platform handlers. onActivityResult passes SSO results to the handler that share()
 * configured.
 */
package me.syrabex.view.business;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.model.main.data.user.ShareRequest.Type;
import com.model.main.entities.User;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.bean.SHARE_MEDIA;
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
import me.syrabex.view.BaseActivity;

public class BNShareModelDetailActivity extends BaseActivity implements View.OnClickListener {
	
	TextView backView, shareView, countView;
	EditText contentEdit;
	TextView nickNameView;
	ImageView photoView;
	User user;
	/**
	 * imageUrl is set by bindUser and read by share(); shareTitle and shareContent are assigned
	 * inside share().
	 */
	String shareTitle, shareContent, imageUrl, targetUrl, shareText;
	UMSocialService socialService;
	final int maxLength = 140;
	
	// Keeps the input length counter up to date
	private TextWatcher textWatcher = new WordCountWatcher(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bnshare_model_detail);
		
		initViews();
		bindUser();
	}
	
	private void bindUser() {
		// When currentModel is null nothing is bound, and onClick then skips sharing because it
		// checks user.
		user = AppState.getInstance().currentModel;
		
		if (user != null) {
			// The share image prefers the square head image and falls back to HeadImgSrc; if that
			// is null too, share() uses the bundled empty photo. The photo shown on screen comes
			// from HeadImg instead.
			if (user.HeadImgSquare != null) {
				imageUrl = user.HeadImgSquare;
			} else {
				imageUrl = user.HeadImgSrc;
			}
			
			if (user.HeadImg != null) {
				ImageLoader.getInstance().displayImage(user.HeadImg, photoView);
			} else {
				photoView.setImageResource(R.drawable.empty_photo_y);
			}
			
			// The nickname is HTML-escaped before it is wrapped in the font tag, so any markup in
			// it shows as plain text; String.valueOf turns a null nickname into the text "null".
			nickNameView.setText(Html.fromHtml(
					"<font color=#FF488B>" + TextUtils.htmlEncode(String.valueOf(user.NickName)) + "</font>"));
		}
	}
	
	private void initViews() {
		backView = (TextView)findViewById(R.id.btn_back);
		shareView = (TextView)findViewById(R.id.btn_Share);
		countView = (TextView)findViewById(R.id.text_count);
		contentEdit = (EditText)findViewById(R.id.editxt_context);
		nickNameView = (TextView)findViewById(R.id.txt_nickName);
		photoView = (ImageView)findViewById(R.id.image_photo);
		
		bindListeners();
	}
	
	private void bindListeners() {
		backView.setOnClickListener(this);
		shareView.setOnClickListener(this);
		
		contentEdit.addTextChangedListener(textWatcher);
	}
		
	/**
	 * Each per-platform content object gets the same title, image and target URL. Only Sina uses
	 * shareTitle plus shareText instead of the typed text.
	 */
	final void share() {
		shareTitle = "猫豆分享";
		shareContent = contentEdit.getText().toString().trim();
		
		socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
		// Tencent is removed from the platform list before any content is set.
		socialService.getConfig().removePlatform(new SHARE_MEDIA[]{SHARE_MEDIA.TENCENT});
		socialService.setShareContent("[猫豆]" + shareTitle + shareText);
		
		UMImage image;
		if (imageUrl == null) {
			image = new UMImage(mContext, R.drawable.empty_photo_y);
		} else {
			image = new UMImage(mContext, imageUrl);
		}
		
		socialService.setShareMedia(image);
		
		new com.umeng.socialize.sso.SmsHandler().addToSocialSDK();
		// The Weixin handler is added twice: this plain one, and the one below with
		// setToCircle(true) for the circle content.
		new UMWXHandler(this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET").addToSocialSDK();
		
		new com.umeng.socialize.sso.UMQQSsoHandler(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY").addToSocialSDK();
		new com.umeng.socialize.sso.QZoneSsoHandler(this, "YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY").addToSocialSDK();
		
		// 微信
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(shareContent);
	    weixinContent.setTitle(shareTitle);
		weixinContent.setShareImage(image);
		weixinContent.setTargetUrl(targetUrl);
		socialService.setShareMedia(weixinContent);
		
		// 微信朋友圈
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(shareContent);
		circleMedia.setTitle(shareTitle);
		circleMedia.setShareImage(image);
		circleMedia.setTargetUrl(targetUrl);
		socialService.setShareMedia(circleMedia);
		
		UMWXHandler wx = new UMWXHandler(this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		wx.setToCircle(true);
		wx.addToSocialSDK();

		// 设置QQ好友分享
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setTitle(shareTitle);
		qqShareContent.setShareImage(image);
		qqShareContent.setShareContent(shareContent);
		qqShareContent.setTargetUrl(targetUrl);
		socialService.setShareMedia(qqShareContent);
		
		SinaShareContent SinaShareContent = new SinaShareContent();
		SinaShareContent.setShareContent(shareTitle + shareText);
		SinaShareContent.setTargetUrl(targetUrl);
		SinaShareContent.setShareImage(image);
		socialService.setShareMedia(SinaShareContent);
		
		// 设置QQ空间分享
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent(shareContent);
		qzone.setTargetUrl(targetUrl);
		qzone.setTitle(shareTitle);
		qzone.setShareImage(image);
		socialService.setShareMedia(qzone);
		
		// The Sina SSO handler set here is the one onActivityResult looks up by request code.
		socialService.getConfig().setSsoHandler(new com.umeng.socialize.sso.SinaSsoHandler());
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Forwards the authorization result only when a handler matches requestCode.
		UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
		if(ssoHandler != null){
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_Share:
			// With no user bound, a share press does nothing.
			if (user == null) {
				break;
			}
			if (!contentEdit.getText().toString().equals("")) {
				shutDown(shareView);
				AppState.getInstance().showOnUiThread(this);
				
				UserService.getInstance().share(Type.model, shareTitle,
						contentEdit.getText().toString().trim(), null, null, user.UserID, null, null,
						new ShareTaskListener(this));
				
			} else {
				AppUtils.showToastWithDefault("", "说点什么...");
			}
			
			break;
		}
	}
	
}
