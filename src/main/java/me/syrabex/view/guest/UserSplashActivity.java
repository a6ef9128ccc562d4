/*
 * Shows the current user's avatar and nickname on a welcome screen, then runs a one-second fade on
 * the avatar whose events go to a SplashAnimationListener built with this activity.
 */
package me.syrabex.view.guest;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.model.main.entities.User;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;

@SuppressLint("SimpleDateFormat")
public class UserSplashActivity extends BaseActivity {

	private TextView nickNameView;
	/**
	 * Static, so it is shared by every instance of this activity; initViews reassigns it on each
	 * creation.
	 */
	public static ImageView userPhoto;
	User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_welcome);
		// Must run before bindUser and startFadeIn, since both use the views it looks up.
		initViews();
		bindUser();
		startFadeIn();
	}

	private void bindUser() {
		user = AppState.getInstance().currentUser;
		// The image loads only when there is a user with a non-empty HeadImg; otherwise the view
		// keeps what the layout gave it.
		if(user!=null&&user.HeadImg!=null&&!user.HeadImg.equals("")){
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(user.HeadImg, userPhoto);
		}
		if(user!=null){
			nickNameView.setText(user.NickName);
		}
	}

	private void initViews() {
		userPhoto = (ImageView) findViewById(R.id.img_userPhoto_user);
		nickNameView = (TextView) findViewById(R.id.txt_NickName);
	}

	private void startFadeIn() {
		// Alpha goes from 0.8 to 1 over 1000 ms, so the avatar brightens slightly rather than
		// appearing from invisible.
		Animation fadeIn = new AlphaAnimation(0.8f, 1f);
		fadeIn.setDuration(1000);
		fadeIn.setAnimationListener(new SplashAnimationListener(this));
		userPhoto.startAnimation(fadeIn);
	}

}
