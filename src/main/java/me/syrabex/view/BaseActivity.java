/*
 * Base of the app's screens. Each screen adds itself to ModelApplication.activities on create and
 * removes itself on destroy. It also becomes the static mContext on create and on resume, so
 * global code can reach the screen in front. Each screen owns up to two wait dialogs, started
 * through runnables on the UI thread and closed by finishWaitDialog. Server messages and network
 * errors go through a handler. It also holds helpers for the keyboard, connectivity, time
 * formatting, bitmap encoding, image loading and the update prompt.
 */
package me.syrabex.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.syrabex.api.AppState;
import me.syrabex.app.ModelApplication;
import me.syrabex.model_client.R;
import me.syrabex.widget.ConfirmDialog;

/**
 * 所有界面的基类
 */
public class BaseActivity extends Activity {

	/** 当前界面，供网络层等全局使用 */
	public static Context mContext;
	/**
	 * Screen metrics, filled again by every screen's onCreate.
	 */
	public static DisplayMetrics dm;
	/** 网络错误时的默认提示 */
	public static String wfresult = "网络不给力，请稍后再试";
	/** 取消选中时的背景（无背景） */
	public static Drawable imagebakground;

	/**
	 * The two wait dialogs. finishWaitDialog dismisses whichever is set and clears the field, so a
	 * second call does nothing.
	 */
	Dialog myDialog;
	Dialog waitingDLg;

	public View.OnTouchListener ot_textColor = new TextColorTouchListener(this);
	/**
	 * Paging defaults for list screens that load pages of pageSize items, starting at index 0.
	 */
	public int pageSize = 10;
	public int pageIndex = 0;

	/**
	 * Receives what 100, with the text in obj, and what 101 from showLoadingAlert and
	 * showNetError. It is built with the activity, so it runs on the thread that creates the
	 * screen.
	 */
	private Handler toastHandler = new BaseToastHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set on both create and resume, so mContext follows the screen in front after returning
		// from another one.
		mContext = this;
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		ModelApplication.activities.add(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mContext = this;
	}

	@Override
	protected void onDestroy() {
		// Dialogs are closed before the screen goes, since a dialog left showing on a destroyed
		// activity leaks its window.
		finishWaitDialog();
		ModelApplication.activities.remove(this);
		super.onDestroy();
	}

	public static void dismissProgressDialog() {
		// Only a BaseActivity has wait dialogs to close; any other context, or null, is skipped.
		if (mContext instanceof BaseActivity) {
			((BaseActivity) mContext).finishWaitDialog();
		}
	}

	public void startWaitDialog() {
		// Posted to the UI thread so that worker threads can call it.
		runOnUiThread(new ShowMyDialogRunnable(this));
	}

	public void startWaitDialog(String message) {
		runOnUiThread(new ShowMyDialogMessageRunnable(this, message));
	}

	/** 透明背景的等待框，按返回键关闭界面 */
	public void waiting() {
		runOnUiThread(new ShowWaitingDialogRunnable(this));
	}

	public void finishWaitDialog() {
		if (myDialog != null) {
			myDialog.dismiss();
			myDialog = null;
		}
		if (waitingDLg != null) {
			waitingDLg.dismiss();
			waitingDLg = null;
		}
	}

	public void exitActivity(Activity activity) {
		activity.finish();
	}

	public void showToast(String text, int duration) {
		Toast.makeText(this, text, duration).show();
	}

	/** 提示服务端返回的信息 */
	public void showLoadingAlert(String title, String message) {
		// Only the message text is sent, as obj of what 100, so callers on other threads can use
		// this.
		Message msg = toastHandler.obtainMessage(100, message);
		toastHandler.sendMessage(msg);
	}

	public void showNetError() {
		toastHandler.sendEmptyMessage(101);
	}

	/** 隐藏软键盘 */
	public void shutDown(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/** 显示软键盘 */
	public void shutShow(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// SHOW_FORCED keeps the keyboard up until it is hidden on purpose, for example by
		// shutDown.
		imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
	}

	public boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network the info is null, which counts as not connected.
		return info != null && info.isAvailable();
	}

	public static String parseTime(String format, long time) {
		// Makes a new SimpleDateFormat on every call, because that class keeps state and cannot be
		// shared between threads.
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
		return sdf.format(new Date(time));
	}

	public byte[] Bitmap2Bytes(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG ignores the quality value and stays lossless; the JPEG variant below encodes at full
		// quality.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	public byte[] Bitmap2JpegBytes(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		return baos.toByteArray();
	}

	public void displayImage(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView);
	}

	/** 登录时服务端给出了新版本的下载地址，则提示更新 */
	public void updateApp(Activity activity) {
		String appUrl = AppState.getInstance().appstoreUrl;
		// A null or blank url means no update is offered and no dialog appears.
		if (appUrl == null || appUrl.trim().equals("")) {
			return;
		}
		JSONObject appInfo = new JSONObject();
		try {
			// The url goes into appInfo under AppUrl for the ok listener. If put fails, the method
			// returns before any dialog is built.
			appInfo.put("AppUrl", appUrl);
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		ConfirmDialog dialog = new ConfirmDialog(activity, R.style.MyDialog);
		dialog.show();
		TextView title = (TextView) dialog.findViewById(R.id.alert_title);
		TextView message = (TextView) dialog.findViewById(R.id.alert_message);
		TextView ok = (TextView) dialog.findViewById(R.id.alert_ok);
		TextView back = (TextView) dialog.findViewById(R.id.alert_back);
		title.setText("版本更新");
		message.setText("发现新版本，是否现在更新？");
		ok.setText("更新");
		back.setText("以后再说");
		// Both buttons share the touch listener. ok gets the dialog and appInfo, while back gets
		// only the dialog.
		ok.setOnTouchListener(ot_textColor);
		back.setOnTouchListener(ot_textColor);
		ok.setOnClickListener(new OpenAppUrlClickListener(this, dialog, appInfo));
		back.setOnClickListener(new BaseDialogDismissListener(this, dialog));
	}
}
