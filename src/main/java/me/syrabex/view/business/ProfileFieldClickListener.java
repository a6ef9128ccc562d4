/*
 * Confirm handler shared by the detail screen's text-edit dialogs, where type picks the profile
 * field. Type 1 is company intro, 2 introduction, 3 company name, 4 production url, 5 shop name, 6
 * shop url and 7 company url. Blank input shows a field-specific toast and keeps the dialog open.
 * Otherwise the trimmed text, with newlines removed, is sent alone in a new User to
 * updateUserInfo. A per-field callback that holds the EditText applies the value when the reply
 * arrives.
 */
package me.syrabex.view.business;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.model.main.entities.User;

import me.syrabex.api.BusinessApi;
import me.syrabex.util.AppUtils;

class ProfileFieldClickListener implements View.OnClickListener {
    final BNDetaileActivity activity;
    /**
     * A type outside 1 to 7 makes a click do nothing.
     */
    private final int type;
    private final EditText editText;
    private final Dialog dialog;

    ProfileFieldClickListener(BNDetaileActivity activity, int type, EditText editText, Dialog dialog) {
        this.activity = activity;
        this.type = type;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Every branch follows the same steps; only the User field, the empty-input message and
        // the callback class differ.
        if (type == 1) {
            // trim() drops leading and trailing whitespace, so input made only of spaces or
            // newlines counts as blank.
            if (editText.getText().toString().trim().equals("")) {
                AppUtils.showToastWithDefault("完善信息", "请输入公司介绍");
            } else {
                User user = new User();
                // Newlines are removed after trimming, so "a\nb" is sent as "ab".
                // ProfileFieldUpdateCallback rebuilds the same value from the EditText when the
                // reply arrives.
                user.CompanyIntro = editText.getText().toString().trim().replaceAll("\n", "");
                BusinessApi.getInstance().updateUserInfo(user, new ProfileFieldUpdateCallback(this, editText));
                // The dialog closes at once, before the server replies, and the callback reports
                // the outcome later.
                dialog.dismiss();
            }
        } else if(type == 2) {
            if (editText.getText().toString().trim().equals("")) {
                AppUtils.showToastWithDefault("完善信息", "请输入简介");
            } else {
                User user = new User();
                user.Introduction = editText.getText().toString().trim().replaceAll("\n", "");
                BusinessApi.getInstance().updateUserInfo(user, new IntroductionUpdateCallback(this, editText));
                dialog.dismiss();
            }
        } else if(type == 3) {
            if (editText.getText().toString().trim().equals("")) {
                AppUtils.showToastWithDefault("完善信息", "请输入公司名称");
            } else {
                User user = new User();
                user.CompanyName = editText.getText().toString().trim().replaceAll("\n", "");
                BusinessApi.getInstance().updateUserInfo(user, new CompanyNameUpdateCallback(this, editText));
                dialog.dismiss();
            }
        } else if(type == 4) {
            if (editText.getText().toString().trim().equals("")) {
                AppUtils.showToastWithDefault("完善信息", "请输入摄影作品网址");
            } else {
                User user = new User();
                user.ProductionUrl = editText.getText().toString().trim().replaceAll("\n", "");
                BusinessApi.getInstance().updateUserInfo(user, new ProductionUrlUpdateCallback(this, editText));
                dialog.dismiss();
            }
        } else if(type == 5) {
            if (editText.getText().toString().trim().equals("")) {
                AppUtils.showToastWithDefault("完善信息", "请输入网店名称");
            } else {
                User user = new User();
                user.ShopName = editText.getText().toString().trim().replaceAll("\n", "");
                BusinessApi.getInstance().updateUserInfo(user, new ShopNameUpdateCallback(this, editText));
                dialog.dismiss();
            }
        } else if(type == 6) {
            if (editText.getText().toString().trim().equals("")) {
                AppUtils.showToastWithDefault("完善信息", "请输入网店网址");
            } else {
                User user = new User();
                user.ShopUrl= editText.getText().toString().trim().replaceAll("\n", "");
                BusinessApi.getInstance().updateUserInfo(user, new ShopUrlUpdateCallback(this, editText));
                dialog.dismiss();
            }
        } else if(type == 7) {
            if (editText.getText().toString().trim().equals("")) {
                AppUtils.showToastWithDefault("完善信息", "请输入公司网址");
            } else {
                User user = new User();
                user.CompanyUrl = editText.getText().toString().trim().replaceAll("\n", "");
                BusinessApi.getInstance().updateUserInfo(user, new CompanyUrlUpdateCallback(this, editText));
                dialog.dismiss();
            }
        }
    }
}
