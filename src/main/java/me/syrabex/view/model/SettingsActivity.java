/*
 * Settings screen. onCreate inflates mdsetting and binds six clickable views, with the activity
 * itself as their listener. onClick switches on the view id to go back, open account management,
 * feedback, about or contact screens, or log out. The logout branch clears the shared session in
 * AppState.
 */
package me.syrabex.view.model;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.syrabex.api.AppState;
import me.syrabex.api.UserService;
import me.syrabex.app.ModelApplication;
import me.syrabex.model_client.R;
import me.syrabex.view.AboutActivity;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.guest.LoginActivity;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    private TextView backButton;
    private TextView exitButton;
    private TextView feedbackButton;
    private TextView aboutButton;
    private TextView contactUsButton;


    private LinearLayout userManagementLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mdsetting);
        initViews();
        initExtras();
    }

    /**
     * Empty; onCreate calls it after initViews.
     */
    private void initExtras() {
    }

    /**
     * Each id must exist in mdsetting, because the findViewById results are cast and used without
     * null checks.
     */
    private void initViews() {
        backButton = (TextView) findViewById(R.id.btn_back);
        exitButton = (TextView) findViewById(R.id.btn_exit);
        aboutButton = (TextView) findViewById(R.id.btn_about);
        feedbackButton = (TextView)findViewById(R.id.btn_feedback);
        contactUsButton = (TextView)findViewById(R.id.btn_ContactUs);
        userManagementLayout = (LinearLayout)findViewById(R.id.lly_userManagement);

        backButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        feedbackButton.setOnClickListener(this);
        aboutButton.setOnClickListener(this);
        contactUsButton.setOnClickListener(this);
        userManagementLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One Intent is built per click and gets its target class only in the branch that starts
        // it. Ids not listed in the switch do nothing.
        Intent i = new Intent();
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.lly_userManagement:
                i.setClass(mContext, AccountManagementActivity.class);
                startActivity(i);
                break;
            case R.id.btn_feedback:
                i.setClass(mContext, FeedbackActivity.class);
                startActivity(i);
                break;
            case R.id.btn_about:
                i.setClass(mContext, AboutActivity.class);
                startActivity(i);
                break;
            case R.id.btn_ContactUs://  联系我们
                i.setClass(mContext, ContactUsActivity.class);
                startActivity(i);
                break;
            case R.id.btn_exit:
                // Logout starts LoginActivity first. It then calls logout2 and clears currentUser
                // and token. saveUserCache runs after that, so the cleared session is what gets
                // stored, and finishAll runs last.
                i.setClass(mContext, LoginActivity.class);
                startActivity(i);
                UserService.getInstance().logout2();
                AppState.getInstance().currentUser = null;
                AppState.getInstance().token = null;
                AppState.getInstance().saveUserCache();
                ModelApplication.finishAll();
                break;
            default:
                break;
        }
    }

}
