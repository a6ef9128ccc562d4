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

import com.model.main.data.user.ShareRequest;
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
	String shareTitle, shareContent, imageUrl, targetUrl, shareText;
	UMSocialService socialService;
	final int maxLength = 140;
	
	// Keeps the input length counter up to date
	private TextWatcher textWatcher = new ContentTextWatcher(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bnshare_model_detail);
		
		initViews();
		bindUser();
	}
	
	private void bindUser() {
		user = AppState.getInstance().currentModel;
		
		if (user != null) {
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
		
	final void share() {
		shareTitle = "猫豆分享";
		shareContent = contentEdit.getText().toString().trim();
		
		socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
		socialService.c().b(new SHARE_MEDIA[]{SHARE_MEDIA.TENCENT});
		socialService.a("[猫豆]" + shareTitle + shareText);
		
		UMImage image;
		if (imageUrl == null) {
			image = new UMImage(mContext, R.drawable.empty_photo_y);
		} else {
			image = new UMImage(mContext, imageUrl);
		}
		
		socialService.a(image);
		
		new com.umeng.socialize.sso.b_2().i();
		new UMWXHandler(this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET").i();
		
		new com.umeng.socialize.sso.n(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY").i();
		new com.umeng.socialize.sso.e(this, "YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY").i();
		
		// 微信
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.d(shareContent);
	    weixinContent.a(shareTitle);
		weixinContent.a(image);
		weixinContent.b(targetUrl);
		socialService.a(weixinContent);
		
		// 微信朋友圈
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.d(shareContent);
		circleMedia.a(shareTitle);
		circleMedia.a(image);
		circleMedia.b(targetUrl);
		socialService.a(circleMedia);
		
		UMWXHandler wx = new UMWXHandler(this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		wx.d(true);
		wx.i();

		// 设置QQ好友分享
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.a(shareTitle);
		qqShareContent.a(image);
		qqShareContent.d(shareContent);
		qqShareContent.b(targetUrl);
		socialService.a(qqShareContent);
		
		SinaShareContent SinaShareContent = new SinaShareContent();
		SinaShareContent.d(shareTitle + shareText);
		SinaShareContent.b(targetUrl);
		SinaShareContent.a(image);
		socialService.a(SinaShareContent);
		
		// 设置QQ空间分享
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.d(shareContent);
		qzone.b(targetUrl);
		qzone.a(shareTitle);
		qzone.a(image);
		socialService.a(qzone);
		
		socialService.c().a(new com.umeng.socialize.sso.l());
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		UMSsoHandler ssoHandler = socialService.c().a(requestCode);
		if(ssoHandler != null){
			ssoHandler.a(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_Share:
			if (!contentEdit.getText().toString().equals("")) {
				shutDown(shareView);
				AppState.getInstance().showOnUiThread(this);
				
				UserService.getInstance().share(ShareRequest.Type.model, shareTitle,
						contentEdit.getText().toString().trim(), null, null, user.UserID, null, null,
						new ShareTaskListener(this));
				
			} else {
				AppUtils.showToastWithDefault("", "说点什么...");
			}
			
			break;
		}
	}
	
}
