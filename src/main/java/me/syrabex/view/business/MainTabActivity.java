package me.syrabex.view.business;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TabHost;

import me.syrabex.api.AppState;
import me.syrabex.api.BusinessApi;
import me.syrabex.event.EventBus;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.view.ConversationListActivity;
import me.syrabex.view.HomePageActivity;
import me.syrabex.view.PiazzaActivity;
import me.syrabex.view.guest.LoginActivity;
import me.syrabex.view.model.MDMyAccountActivity;
import me.syrabex.view.model.MDMyWorkActivity;
import me.syrabex.widget.MyRadioGroup;

/**
 * 主Tab类
 */
@SuppressLint({ "HandlerLeak", "CutPasteId" })
public class MainTabActivity extends TabActivity implements MyRadioGroup.OnCheckedIdChangeListener
{
	// 顶级窗体
	public static MainTabActivity instance;
	// 活动中的窗体
	public static MainTabActivity activeInstance;

	// Tab Tags
	public static final String TAB_TAG_INFO = "tab_tag_info";
	public static final String TAB_TAG_SEARCH = "tab_tag_search";
	static final String TAB_TAG_PIAZZA = "tab_tag_piazza";
	private static final String TAB_TAG_HOME = "tab_tag_home";
	private static final String TAB_TAG_NEWS = "tab_tag_news";

	Drawable indicatorDrawable;
	// Intents
	private Intent homeIntent;
	private Intent newsIntent;
	private Intent infoIntent;
	private Intent searchIntent;
	private Intent piazzaIntent;

	String selectedTab = "";
	RadioButton homeTab;
	RadioButton newsTab;
	RadioButton infoTab;
	RadioButton searchTab;
	RadioButton piazzaTab;

	int newMsgCallbackId = -1;
	int newImMsgCallbackId = -1;

	boolean badgeDismissed = false;

	// UI Components;
	private MyRadioGroup tabGroup;
	private TabHost tabHost;

	// 当resume时，根据当前选中的tab切换
	protected void onResume()
	{

		// Logged-out users lose the stored tab code, so the null branch below falls back to the
		// home tab.
		if (AppState.getInstance().currentUser == null)
		{
			AppState.getInstance().searchText = null;
		}
		selectedTab = AppState.getInstance().searchText;
		System.out.println("-------------------------------onResume" + selectedTab);
		if (selectedTab != null)
		{

			// The selected tab is kept in AppState.searchText as a code: "1" home, "999" news, "2"
			// info, "3" search, "4" piazza. Any other code leaves the current tab as it is.
			if (selectedTab.equals("999"))
			{
				AppState.getInstance().pageIndex = 0;
				EventBus.getInstance().dispatch("com.model.localmsg.opened",
						AppState.getInstance().pendingContent, AppState.getInstance().pendingTitle);
				newsTab.setChecked(true);

				AppState.getInstance().flagAs = true;
				tabHost.setCurrentTabByTag(TAB_TAG_NEWS);
				// Pending content and title are cleared after the dispatch, so a later resume with
				// "999" dispatches nulls instead of repeating the message.
				AppState.getInstance().pendingContent = null;
				AppState.getInstance().pendingTitle = null;
			}

			else if (selectedTab.equals("1"))
			{
				homeTab.setChecked(true);
				tabHost.setCurrentTabByTag(TAB_TAG_HOME);

			}
			else if (selectedTab.equals("2"))
			{
				infoTab.setChecked(true);
				tabHost.setCurrentTabByTag(TAB_TAG_INFO);
				setTabIcon(infoTab, R.drawable.lxrxz);
			}
			else if (selectedTab.equals("3"))
			{
				searchTab.setChecked(true);
				searchTab.setTextColor(Color.parseColor("#FF488B"));
				tabHost.setCurrentTabByTag(TAB_TAG_SEARCH);
				setTabIcon(searchTab, R.drawable.wdxz);
			}
			else if (selectedTab.equals("4"))
			{
				piazzaTab.setChecked(true);
				tabHost.setCurrentTabByTag(TAB_TAG_PIAZZA);
			}
		}
		else
		{
			homeTab.setChecked(true);
			tabHost.setCurrentTabByTag(TAB_TAG_HOME);
		}

		// 如果带有跳转链接，展示相应信息
		if (AppState.getInstance().photoUri != null)
		{
			String type_str = AppState.getInstance().photoUri.getQueryParameter("type");
			String id_str = AppState.getInstance().photoUri.getQueryParameter("id");

			// A deep link is consumed only when both type and id are present; otherwise photoUri
			// stays set and is re-read on every resume. An unknown type is still cleared. A
			// non-numeric id throws NumberFormatException before the clear.
			if (type_str != null && id_str != null)
			{
				if (type_str.equals("notice"))
				{
					BusinessApi.getInstance().openNoticeState(Long.parseLong(id_str), this);
				}
				else if (type_str.equals("model"))
				{
					AppState.instance.handleDeepLink(this, "goto://model." + Long.parseLong(id_str),
							false);
				}
				AppState.getInstance().photoUri = null;
			}
		}
		updateTabs();
		super.onResume();

	}

