package me.syrabex.view.guest;

import android.content.Intent;
import android.view.animation.Animation;

import me.syrabex.view.business.MainTabActivity;

// At the end of the welcome fade the user goes on to the main screen.
class SplashAnimationListener implements Animation.AnimationListener {
	final UserSplashActivity activity;

	SplashAnimationListener(UserSplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		Intent intent = new Intent();
		intent.setClass(activity, MainTabActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
}
