/*
 * Builds a share screen for the current user from AppState. fillUserInfo fills in measurements,
 * extra labels, experience and a preset message, and onActivityResult refreshes parts of the
 * screen when the edit screens return. The edit buttons open MDDetaileActivity (request 200) or
 * MDShareLabelActivity (request 400), the masked area opens a photo action sheet, and the next
 * button passes the trimmed message text to ShareLastActivity. Results are handled by request code
 * alone, and their data is read from AppState rather than from the returned intent.
 */
package me.syrabex.view.model;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.model.main.entities.User;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;
import me.syrabex.widget.ActionDialog;

@SuppressLint("HandlerLeak")
public class ShareActivity extends BaseActivity implements OnClickListener {

	TextView backButton;

	TextView userMessageText;

	TextView userLabelText;

	LinearLayout experienceLayout;

	User user;

	RelativeLayout maskLayout;

	ImageView editDataButton;
	ImageView editTypeButton;
	ImageView editLayoutButton;
	TextView editStatusText;
	TextView nextButton;
	EditText contentEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share);
		bindViews();
		fillUserInfo();
	}

	@SuppressWarnings("deprecation")
	private void fillUserInfo() {
		user = AppState.getInstance().currentUser;
		if (user != null) {

			// Joins each present field with "/" and no leading separator: height 170 and shoe size
			// 38 give "身高170cm/鞋码38". Measurements are added only when bust, waist and hip are all
			// set.
			String m = "";
			if (user.Height != null) {
				m = "身高" + user.Height + "cm";
			}
			if (user.Bust != null && user.Waist != null && user.Hip != null) {
				if (m.equals("")) {
					m = "三围" + user.Bust + "-" + user.Waist + "-" + user.Hip;
				} else {
					m += "/三围" + user.Bust + "-" + user.Waist + "-" + user.Hip;
				}
			}
			if (user.ShoeSize != null) {
				if (m.equals("")) {
					m = "鞋码" + user.ShoeSize;
				} else {
					m += "/鞋码" + user.ShoeSize;
				}
			}
			if (user.Leg != null) {
				if (m.equals("")) {
					m = "腿长" + user.Leg;
				} else {
					m += "/腿长" + user.Leg;

				}
			}

			// When no field is set, the text view keeps whatever it already shows.
			if (!m.equals("")) {
				userMessageText.setText(m);
			}

			if (user.UserLabel != null) {
				// Keeps the space-separated labels that are not listed in modellabelstyle, each
				// followed by "、", then drops the last separator: "a b c" with b listed gives
				// "a、c".
				String hash[] = user.UserLabel.split(" ");
				String label = null;
				for (String hb : hash) {
					// A missing config or label list returns from fillUserInfo entirely, so the
					// experience rows and the message are not filled either.
					if (AppState.getInstance().citysConfig == null || AppState.getInstance().citysConfig.modellabelstyle == null) {
						return;
					}
					boolean hasCard = false;
					for (String k : AppState.getInstance().citysConfig.modellabelstyle) {
						if (hb.equals(k)) {
							hasCard = true;
						}
					}
					if (!hasCard) {
						if (label != null) {
							label += hb + "、";
						} else {
							label = hb + "、";
						}
					}
				}

				if (label != null) {
					userLabelText.setText(label.substring(0, label.length() - 1));
				}
			}

			// One icon row per experience entry, or a single placeholder row when there are none.
			// removeAllViews comes first because fillUserInfo runs again after request 200.
			if (user.Experience.size() > 0) {
				experienceLayout.removeAllViews();
				Drawable drawable = getResources().getDrawable(R.drawable.honor_item_icon);
				// setCompoundDrawables draws with the drawable's own bounds, so they are set to
				// its minimum size first.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				for (int i = 0; i < user.Experience.size(); i++) {
					TextView textView = new TextView(mContext);
					textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					textView.setText("  " + user.Experience.get(i).Value);
					textView.setPadding(10, 10, 10, 10);
					textView.setTextColor(Color.BLACK);
					textView.setCompoundDrawables(drawable, null, null, null);
					experienceLayout.addView(textView);
				}
			} else {
				experienceLayout.removeAllViews();
				TextView textView = new TextView(mContext);
				textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				textView.setText("未提供");
				textView.setGravity(Gravity.LEFT);
				textView.setPadding(10, 10, 10, 10);
				textView.setTextColor(Color.BLACK);
				experienceLayout.addView(textView);
			}
			// Joins stringList with "、" and no trailing separator, then puts it and pendingUrl in
			// red inside the preset HTML message. With an empty list, only a hint is shown.
			if (AppState.getInstance().stringList.size() > 0) {
				String content = "";
				for (int i = 0; i < AppState.getInstance().stringList.size(); i++) {
					if (i == AppState.getInstance().stringList.size() - 1) {
						content += AppState.getInstance().stringList.get(i);
					} else {
						content += AppState.getInstance().stringList.get(i) + "、";
					}
				}
				contentEdit.setText(Html
						.fromHtml("各位亲们好！我<font color=#ff4d4d>"
								+ AppState.getInstance().pendingUrl
								+ "</font>"
								+ "的<font color=#ff4d4d>"
								+ content
								+ "</font>"
								+ "有空，通告和工作什么的大家猛砸我吧！"));

			} else {
				contentEdit.setHint("各位亲们好！我X月的X日、X日、X日有空、通告和工作什么的大家猛砸我吧！");
			}
		}
	}

	private void bindViews() {
		backButton = (TextView) findViewById(R.id.btn_back);
		userMessageText = (TextView) findViewById(R.id.txt_userMessage);
		userLabelText = (TextView) findViewById(R.id.txt_userLable);
		experienceLayout = (LinearLayout) findViewById(R.id.lly_ll);
		maskLayout = (RelativeLayout) findViewById(R.id.rlly_mk);
		editStatusText=(TextView)findViewById(R.id.txt_isEdit);
		nextButton=(TextView)findViewById(R.id.btn_nex);
		editDataButton=(ImageView)findViewById(R.id.img_editUserData);
		editTypeButton=(ImageView)findViewById(R.id.img_editUserType);
		editLayoutButton=(ImageView)findViewById(R.id.img_editUserLL);
		contentEdit=(EditText)findViewById(R.id.edt_Content);
		
		editDataButton.setOnClickListener(this);
		editTypeButton.setOnClickListener(this);
		editLayoutButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		maskLayout.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_nex:
			Intent intent=new Intent();
			intent.setClass(mContext, ShareLastActivity.class);
			// The extra is omitted when the trimmed text is empty, so the next screen then
			// receives no "edt_Content".
			if(!contentEdit.getText().toString().trim().equals("")){
				intent.putExtra("edt_Content", contentEdit.getText().toString().trim());
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case R.id.rlly_mk:
			showPhotoDialog();
			break;
		// Both edit buttons open the same detail screen under request 200.
		case R.id.img_editUserData:
		case R.id.img_editUserLL:
			Intent intent2=new Intent();
			intent2.setClass(mContext, MDDetaileActivity.class);
			intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(intent2, 200);
			break;
		case R.id.img_editUserType:
			Intent intent3=new Intent();
			intent3.setClass(mContext, MDShareLabelActivity.class);
			intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(intent3, 400);
			break;
		}
	}

	
	/**
	 * Shows an ActionDialog built with an empty bundle and relabels its buttons after show(). Each
	 * button's listener receives the dialog itself.
	 */
	private void showPhotoDialog() {
		Bundle bundle = new Bundle();
		Dialog actionSheet = new ActionDialog(this, R.style.MyDialog, bundle);
		Window window = actionSheet.getWindow();
		window.setWindowAnimations(R.style.dialogWindowAnim);
		actionSheet.show();
		actionSheet.setCanceledOnTouchOutside(true);
		Button btnCancel = (Button) actionSheet.findViewById(R.id.btn_take_cancel);
		Button btnTake = (Button) actionSheet.findViewById(R.id.bt_Camera);
		Button btnChoose = (Button) actionSheet.findViewById(R.id.bt_Photo);
		btnTake.setText("从星河相册选择");
		btnTake.setTextColor(Color.parseColor("#00a5c5"));
		btnChoose.setText("从相册选择");
		btnCancel.setOnClickListener(new ShareCancelListener(this, actionSheet));
		btnTake.setOnClickListener(new SharePhotoFlagZeroListener(this, actionSheet));
		btnChoose.setOnClickListener(new SharePhotoFlagOneListener(this, actionSheet));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is never checked, so the refresh also runs when the edit screen was
		// cancelled.
		if (requestCode == 200) {
			fillUserInfo();
		}
		if (requestCode == 400) {
			if (AppState.getInstance().selectedLabel != null) {
				userLabelText.setText(AppState.getInstance().selectedLabel);
			}
		}
		// For request 300, the status text switches to the edited state only when AppState holds
		// an avatar bitmap.
		if(requestCode ==300){
			if(AppState.getInstance().avatarBitmap!=null){
				editStatusText.setText("模卡已编辑");
				editStatusText.setTextColor(Color.parseColor("#53B2DE"));
				Drawable drawable = getResources().getDrawable(R.drawable.share_edit_img);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				editStatusText.setCompoundDrawables(drawable, null, null, null);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
