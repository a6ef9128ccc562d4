/*
 * Message handler for the body profile screen. Result callbacks such as LegResultCallback and
 * ShoeSizeResultCallback send codes here. This handler turns those codes into toasts, text
 * updates, scrolling or exit.
 */
package me.syrabex.view.model;

import android.os.Handler;
import android.os.Message;
import android.widget.ScrollView;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class PerfectBodyHandler extends Handler {
	final MDPerfectBodyActivity activity;
	PerfectBodyHandler(MDPerfectBodyActivity activity) {
		// The no-argument Handler constructor binds to the constructing thread's Looper, so this
		// handler must be built on the UI thread to change these views.
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 1.用户资料修改成功。2.用户资料修改失败。10.居住地修改成功。20.身材修改成功。406.提示后退出。
		MDPerfectBodyActivity.currentUser = AppState.getInstance().currentUser;
		// currentUser is refreshed from AppState before every message, so code 10 shows the latest
		// City.
		switch (msg.what) {
		case 1:
			AppUtils.showToastWithDefault("", "修改成功");
			break;
		case 2:
			AppUtils.showToastWithDefault("", activity.inputText);
			break;
		case 406:
			AppUtils.showToastWithDefault("", activity.inputText);
			activity.exitActivity(activity);
			break;
		case 15:
			AppUtils.showToastWithDefault("", "修改成功");
			break;
		case 7:
		{
			activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
			break;
		}
		case 10:
		{
			AppUtils.showToastWithDefault("", "修改成功");
			activity.addressText.setText(MDPerfectBodyActivity.currentUser.City+"");
			break;
		}
		case 20:
		{
			// For code 20, arg1 picks the field and obj carries the text. Case 2 instead expects
			// an Integer[] of bust, waist and hip: {86, 60, 88} shows as "86-", "60-", "88".
			switch (msg.arg1) {
			case 0://身高
				activity.heightText.setText(msg.obj.toString());
				break;
			case 1://体重
				activity.weightText.setText(msg.obj.toString());
				break;
			case 2://围度
				activity.bustText.setText(((Integer[])msg.obj)[0]+"-");
				activity.waistText.setText(((Integer[])msg.obj)[1]+"-");
				activity.hipText.setText(((Integer[])msg.obj)[2]+"");
				break;
			case 3://罩杯
				// The cup number comes from arg2 and is shown with a trailing "-"; the cup letter
				// text comes from obj.
				String cups = msg.arg2 + "-";
				activity.cupSizeText.setText(cups);
				activity.cupText.setText(msg.obj.toString());
				break;
			case 4://腿长
				activity.legText.setText(msg.obj.toString());
				break;
			case 5://鞋号
				activity.shoeSizeText.setText(msg.obj.toString());
				break;

			default:
				break;
			}
			break;
		}

		default:
			break;
		}
		super.handleMessage(msg);
	}
}