	// Redraws every tab from searchText: "#FF488B" plus the selected icon for the chosen tab,
	// "#666666" for the rest. A null code counts as home, matching onResume.
	public void updateTabs()
	{
		selectedTab = AppState.getInstance().searchText;
		if (selectedTab!=null&&!"1".equals(selectedTab))
		{
			homeTab.setTextColor(Color.parseColor("#666666"));
			setTabIcon(homeTab, R.drawable.zmd);
		}
		else
		{
			homeTab.setTextColor(Color.parseColor("#FF488B"));
			setTabIcon(homeTab, R.drawable.zmdxz);
		}

		if ("4".equals(selectedTab))
		{
			piazzaTab.setTextColor(Color.parseColor("#FF488B"));
			setTabIcon(piazzaTab, R.drawable.piazza_pink);
		}
		else
		{

			piazzaTab.setTextColor(Color.parseColor("#666666"));
			setTabIcon(piazzaTab, R.drawable.piazza);
		}

		if ("999".equals(selectedTab))
		{
			newsTab.setTextColor(Color.parseColor("#FF488B"));
			setTabIcon(newsTab, R.drawable.dqxz);

		}
		else
		{
			newsTab.setTextColor(Color.parseColor("#666666"));
			setTabIcon(newsTab, R.drawable.dq);
		}

		if ("2".equals(selectedTab))
		{

			// The unread icon shows when badgeDismissed is set or there is unread mail; the
			// "_foucs" variant is used only while this tab is selected.
			if (badgeDismissed || AppState.getInstance().getUnreadEmailCount() > 0)
			{
				Drawable lxr_noread = getResources().getDrawable(R.drawable.lxr_noread_foucs);
				lxr_noread.setBounds(0, 0, lxr_noread.getMinimumWidth(),
						lxr_noread.getMinimumHeight());
				infoTab.setCompoundDrawables(null, lxr_noread, null, null);
				infoTab.setVisibility(View.VISIBLE);
				infoTab.setTextColor(Color.parseColor("#FF488B"));
				setTabIcon(infoTab, R.drawable.lxr_noread_foucs);
			}
			else
			{
				Drawable lxrxz = getResources().getDrawable(R.drawable.lxrxz);
				lxrxz.setBounds(0, 0, lxrxz.getMinimumWidth(), lxrxz.getMinimumHeight());
				infoTab.setCompoundDrawables(null, lxrxz, null, null);
				infoTab.setVisibility(View.VISIBLE);
				infoTab.setTextColor(Color.parseColor("#FF488B"));
				setTabIcon(infoTab, R.drawable.lxrxz);

			}
		}
		else
		{

			if (badgeDismissed || AppState.getInstance().getUnreadEmailCount() > 0)
			{
				Drawable lxr_noread = getResources().getDrawable(R.drawable.lxr_noread);
				lxr_noread.setBounds(0, 0, lxr_noread.getMinimumWidth(),
						lxr_noread.getMinimumHeight());
				infoTab.setCompoundDrawables(null, lxr_noread, null, null);
				infoTab.setVisibility(View.VISIBLE);
				infoTab.setTextColor(Color.parseColor("#666666"));
				setTabIcon(infoTab, R.drawable.lxr_noread);
			}
			else
			{
				Drawable lxr = getResources().getDrawable(R.drawable.lxr);
				lxr.setBounds(0, 0, lxr.getMinimumWidth(), lxr.getMinimumHeight());
				infoTab.setCompoundDrawables(null, lxr, null, null);
				infoTab.setVisibility(View.VISIBLE);
				infoTab.setTextColor(Color.parseColor("#666666"));
				setTabIcon(infoTab, R.drawable.lxr);
			}
		}

		if ("3".equals(selectedTab))
		{
			Drawable wdxz = getResources().getDrawable(R.drawable.wdxz);
			wdxz.setBounds(0, 0, wdxz.getMinimumWidth(), wdxz.getMinimumHeight());
			searchTab.setCompoundDrawables(null, wdxz, null, null);
			searchTab.setVisibility(View.VISIBLE);
			searchTab.setTextColor(Color.parseColor("#FF488B"));
			setTabIcon(searchTab, R.drawable.wdxz);
		}
		else
		{

			Drawable wd = getResources().getDrawable(R.drawable.wd);
			wd.setBounds(0, 0, wd.getMinimumWidth(), wd.getMinimumHeight());
			searchTab.setCompoundDrawables(null, wd, null, null);
			searchTab.setVisibility(View.VISIBLE);
			searchTab.setTextColor(Color.parseColor("#666666"));
			setTabIcon(searchTab, R.drawable.wd);
		}
	}

