/*
 * Lists the users attached to the notice held in AppState.currentNotice, through a
 * GroupUserAdapter built over the users field. Tapping a row goes to UserItemClickListener.
 * handleUserAction asks UserService to add the user as a contact, and the result goes to a
 * ContactResultCallback carrying the user id and action. showAlertDialog builds a confirm/cancel
 * MessageDialog3 whose OK button is handled by AlertOkClickListener.
 */
package me.syrabex.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.model.main.entities.Notice;
import com.model.main.entities.output.VUser_Model;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.api.UserService;
import me.syrabex.model_client.R;
import me.syrabex.view.adapter.GroupUserAdapter;
import me.syrabex.widget.MessageDialog3;

public class GroupUserListActivity extends BaseActivity implements
		View.OnClickListener {

	TextView backButton;

	ListView userListView;

	GroupUserAdapter userAdapter;

	Handler handler;

	List<VUser_Model> users = new ArrayList<VUser_Model>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_user_list);
		initViews(); 
		// Runs after initViews because it uses userAdapter, which initViews creates.
		refreshUsers();

	}

	private void refreshUsers() {

		// If there is no current notice, or it has no models, the adapter is left as it was.
		Notice n = AppState.getInstance().currentNotice;
		if (n != null && n.models != null) {
			userAdapter.getUsers().clear();
			userAdapter.setUsers(n.models);
			userAdapter.notifyDataSetChanged();
		}
	}

	private void initViews() {
		backButton = (TextView) findViewById(R.id.btn_back);
		userListView = (ListView) findViewById(R.id.user_lst);
		userAdapter = new GroupUserAdapter(users, GroupUserListActivity.this);
		userListView.setAdapter(userAdapter);

		backButton.setOnClickListener(this);

		userListView.setOnItemClickListener(new UserItemClickListener(this));

	}
	
	final void handleUserAction(long userId, final String action){

		// A new no-argument Handler is bound to the Looper of the calling thread, replacing any
		// earlier one on every call.
		handler = new Handler();
		UserService.getInstance().addContact(userId, new ContactResultCallback(this, userId, action));

	}
	
	final void showAlertDialog(String content, final String action, final Activity acticity) {
		
		// The dialog is shown before its views are looked up. A Dialog runs onCreate on its first
		// show, so content set there can only be found afterwards.
		final Dialog dialog = new MessageDialog3(acticity, R.style.MyDialog, true, content);// 创建Dialog并设置样式主题
		dialog.show();// 显示dialog
		// Touches outside the dialog are ignored, so it closes through its buttons or the back
		// key.
		dialog.setCanceledOnTouchOutside(false);

		TextView ok =  (TextView) dialog.findViewById(R.id.alert_ok);
		TextView title= (TextView) dialog.findViewById(R.id.alert_title);
		ok.setOnClickListener(new AlertOkClickListener(this, acticity, action, dialog));
		
		TextView cancel =  (TextView) dialog.findViewById(R.id.alert_back);
		title.setText("提示信息");
		ok.setText("确定");
		cancel.setText("取消");
	    cancel.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				dialog.dismiss(); 
			}
		});
	    // touchListener is a field initializer, so it is already set here even though it is
	    // declared below this method.
	    ok.setOnTouchListener(touchListener);
	    cancel.setOnTouchListener(touchListener);}
	
	protected View.OnTouchListener touchListener = new DialogButtonTouchListener(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		default:
			break;
		}
	}
}
