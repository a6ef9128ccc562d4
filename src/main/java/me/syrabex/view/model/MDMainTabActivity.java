package me.syrabex.view.model;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import me.syrabex.api.AppState;
import me.syrabex.api.AlbumManager;
import me.syrabex.api.SyrabexApi;
import me.syrabex.event.EventBus;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.view.ConversationListActivity;

@SuppressLint({ "HandlerLeak", "CutPasteId" })
public class MDMainTabActivity extends TabActivity implements
		RadioGroup.OnCheckedChangeListener {

	// Tag names do not follow the tab roles: TAG_INFO is the contacts tab and TAG_SEARCH is the
	// account tab.
	public static final String TAG_SEARCH = "tab_tag_search";
	public static final String TAG_INFO = "tab_tag_info";
	private static final String TAG_HOME = "tab_tag_home";
	private static final String TAG_NEWS = "tab_tag_news";
	static final String TAG_MORE = "tab_tag_more";
	private TabHost tabHost;
	private RadioGroup tabGroup;
	private Intent homeIntent;
	private Intent newsIntent;
	private Intent contactsIntent;// 联系人intent
	private Intent accountIntent;
	RadioButton homeButton;
	RadioButton newsButton;
	RadioButton contactsButton;
	RadioButton accountButton;
	Drawable iconDrawable;
	// Set to the most recently created instance in onCreate.
	public static MDMainTabActivity current = null;
	String selectedTab = "";
	int newMsgToken = -1;
	int newImMsgToken = -1;
	boolean contactsVisited = false;

	public void refreshTabs() {
		selectedTab = AppState.getInstance().searchText;
		// A null searchText counts as home selected, matching the default branch in onResume; the
		// codes are "1" home, "999" news, "2" TAG_INFO and "3" TAG_SEARCH.
		if (selectedTab != null && !"1".equals(selectedTab)) {
			// 首页
			homeButton.setTextColor(Color.parseColor("#666666"));
			setTabIcon(homeButton, R.drawable.zmd);
		} else {
			homeButton.setTextColor(Color.parseColor("#FF488B"));
			setTabIcon(homeButton, R.drawable.zmdxz);
		}
		if ("999".equals(selectedTab)) {
			newsButton.setTextColor(Color.parseColor("#FF488B"));
			setTabIcon(newsButton, R.drawable.dqxz);
		} else {
			newsButton.setTextColor(Color.parseColor("#666666"));
			setTabIcon(newsButton, R.drawable.dq);
		}
		if ("2".equals(selectedTab)) {

			// Once contactsVisited is true the unread icon is used whatever the count; otherwise a
			// count of zero or less picks the plain icon and any positive count the unread one.
			if (!contactsVisited) {
				if (AppState.getInstance().getUnreadEmailCount() <= 0) {// 没有未读消息
					Drawable iconDrawable2 = getResources().getDrawable(
							R.drawable.lxrxz);
					iconDrawable2.setBounds(0, 0,
							iconDrawable2.getMinimumWidth(),
							iconDrawable2.getMinimumHeight());
					contactsButton.setCompoundDrawables(null, iconDrawable2,
							null, null);
					contactsButton.setVisibility(View.VISIBLE);
					contactsButton.setTextColor(Color.parseColor("#FF488B"));
					setTabIcon(contactsButton, R.drawable.lxrxz);
				} else {
					Drawable iconDrawable2 = getResources().getDrawable(
							R.drawable.lxr_noread_foucs);
					iconDrawable2.setBounds(0, 0,
							iconDrawable2.getMinimumWidth(),
							iconDrawable2.getMinimumHeight());
					contactsButton.setCompoundDrawables(null, iconDrawable2,
							null, null);
					contactsButton.setVisibility(View.VISIBLE);
					contactsButton.setTextColor(Color.parseColor("#FF488B"));

					setTabIcon(contactsButton, R.drawable.lxr_noread_foucs);
				}

			} else {
				Drawable iconDrawable2 = getResources().getDrawable(
						R.drawable.lxr_noread_foucs);
				iconDrawable2.setBounds(0, 0, iconDrawable2.getMinimumWidth(),
						iconDrawable2.getMinimumHeight());
				contactsButton.setCompoundDrawables(null, iconDrawable2, null,
						null);
				contactsButton.setVisibility(View.VISIBLE);
				contactsButton.setTextColor(Color.parseColor("#FF488B"));
				setTabIcon(contactsButton, R.drawable.lxr_noread_foucs);

			}
		} else {
			if (!contactsVisited) {
				if (AppState.getInstance().getUnreadEmailCount() <= 0) {// 没有未读消息
					Drawable iconDrawable2 = getResources().getDrawable(
							R.drawable.lxr);
					iconDrawable2.setBounds(0, 0,
							iconDrawable2.getMinimumWidth(),
							iconDrawable2.getMinimumHeight());
					contactsButton.setCompoundDrawables(null, iconDrawable2,
							null, null);
					contactsButton.setVisibility(View.VISIBLE);
					contactsButton.setTextColor(Color.parseColor("#666666"));
					setTabIcon(contactsButton, R.drawable.lxr);
				} else {
					Drawable iconDrawable2 = getResources().getDrawable(
							R.drawable.lxr_noread);
					iconDrawable2.setBounds(0, 0,
							iconDrawable2.getMinimumWidth(),
							iconDrawable2.getMinimumHeight());
					contactsButton.setCompoundDrawables(null, iconDrawable2,
							null, null);
					contactsButton.setVisibility(View.VISIBLE);
					contactsButton.setTextColor(Color.parseColor("#666666"));

					setTabIcon(contactsButton, R.drawable.lxr_noread);

				}
			} else {
				Drawable iconDrawable2 = getResources().getDrawable(
						R.drawable.lxr_noread);
				iconDrawable2.setBounds(0, 0, iconDrawable2.getMinimumWidth(),
						iconDrawable2.getMinimumHeight());
				contactsButton.setCompoundDrawables(null, iconDrawable2, null,
						null);
				contactsButton.setVisibility(View.VISIBLE);
				contactsButton.setTextColor(Color.parseColor("#666666"));
				setTabIcon(contactsButton, R.drawable.lxr_noread);

			}
		}
		if ("3".equals(selectedTab)) {
			Drawable iconDrawable2 = getResources().getDrawable(
					R.drawable.wdxz);
			iconDrawable2.setBounds(0, 0, iconDrawable2.getMinimumWidth(),
					iconDrawable2.getMinimumHeight());
			accountButton.setCompoundDrawables(null, iconDrawable2, null, null);
			accountButton.setVisibility(View.VISIBLE);
			accountButton.setTextColor(Color.parseColor("#FF488B"));
			setTabIcon(accountButton, R.drawable.wdxz);

		} else {
			Drawable iconDrawable2 = getResources().getDrawable(R.drawable.wd);
			iconDrawable2.setBounds(0, 0, iconDrawable2.getMinimumWidth(),
					iconDrawable2.getMinimumHeight());
			accountButton.setCompoundDrawables(null, iconDrawable2, null, null);
			accountButton.setVisibility(View.VISIBLE);
			accountButton.setTextColor(Color.parseColor("#666666"));

			setTabIcon(accountButton, R.drawable.wd);

		}
	}

	@Override
	protected void onResume() {
		selectedTab = AppState.getInstance().searchText;
		// Contacts is reset to the unselected look first; refreshTabs at the end recomputes every
		// tab from searchText.
		contactsButton.setTextColor(Color.parseColor("#666666"));
		setTabIcon(contactsButton, R.drawable.lxr);
		if (selectedTab != null) {
			// Calling setChecked on a button in tabGroup fires onCheckedChanged when the check
			// state changes, which rewrites searchText and calls refreshTabs; for "2" that also
			// repeats the serverConnected check.
			if (selectedTab.equals("999")) {
				EventBus.getInstance().dispatch("com.model.localmsg.opened",
						AppState.getInstance().pendingContent,
						AppState.getInstance().pendingTitle);
				newsButton.setChecked(true);
				// These literals must match the tags given in setupTabs, since setCurrentTabByTag
				// looks tabs up by tag.
				tabHost.setCurrentTabByTag("tab_tag_news");
				// Cleared after dispatch so the same pending content is sent only once.
				AppState.getInstance().pendingContent = null;
				AppState.getInstance().pendingTitle = null;
			} else if (selectedTab.equals("1")) {
				homeButton.setChecked(true);
				tabHost.setCurrentTabByTag("tab_tag_home");
			} else if (selectedTab.equals("2")) {
				contactsButton.setChecked(true);
				tabHost.setCurrentTabByTag("tab_tag_info");
			} else if (selectedTab.equals("3")) {
				accountButton.setChecked(true);
				tabHost.setCurrentTabByTag("tab_tag_search");
			}
		} else {
			homeButton.setChecked(true);
			tabHost.setCurrentTabByTag("tab_tag_home");
		}
		// Both type and id must be present, or photoUri is kept for a later resume; an unknown
		// type is still cleared, and a non-numeric id makes Long.parseLong throw before the clear.
		if (AppState.getInstance().photoUri != null) {
			String type = AppState.getInstance().photoUri.getQueryParameter("type");
			String id = AppState.getInstance().photoUri.getQueryParameter("id");
			if (type != null && id != null) {
				if (type.equals("notice")) {
					SyrabexApi.getInstance().loadNoticeDetailActivity(Long.parseLong(id), this);
				} else if (type.equals("model")) {
					AlbumManager.getInstance().openModelDetail(Long.parseLong(id), this, false);
				}
				AppState.getInstance().photoUri = null;
			}
		}
		super.onResume();
		refreshTabs();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.md_main);
		// 界面控件
		homeButton = (RadioButton) findViewById(R.id.radio_button0);
		newsButton = (RadioButton) findViewById(R.id.radio_button1);
		// Overrides the text the layout gives this button.
		newsButton.setText("档期");
		contactsButton = (RadioButton) findViewById(R.id.radio_button2);
		accountButton = (RadioButton) findViewById(R.id.radio_button3);
		tabGroup = (RadioGroup) findViewById(R.id.main_tab);
		tabGroup.setOnCheckedChangeListener(this);
		initIntents();
		setupTabs();
		current = this;

		try {
			// If registration throws, a token still at -1 is skipped in onDestroy; a failure on
			// the second call leaves the first registration in place.
			newImMsgToken = EventBus.getInstance().register("com.model.user.newimmsg",
					new NewImMsgListener(this));
			newMsgToken = EventBus.getInstance().register("com.model.user.newmsg",
					new NewMsgListener(this));
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// The update check runs on every creation of this activity.
		com.umeng.update.UmengUpdateAgent.update(this);
	}

	@Override
	public void onDestroy() {

		try {
			// A token of -1 means no registration is held; resetting it after unregistering keeps
			// a repeated call from unregistering twice.
			if (newImMsgToken >= 0) {
				EventBus.getInstance()
						.unregister("com.model.user.newimmsg", newImMsgToken);
				newImMsgToken = -1;
			}
			if (newMsgToken >= 0) {
				EventBus.getInstance().unregister("com.model.user.newmsg", newMsgToken);
				newMsgToken = -1;
			}
		} catch (Exception e) {

		}
		super.onDestroy();
	}

	private void initIntents() {
		homeIntent = new Intent(this, MDHomeActivity.class);
		newsIntent = new Intent(this, MDWorkActivity.class);
		// 联系人
		contactsIntent = new Intent(this, ConversationListActivity.class);
		// 我的
		accountIntent = new Intent(this, MDMyAccountActivity.class);
	}

	private void setupTabs() {
		tabHost = getTabHost();
		tabHost.addTab(createTabSpec(TAG_HOME, R.string.txt_zmd,
				R.drawable.zmd, homeIntent));

		// 档期
		tabHost.addTab(createTabSpec(TAG_NEWS, R.string.txt_dq, R.drawable.dq,
				newsIntent));
		// 声明一个新的标签，人脉
		tabHost.addTab(createTabSpec(TAG_INFO, R.string.txt_lxr, R.drawable.lxr,
				contactsIntent));
		// 我的
		tabHost.addTab(createTabSpec(TAG_SEARCH, R.string.txt_wd, R.drawable.wd,
				accountIntent));
	}

	private TabHost.TabSpec createTabSpec(String flag, int textId, int drawableId,
			Intent intent) {
		// flag becomes the tab's tag, the key later passed to setCurrentTabByTag.
		TabHost.TabSpec tabSpec = tabHost.newTabSpec(flag).setIndicator(
				getString(textId), getResources().getDrawable(drawableId))
				.setContent(intent);
		return tabSpec;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.radio_button0:
			AppState.getInstance().searchText = "1";
			tabHost.setCurrentTabByTag(TAG_HOME);
			refreshTabs();
			break;

		case R.id.radio_button2: // 联系人
			// Without a server connection only a toast is shown; the tab host and searchText stay
			// as they were.
			if (AppState.getInstance().serverConnected) {
				AppState.getInstance().canLoadMore = true;
				AppState.getInstance().lastId = null;
				AppState.getInstance().searchText = "2";
				tabHost.setCurrentTabByTag(TAG_INFO);
				contactsVisited = false;
				refreshTabs();
			} else {
				AppUtils.showToastWithDefault("", "请稍后再试");
			}
			break;
		case R.id.radio_button1: // 档期
			AppState.getInstance().flagAs = true;
			AppState.getInstance().searchText = "999";
			tabHost.setCurrentTabByTag(TAG_NEWS);
			refreshTabs();
			break;
		case R.id.radio_button3: // 我的
			AppState.getInstance().searchText = "3";
			tabHost.setCurrentTabByTag(TAG_SEARCH);
			refreshTabs();
			break;
		}

	}

	/**
	 * 设置控件的上边的图标
	 */
	private void setTabIcon(RadioButton rb, int resouceId) {
		// setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
		// to its minimum size first.
		iconDrawable = getResources().getDrawable(resouceId);
		iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(),
				iconDrawable.getMinimumHeight());
		rb.setCompoundDrawables(null, iconDrawable, null, null);
	}

}