	// 创建新窗口
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		activeInstance = this;

		// Role "fans" uses the tab_1 group and every other user, logged out included, uses tab_0;
		// the unused group is hidden.
		if (AppState.getInstance().currentUser != null
				&& AppState.getInstance().currentUser.Role.equals("fans"))
		{

			tabGroup = (MyRadioGroup) findViewById(R.id.tab_1);
			findViewById(R.id.tab_0).setVisibility(View.GONE);
		}
		else
		{
			tabGroup = (MyRadioGroup) findViewById(R.id.tab_0);
			findViewById(R.id.tab_1).setVisibility(View.GONE);
		}

		homeTab = (RadioButton) tabGroup.findViewById(R.id.radio_button0);

		newsTab = (RadioButton) tabGroup.findViewById(R.id.radio_button1);
		if (AppState.getInstance().currentUser != null
				&& AppState.getInstance().currentUser.Role.equals("model"))
		{
			newsTab.setText("档期");
		}
		else
		{
			newsTab.setText("我的通告");
		}
		newsTab.setText("我的通告");
		infoTab = (RadioButton) tabGroup.findViewById(R.id.radio_button2);

		searchTab = (RadioButton) tabGroup.findViewById(R.id.radio_button3);
		piazzaTab = (RadioButton) tabGroup.findViewById(R.id.radio_button4);
		tabGroup.setOnCheckedChangeListener(this);

		// createIntents() must run first, because setupTabs() passes those intents to the tab
		// specs. setupTabs() also assigns tabHost, which onResume and onCheckedIdChanged rely on.
		createIntents();
		setupTabs();
		// 获取窗体
		instance = this;
		// 注册事件触发器（监听事件触发），收到消息更新信息通讯录
		try
		{
			// The ids are kept so onDestroy can unregister; -1 means not registered.
			newImMsgCallbackId = EventBus.getInstance().register("com.model.user.newimmsg",
					new MainTabLoginEventListener(this));
			newMsgCallbackId = EventBus.getInstance().register("com.model.user.newmsg",
					new MainTabRefreshEventListener(this));

		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
		com.umeng.update.UmengUpdateAgent.update(this); // 友盟自动更新

	}

	public void onDestroy()
	{
		try
		{
			// Ids are reset to -1 so a repeated call does not unregister twice. Any exception is
			// swallowed so super.onDestroy() always runs.
			if (newImMsgCallbackId >= 0)
			{
				EventBus.getInstance()
						.unregister("com.model.user.newimmsg", newImMsgCallbackId);
				newImMsgCallbackId = -1;
			}

			if (newMsgCallbackId >= 0)
			{
				EventBus.getInstance().unregister("com.model.user.newmsg", newMsgCallbackId);
				newMsgCallbackId = -1;
			}

		}
		catch (Exception e)
		{
		}
		super.onDestroy();
	}

	// 创建Intent
	private void createIntents()
	{
		// Only role "model" gets the MD screens; everyone else, including logged-out users, gets
		// the BN screens. The info and piazza tabs are the same for both.
		homeIntent = new Intent(this, HomePageActivity.class);
		if (AppState.getInstance().currentUser != null
				&& AppState.getInstance().currentUser.Role.equals("model"))
		{
			newsIntent = new Intent(this, MDMyWorkActivity.class);
			infoIntent = new Intent(this, ConversationListActivity.class);
			searchIntent = new Intent(this, MDMyAccountActivity.class);
			piazzaIntent = new Intent(this, PiazzaActivity.class);
		}
		else
		{
			newsIntent = new Intent(this, BNMyWorkActivity.class);
			infoIntent = new Intent(this, ConversationListActivity.class);
			searchIntent = new Intent(this, BNMyAccountActivity.class);
			piazzaIntent = new Intent(this, PiazzaActivity.class);

		}
	}

