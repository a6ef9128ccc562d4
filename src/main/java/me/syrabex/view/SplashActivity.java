/*
 * Splash screen that turns on push messages, sends notification taps to its click handler, and
 * requests the first page of albums. It passes the start time so the callback can keep the splash
 * up for at least a second.
 */
package me.syrabex.view;

import android.os.Bundle;
import android.os.Handler;

import com.model.main.entities.User;
import com.umeng.message.PushAgent;

import java.util.Calendar;

import me.syrabex.api.AlbumManager;
import me.syrabex.model_client.R;

/**
 * 启动页：加载首页数据（至少显示一秒），然后进入主界面
 */
public class SplashActivity extends BaseActivity {

	User user;
	String pendingLog;
	Handler delayHandler = new SplashHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		PushAgent pushAgent = PushAgent.getInstance(mContext);
		pushAgent.enable();
		pushAgent.setNotificationClickHandler(new SplashPushClickHandler(this));

		// Taken before the request so the callback can measure how long loading took.
		long startTime = Calendar.getInstance().getTimeInMillis();
		AlbumManager.getInstance().getFirstPage(new SplashTaskCallback(this, startTime));
	}
}
