/*
 * Shows the logged-in user's account page and routes taps on its entries to other screens or
 * loaders. refreshUserInfo reads AppState.currentUser and fills the avatar, name, city, VIP badge
 * and identity button text. It runs on creation, on restart and when a result with request code
 * 333 comes back. onClick maps each view id to a deep link, an album or goods screen, the wallet,
 * settings, or a SyrabexApi loader. onKeyDown turns the back key into a double-press exit.
 */
package me.syrabex.view.model;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.model.main.entities.User;

import com.nostra13.universalimageloader.core.ImageLoader;

import me.syrabex.api.AlbumManager;
import me.syrabex.api.AppState;
import me.syrabex.api.SyrabexApi;
import me.syrabex.api.OrderManager;
import me.syrabex.app.ModelApplication;
import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
// 模特设置界面
@SuppressLint("HandlerLeak")
public class MDMyAccountActivity extends BaseActivity implements
		OnClickListener {

	private TextView backBtn, nameText, detailBtn, photoBtn;
	private TextView mcardBtn, formalPhotoBtn, realNameBtn, moneyBtn, settingBtn;
	ImageView identityStateImage;

	TextView goodsBtn, changeIdentityBtn;

	private TextView cityText;
	private ImageView photoImage;

	private LinearLayout toMdPageLayout;

	private User currentUser;

	private long lastBackPressTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.md_my_account);
		bindViews();
		refreshUserInfo();
	}

	@Override
	protected void onRestart() {
		// Refreshes before calling super so that changes made on screens opened from here are
		// shown when the user returns.
		refreshUserInfo();
		super.onRestart();
	}

	private void refreshUserInfo() {
		// Keeps a copy of the user in a field because onClick reads currentUser.UserID for the
		// model-page link.
		currentUser = AppState.getInstance().currentUser;
		if (currentUser != null) {
			if (currentUser.HeadImgSquare != null) {
				ImageLoader.getInstance().displayImage(currentUser.HeadImgSquare, photoImage);
			} else {
				photoImage.setImageResource(R.drawable.empty_photo_y);
			}
			nameText.setText(currentUser.NickName);
			// A null city leaves whatever text the view already had.
			if (currentUser.City != null) {
				cityText.setText(currentUser.City);
			}
		}

		// Vip and Role are checked for null before use, since Vip is compared numerically. A null
		// or zero Vip hides the badge. Role "business" gets the blue icon and every other role the
		// yellow one.
		if (currentUser != null && currentUser.Vip != null && currentUser.Vip >= 1) {
			if (currentUser.Role != null && currentUser.Role.equals("business")) {
				identityStateImage.setImageResource(R.drawable.vip_icon_blue);
			} else {
				identityStateImage.setImageResource(R.drawable.vip_icon_yellow);
			}
			identityStateImage.setVisibility(View.VISIBLE);
		} else {
			identityStateImage.setVisibility(View.GONE);
		}

		// A positive DoubleRole labels the button "switch identity" ("切换身份"); a null or zero value
		// labels it "change identity" ("变更身份"). The click action for btn_change is the same in
		// both cases.
		if (currentUser != null && currentUser.DoubleRole != null && currentUser.DoubleRole > 0) {
			changeIdentityBtn.setText("切换身份");
		} else {
			changeIdentityBtn.setText("变更身份");
		}

	}

	// 绑定控件
	private void bindViews() {
		changeIdentityBtn = (TextView) findViewById(R.id.btn_change);
		backBtn = (TextView) findViewById(R.id.btn_back);
		nameText = (TextView) findViewById(R.id.txt_userName);
		detailBtn = (TextView) findViewById(R.id.btn_md_detail);
		formalPhotoBtn = (TextView) findViewById(R.id.btn_md_formal_photo);
		photoBtn = (TextView) findViewById(R.id.btn_md_photo);
		mcardBtn = (TextView) findViewById(R.id.btn_md_mcard);
		realNameBtn = (TextView) findViewById(R.id.btn_md_rz);
		moneyBtn = (TextView) findViewById(R.id.btn_md_money);
		settingBtn = (TextView) findViewById(R.id.btn_md_set);
		identityStateImage = (ImageView) findViewById(R.id.img_IdentityState);
		goodsBtn = (TextView) findViewById(R.id.btn_goods);

		cityText = (TextView) findViewById(R.id.txt_qm);

		toMdPageLayout = (LinearLayout) findViewById(R.id.lly_toMdPage);

		photoImage = (ImageView) findViewById(R.id.img_photo);

		backBtn.setOnClickListener(this);
		detailBtn.setOnClickListener(this);
		photoBtn.setOnClickListener(this);
		mcardBtn.setOnClickListener(this);
		formalPhotoBtn.setOnClickListener(this);
		realNameBtn.setOnClickListener(this);
		moneyBtn.setOnClickListener(this);
		settingBtn.setOnClickListener(this);
		toMdPageLayout.setOnClickListener(this);
		goodsBtn.setOnClickListener(this);

		changeIdentityBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.lly_toMdPage:
			AppState.instance.handleDeepLink(this, "goto://model." + currentUser.UserID, false);
			break;
		case R.id.btn_md_photo:// 我的相册
			// Empties the shared album list in AppState before opening the album screen, so
			// entries from an earlier visit are not kept in it.
			AppState.getInstance().albumSetsB.clear();
			AlbumManager.getInstance().openMyPhotos(MDMyAccountActivity.this);
			break;
		case R.id.btn_goods:
			// Same pattern for the goods screen: the shared goodsList is cleared before it is
			// opened.
			AppState.getInstance().goodsList.clear();
			AlbumManager.getInstance().openMyGoods(MDMyAccountActivity.this);
			break;
		case R.id.btn_md_money:// 零钱包
			// Asks the API to load the account, then opens the wallet screen, in that order.
			SyrabexApi.getInstance().loadMyAccount(this);
			OrderManager.getInstance().openMoneyPackage(this);
			break;
		case R.id.btn_change: {
			SyrabexApi.getInstance().loadMyInfoFourth(this);
		}
			break;
		case R.id.btn_md_set: {// 设置
			Intent it = new Intent();
			it.setClass(mContext, SettingsActivity.class);
			// With CLEAR_TOP, an existing SettingsActivity in the task is brought forward and any
			// activities above it are removed, rather than a second copy being stacked.
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(it);
			break;
		}
		case R.id.btn_md_detail:// 模特详情
			SyrabexApi.getInstance().loadMyInfoAlt(this);
			break;
		case R.id.btn_md_formal_photo:// 正片上传
			SyrabexApi.getInstance().loadMyInfoThird(this);
			break;
		case R.id.btn_md_mcard:// 名片上传
			SyrabexApi.getInstance().loadMyInfoSecond(this);
			break;
		case R.id.btn_md_rz:
			SyrabexApi.getInstance().loadMyInfo(this);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 333 triggers a refresh; results for any other code are passed to super
		// and otherwise ignored.
		if (requestCode == 333) {
			refreshUserInfo();
		}
	}

	// 如果点击两次返回键返回到桌面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long currentTimeDiff = System.currentTimeMillis();
			// lastBackPressTime starts at 0, so the first press always shows the toast. For
			// example, a press at t=10000 ms stores 10000, and a press at 11500 (difference 1500 <
			// 2000) exits the app. A press at 12500 (difference 2500) would instead toast again
			// and reset the stored time.
			if (currentTimeDiff - lastBackPressTime < 2000) {
				ModelApplication.getInstance().exitApp();
				finish();
			} else {
				Toast.makeText(this.getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
				lastBackPressTime = currentTimeDiff;
			}
			// Returning true consumes the back key, so the default behaviour of finishing the
			// activity does not run.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
