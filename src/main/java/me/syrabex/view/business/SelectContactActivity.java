/*
 * Lets the user pick contacts to invite from the friends copied out of AppState, shown in an
 * ExpandableListView with a letter index beside it. Row taps go to SelectContactChildClickListener
 * and index touches go to SelectContactLetterListener. The chosen user ids live in
 * AppState.pendingIds: onSelectionChanged replaces them and the back button clears them, so the
 * inviting page reads them once this one finishes.
 */
package me.syrabex.view.business;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.model.main.entities.UserFriend;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.adapter.SelectContactAdapter;
import me.syrabex.widget.AssortView;

/**
 * 从联系人中选择要邀请的艺人（按首字母分组）
 */
@SuppressLint("HandlerLeak")
public class SelectContactActivity extends BaseActivity implements View.OnClickListener {

	TextView backButton;
	TextView okButton;
	ExpandableListView listView;
	AssortView assortView;
	SelectContactAdapter adapter;
	/** 全部联系人 */
	List<UserFriend> friends = new ArrayList<UserFriend>();
	/** 其中的艺人 */
	List<UserFriend> modelFriends = new ArrayList<UserFriend>();
	int selectCount;
	Handler handler = new SelectContactHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_contact);
		// selectCount arrives as a string extra; a missing or non-numeric value makes parseInt
		// throw, and onCreate fails.
		selectCount = Integer.parseInt(getIntent().getStringExtra("selectCount"));
		// Starts from an empty selection so that ids left from an earlier pick are not returned.
		AppState.getInstance().pendingIds.clear();
		friends.addAll(AppState.getInstance().friends);

		backButton = (TextView) findViewById(R.id.btn_back);
		okButton = (TextView) findViewById(R.id.btn_ok);
		listView = (ExpandableListView) findViewById(R.id.lst_view_contact);
		assortView = (AssortView) findViewById(R.id.assort);
		// The adapter starts with an empty list; message 1 goes to SelectContactHandler only at
		// the end of onCreate, after every view and listener is set.
		adapter = new SelectContactAdapter(this, new ArrayList<UserFriend>());
		listView.setAdapter(adapter);
		listView.setOnChildClickListener(new SelectContactChildClickListener(this));
		assortView.setOnTouchAssortListener(new SelectContactLetterListener(this));
		backButton.setOnClickListener(this);
		okButton.setOnClickListener(this);

		handler.sendEmptyMessage(1);
	}

	/** 最多可选的人数 */
	public int getMaxSelectCount() {
		return selectCount;
	}

	/** 选中的用户ID，返回后由邀请页读取 */
	public void onSelectionChanged(List<Integer> selected) {
		AppState.getInstance().pendingIds.clear();
		AppState.getInstance().pendingIds.addAll(selected);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			AppState.getInstance().pendingIds.clear();
			finish();
			break;
		case R.id.btn_ok:
			finish();
			break;
		default:
			break;
		}
	}
}
