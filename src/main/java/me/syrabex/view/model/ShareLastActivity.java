/*
 * Builds a schedule card from the current user's nickname, avatar, the optional edt_Content text
 * and album photos, and prepares share content for several social platforms. onCreate fills the
 * views and requests the albums through ModelAlbumsCallback. The share button shows a progress
 * dialog and posts ShareLastRefreshRunnable to handler. shareContent reads title, shareUrl and
 * shareLink, so those must be set before it is called. onActivityResult forwards platform login
 * results to the SSO handler registered in the share service.
 */
package me.syrabex.view.model;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.api.SyrabexApi;
import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.guest.ImageItem;
import me.syrabex.widget.LoadingDialog;

/**
 * 分享档期（ShareActivity 的最后一步）：把档期画成图片上传，再分享
 */
public class ShareLastActivity extends BaseActivity implements View.OnClickListener {

	TextView backButton;
	TextView shareButton;
	ScrollView uploadScroll;
	ImageView cardImage;
	TextView nickNameText;
	TextView contentText;
	LinearLayout oneLayout;
	/**
	 * There are four photo slots, matching the 4 passed to getModelAlbumsList in onCreate.
	 */
	ImageView imageOne, imageTwo, imageThree, imageFour;
	/**
	 * Holds the dialog shown by the share button, so it can still be reached after onClick
	 * returns.
	 */
	Dialog progressDialog;

