/*
 * Dismisses the given dialog and opens the AppUrl value from the JSON object with a VIEW intent.
 */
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

	OpenAppUrlClickListener(BaseActivity baseActivity,
			Dialog updateDialog, JSONObject updateInfo) {
		activity = baseActivity;
		dialog = updateDialog;
		appInfo = updateInfo;
	}

	public void onClick(View v) {
		try {
			// The dialog is dismissed first, so it closes even when AppUrl is missing and the
			// JSONException is only printed.
			dialog.dismiss();
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri uri = Uri.parse(appInfo.getString("AppUrl"));
			intent.setData(uri);
			activity.startActivity(intent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