	// 切换Tab至首页
	public void selectHomeTab()
	{
		this.homeTab.setChecked(true);
	}

	// 创建tab
	private void setupTabs()
	{
		// Tabs are added in the order home, news, info, search, piazza. The tags are the keys that
		// setCurrentTabByTag looks up.
		this.tabHost = this.getTabHost();
		TabHost tabs = tabHost;

		tabs.addTab(createTabSpec(TAB_TAG_HOME, R.string.txt_zmd, R.drawable.zmd, homeIntent));
		tabs.addTab(createTabSpec(TAB_TAG_NEWS, R.string.txt_dq, R.drawable.dq, newsIntent));
		tabs.addTab(createTabSpec(TAB_TAG_INFO, R.string.txt_lxr, R.drawable.lxr, infoIntent));
		tabs.addTab(createTabSpec(TAB_TAG_SEARCH, R.string.txt_wd, R.drawable.wd, searchIntent));
		tabs.addTab(createTabSpec(TAB_TAG_PIAZZA, R.string.txt_piazza, R.drawable.piazza,
				piazzaIntent));
	}

	private TabHost.TabSpec createTabSpec(String tag, int name, int icon, Intent intent)
	{
		return tabHost.newTabSpec(tag).setIndicator(getString(name), getResources().getDrawable(icon))
				.setContent(intent);
	}

	// 选中
	@Override
	public void onCheckedIdChanged(MyRadioGroup group, int checkedId)
	{
		// Without a logged-in user only the home tab switches; any other choice opens
		// LoginActivity instead.
		if (AppState.getInstance().currentUser != null || checkedId == R.id.radio_button0)
		{
			switch (checkedId)
			{
			case R.id.radio_button1:
				AppState.getInstance().pageIndex = 0;
				AppState.getInstance().flagAs = true;
				AppState.getInstance().searchText = "999";
				tabHost.setCurrentTabByTag(TAB_TAG_NEWS);
				updateTabs();

				break;

			case R.id.radio_button0:
				AppState.getInstance().searchText = "1";
				tabHost.setCurrentTabByTag(TAB_TAG_HOME);
				updateTabs();
				break;

			case R.id.radio_button2:
				// The info tab opens only while the server is connected, and its paging is reset
				// first. Otherwise a toast shows and the tab is not switched.
				if (AppState.getInstance().serverConnected)
				{
					AppState.getInstance().canLoadMore = true;
					AppState.getInstance().lastId = null;

					AppState.getInstance().searchText = "2";
					tabHost.setCurrentTabByTag(TAB_TAG_INFO);
					updateTabs();
					// This is cleared after updateTabs(), so that redraw still used the previous
					// value.
					badgeDismissed = false;
				}
				else
				{
					AppUtils.showToastWithDefault("", "请稍后再试");
				}
				break;

			case R.id.radio_button3:
				AppState.getInstance().searchText = "3";
				tabHost.setCurrentTabByTag(TAB_TAG_SEARCH);
				updateTabs();

				break;

			case R.id.radio_button4:
				AppState.getInstance().searchText = "4";
				tabHost.setCurrentTabByTag(TAB_TAG_PIAZZA);
				updateTabs();
				break;

			}

		}
		else
		{
			Intent intent = new Intent();
			intent.setClass(MainTabActivity.this, LoginActivity.class);
			MainTabActivity.this.startActivity(intent);
		}

	}

	/**
	 * 设置tab图标
	 */
	private void setTabIcon(RadioButton radioButton, int drawableRes)
	{
		// Bounds are required because setCompoundDrawables draws at the drawable's own bounds;
		// without them the icon has zero size.
		indicatorDrawable = getResources().getDrawable(drawableRes);
		indicatorDrawable.setBounds(0, 0, indicatorDrawable.getMinimumWidth(),
				indicatorDrawable.getMinimumHeight());
		radioButton.setCompoundDrawables(null, indicatorDrawable, null, null);
	}
}
