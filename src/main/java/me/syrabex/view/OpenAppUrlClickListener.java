package me.syrabex.view;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class OpenAppUrlClickListener implements View.OnClickListener {
	final BaseActivity activity;
	private final Dialog dialog;
	private final JSONObject appInfo;

	OpenAppUrlClickListener(BaseActivity paramBaseActivity,
			Dialog paramDialog, JSONObject paramJSONObject) {
		activity = paramBaseActivity;
		dialog = paramDialog;
		appInfo = paramJSONObject;
	}

	public void onClick(View paramView) {
		try {
			dialog.dismiss();
			Intent localIntent = new Intent();
			localIntent.setAction("android.intent.action.VIEW");
			Uri localUri = Uri.parse(appInfo.getString("AppUrl"));
			localIntent.setData(localUri);
			activity.startActivity(localIntent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