	User user;
	List<ImageItem> guestList = new ArrayList<ImageItem>();
	ImageLoader imageLoader = ImageLoader.getInstance();
	/** 画好的档期图片 */
	Bitmap bitmap;
	/** 上传后档期图片的地址 */
	String title;
	/**
	 * shareUrl is the target link for every platform. shareLink is appended to the default text
	 * and to the Sina text.
	 */
	String shareUrl, shareLink;
	/**
	 * Used as the title for WeChat, Moments, QQ and Qzone, and as part of the default share text.
	 */
	String shareTitle = "星果档期分享";
	UMSocialService socialService;
	/**
	 * ShareLastRefreshRunnable is posted to this handler when share is tapped.
	 */
	Handler handler = new ShareLastHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_last);

		backButton = (TextView) findViewById(R.id.btn_back);
		shareButton = (TextView) findViewById(R.id.btn_Share);
		uploadScroll = (ScrollView) findViewById(R.id.sv_upload);
		cardImage = (ImageView) findViewById(R.id.img_card);
		nickNameText = (TextView) findViewById(R.id.txt_nickName);
		contentText = (TextView) findViewById(R.id.txt_content);
		oneLayout = (LinearLayout) findViewById(R.id.lly_one);
		imageOne = (ImageView) findViewById(R.id.img_one);
		imageTwo = (ImageView) findViewById(R.id.img_two);
		imageThree = (ImageView) findViewById(R.id.img_three);
		imageFour = (ImageView) findViewById(R.id.img_four);
		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);

		// The text extra is optional; without it, contentText keeps whatever the layout set.
		if (getIntent().getStringExtra("edt_Content") != null) {
			contentText.setText(getIntent().getStringExtra("edt_Content"));
		}
		// currentUser is dereferenced without a check, so this screen expects a logged-in user.
		user = AppState.getInstance().currentUser;
		nickNameText.setText(user.NickName);
		// An avatar bitmap already held in AppState takes priority over loading HeadImg by URL;
		// with neither, the card keeps the layout's image.
		if (AppState.getInstance().avatarBitmap != null) {
			cardImage.setImageBitmap(AppState.getInstance().avatarBitmap);
		} else if (user.HeadImg != null) {
			imageLoader.displayImage(user.HeadImg, cardImage);
		}
		// Requests the user's albums for the photo slots; ModelAlbumsCallback handles the reply.
		SyrabexApi.getInstance().getModelAlbumsList(user.UserID, 0, 4, false, new ModelAlbumsCallback(this));
	}

	/** 把 ScrollView 的全部内容画成图片 */
	public static Bitmap getBitmapByView(ScrollView scrollView) {
		// ScrollView allows only one direct child, so this sum is that child's full height,
		// including content scrolled out of view.
		int height = 0;
		for (int i = 0; i < scrollView.getChildCount(); i++) {
			height += scrollView.getChildAt(i).getHeight();
		}
		// Returns null before layout, while the width or height is still 0, because createBitmap
		// rejects zero sizes.
		if (scrollView.getWidth() == 0 || height == 0) {
			return null;
		}
		// RGB_565 uses 2 bytes per pixel and has no alpha. For example, a 720 x 2000 view needs
		// 720 * 2000 * 2 = 2,880,000 bytes.
		Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		// A new RGB_565 bitmap starts black and has no transparency, so the white fill keeps
		// undrawn areas from showing as black.
		canvas.drawColor(Color.WHITE);
		scrollView.draw(canvas);
		return bitmap;
	}

	/** 压缩到 100K 以内 */
	public static Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 100;
		// Quality starts at 100 and drops by 10 while the JPEG is over 100 KB. Integer division
		// means the loop runs only while the size is at least 101 * 1024 bytes. The quality floor
		// of 10 also ends the loop, even if the file is still larger. Example: 300 KB at 100, 180
		// KB at 90 and 95 KB at 80 ends at quality 80.
		while (baos.toByteArray().length / 1024 > 100 && options > 10) {
			baos.reset();
			options -= 10;
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);
		}
		// The bytes are decoded back into a new Bitmap. The JPEG loss is now in the pixels, but
		// the result is a full-size bitmap in memory.
		ByteArrayInputStream in = new ByteArrayInputStream(baos.toByteArray());
		return BitmapFactory.decodeStream(in, null, null);
	}

	/** 分享链接生成后，设置各平台的分享内容 */
	final void shareContent() {
		// The typed card text. The same string goes to every platform, and Sina also gets
		// shareLink appended.
		String content = contentText.getText().toString().trim();
		// The service is kept in socialService so that onActivityResult can reach its SSO handlers
		// later.
		socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
		// Default text for any platform without its own content below: a fixed prefix, the title
		// and the link, joined with no separators.
		socialService.setShareContent("[猫豆]" + shareTitle + shareLink);
		// The share image is loaded from the URL stored in title.
		UMImage image = new UMImage(mContext, title);
		socialService.setShareMedia(image);

		// Two WeChat handlers are registered: the first for chats, and the second, with
		// setToCircle(true), for Moments.
		new UMWXHandler(this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET").addToSocialSDK();
		UMWXHandler wx = new UMWXHandler(this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		wx.setToCircle(true);
		wx.addToSocialSDK();
		// QQ and Qzone use the same app credentials. Sina gets an SSO handler in the service
		// config, which onActivityResult later looks up by request code.
		new com.umeng.socialize.sso.UMQQSsoHandler(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY").addToSocialSDK();
		new com.umeng.socialize.sso.QZoneSsoHandler(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY").addToSocialSDK();
		socialService.getConfig().setSsoHandler(new com.umeng.socialize.sso.SinaSsoHandler());

		// Each platform gets its own media object with the same text, title, image and target URL.
		// Sina has no title, and its text has shareLink appended.
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(content);
		weixinContent.setTitle(shareTitle);
		weixinContent.setShareImage(image);
		weixinContent.setTargetUrl(shareUrl);
		socialService.setShareMedia(weixinContent);

		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(content);
		circleMedia.setTitle(shareTitle);
		circleMedia.setShareImage(image);
		circleMedia.setTargetUrl(shareUrl);
		socialService.setShareMedia(circleMedia);

		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setShareContent(content);
		qqShareContent.setTitle(shareTitle);
		qqShareContent.setShareImage(image);
		qqShareContent.setTargetUrl(shareUrl);
		socialService.setShareMedia(qqShareContent);

		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent(content);
		qzone.setTitle(shareTitle);
		qzone.setShareImage(image);
		qzone.setTargetUrl(shareUrl);
		socialService.setShareMedia(qzone);

		SinaShareContent sinaContent = new SinaShareContent();
		sinaContent.setShareContent(content + shareLink);
		sinaContent.setShareImage(image);
		sinaContent.setTargetUrl(shareUrl);
		socialService.setShareMedia(sinaContent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Nothing is forwarded before shareContent has created socialService, or when no handler
		// matches the request code.
		if (socialService != null) {
			UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
			if (ssoHandler != null) {
				ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_Share:
			// The loading dialog stays open after onClick returns. The card drawing runs later in
			// ShareLastRefreshRunnable, posted as a separate message instead of running inside the
			// click.
			LoadingDialog dialog = new LoadingDialog(this, R.style.MyDialog);
			dialog.setMessage("正在生成档期图片");
			progressDialog = dialog;
			progressDialog.show();
			handler.post(new ShareLastRefreshRunnable(this));
			break;
		}
	}
}
