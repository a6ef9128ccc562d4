package me.syrabex.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import com.model.main.entities.CommonDef;
import com.model.main.entities.Notice;
import com.model.main.entities.output.VModelWork;

import me.syrabex.api.AppState;
import me.syrabex.app.ModelApplication;
import me.syrabex.view.BaseActivity;

/**
 * Messages to the user and small formatting helpers. Callers run on any thread (often the http pool), so
 * everything that touches the UI is posted to the main looper.
 */
public class AppUtils {

	private static Handler mainHandler;

	private static synchronized Handler mainHandler() {
		if (mainHandler == null) {
			mainHandler = new Handler(Looper.getMainLooper());
		}
		return mainHandler;
	}

	private static Context context() {
		Context ctx = ModelApplication.getInstance();
		return ctx != null ? ctx : BaseActivity.mContext;
	}

	private static void toast(final String msg, final int duration) {
		if (msg == null || msg.length() == 0) {
			return;
		}
		mainHandler().post(new Runnable() {
			@Override
			public void run() {
				Context ctx = context();
				if (ctx != null) {
					Toast.makeText(ctx, msg, duration).show();
				}
			}
		});
	}

	/** a toast of msg; nothing when there is no msg */
	public static void showToastWithDefault(String title, String msg) {
		toast(msg, Toast.LENGTH_SHORT);
	}

	/** a toast of msg from any thread; duration is a Toast.LENGTH_* value or milliseconds */
	public static void showMessageOnUiThread(String title, String msg, int duration) {
		toast(msg, duration == Toast.LENGTH_LONG || duration >= 3000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
	}

	public static void showMessage(String title, String msg) {
		toast(msg, Toast.LENGTH_SHORT);
	}

	public static void showToast(String msg) {
		toast(msg, Toast.LENGTH_SHORT);
	}

	public static void showNetworkError() {
		toast("请检查网络", Toast.LENGTH_SHORT);
	}

	/** a dialog with title and message; shown over the current screen when context is not one */
	public static void showLoadingDialog(final Context context, final String title, final String message) {
		mainHandler().post(new Runnable() {
			@Override
			public void run() {
				Context ctx = context instanceof Activity ? context : BaseActivity.mContext;
				if (!(ctx instanceof Activity) || ((Activity) ctx).isFinishing()) {
					toast(message, Toast.LENGTH_LONG);
					return;
				}
				new AlertDialog.Builder(ctx).setTitle(title).setMessage(message)
						.setPositiveButton("确定", null).show();
			}
		});
	}

	/** closes the loading dialogs */
	public static void reset() {
		mainHandler().post(new Runnable() {
			@Override
			public void run() {
				AppState.getInstance().dismissDialog(null);
				BaseActivity.dismissProgressDialog();
			}
		});
	}

	/** yuan without trailing zeros: 100 -> "100", 12.5 -> "12.5" */
	public static String formatDecimal(float value) {
		return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
	}

	/** width of text where a Chinese character counts 2 and a latin one 1 */
	public static int getDisplayWidth(String text) {
		int width = 0;
		for (int i = 0; i < text.length(); i++) {
			width += text.charAt(i) < 0x80 ? 1 : 2;
		}
		return width;
	}

	public static CharSequence getNoticeDetailText(Notice notice) {
		return getNoticeStateText(notice);
	}

	/** the state of a notice as the detail screens name it */
	public static CharSequence getNoticeStateText(Notice notice) {
		if (notice == null || notice.State == null) {
			return "";
		}
		switch (notice.State) {
		case prepare:
			return "审核中";
		case refuse:
			return "审核被拒";
		case employ:
			return "招聘";
		case lock:
			return "锁定";
		case working:
			return "工作中";
		case wait_pay:
			return "工作完成待支付";
		case pay_offline:
			return "线下付";
		case pay_later:
			return "正在支付";
		case finish:
			return "完成";
		case cancel:
			return "已取消";
		default:
			return "";
		}
	}

	/** a model's part in a work, as the work list names it */
	public static CharSequence getWorkText(VModelWork work) {
		if (work == null || work.EmployState == null) {
			return "";
		}
		String state = work.EmployState.toString();
		if (state.startsWith("request")) {
			return work.State == CommonDef.NoticeState.employ ? "已报名" : "已截止";
		}
		if (state.equals("employ") || state.startsWith("finish")) {
			return "被聘用";
		}
		return getNoticeStateText(work);
	}

	public static void removePreference(Context context, String name, String key, int mode) {
		context.getSharedPreferences(name, mode).edit().remove(key).commit();
	}
}
