/*
 * Applies UI updates for MDAuthenticationActivity from the messages its network listeners post.
 * Codes 2 and 4 show a success toast and refresh user info, and code 2 also hides the upload
 * layout. Code 3 shows resultMessage, code 20 writes one updated measurement into the text view
 * that arg1 selects, code 1 shows the stored identity photo, and code 7 scrolls to the bottom. Any
 * other code is ignored.
 */
package me.syrabex.view.model;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ScrollView;

import com.nostra13.universalimageloader.core.ImageLoader;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

/**
 * @see android.os.Handler
 */
class AuthHandler extends Handler
{
	final MDAuthenticationActivity activity;

	AuthHandler(final MDAuthenticationActivity authActivity)
	{
		super();
		activity = authActivity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 2: // 提交成功
				AppUtils.showToastWithDefault("", "提交成功");
				activity.uploadHideLayout.setVisibility(View.GONE);
				activity.refreshUserInfo();
				break;
			case 3: // 显示错误信息
				AppUtils.showToastWithDefault("", activity.resultMessage);
				break;
			case 20: // 修改信息
				// arg1 selects the field: 0 is height, 2 is the bust-waist-hip array, 3 is cup, 4
				// is leg and 5 is shoe size. Any other value changes nothing.
				switch (msg.arg1)
				{
					case 0:
						activity.heightText.setText(msg.obj.toString());
						break;
					case 2:
						// For the array {86, 60, 88} the three fields read '86-', '60-' and '88'.
						activity.bustText.setText(((Integer[]) msg.obj)[0] + "-");
						activity.waistText.setText(((Integer[]) msg.obj)[1] + "-");
						activity.hipText.setText(((Integer[]) msg.obj)[2] + "");
						break;
					case 3:
						activity.cupNumberText.setText(msg.arg2 + "-");
						activity.cupText.setText(msg.obj.toString());
						break;
					case 4:
						activity.legText.setText(msg.obj.toString());
						break;
					case 5:
						activity.shoeSizeText.setText(msg.obj.toString());
						break;
					default:
						break;
				}
				break;
			case 1: // 显示身份照片
				// Without an identity URL the upload layout stays visible.
				if (AppState.getInstance().currentUser.IdentityUrl != null)
				{
					// arg1 1 skips loading the image but still hides the upload layout.
					if (msg.arg1 != 1)
					{
						// The literal text model_token in the stored URL is replaced with the
						// current session token before the image is loaded.
						ImageLoader.getInstance().displayImage(AppState.getInstance().currentUser.IdentityUrl
								.replace("model_token", AppState.getInstance().token), activity.papersUploadImage);
					}

					activity.uploadHideLayout.setVisibility(View.GONE);
				}
				break;
			case 4: // 提交成功
				AppUtils.showToastWithDefault("", "提交成功");
				activity.refreshUserInfo();
				break;
			case 7:
			{
				activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
				// 让滚动视图滚动到底部
				break;
			}
			default:
				break;
		}
	}

}
