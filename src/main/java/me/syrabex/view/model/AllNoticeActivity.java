/*
 * Shows the model's notices in three pull-to-refresh tabs. Each tab's list gets its own adapter
 * over a new empty list, and this activity listens for refreshes on all three. A pull records the
 * pulled tab in currentTab and posts message 0 to NoticeRefreshHandler. Loading is one
 * getMyNoticeList request whose reply goes to AllNoticeCallback.
 */
package me.syrabex.view.model;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.model.main.entities.output.VModelWork;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.SyrabexApi;
import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.adapter.WorkAdapter;
import me.syrabex.widget.RefreshableView;

/**
 * 艺人的通告，按状态分三栏（报名、录用、完成），每栏可下拉刷新。
 * Only the fields and lookups that its handlers use; nothing in the program starts it.
 */
@SuppressLint("HandlerLeak")
public class AllNoticeActivity extends BaseActivity implements RefreshableView.OnRefreshListener {

	String message;
	List<VModelWork> works = new ArrayList<VModelWork>();
	List<VModelWork> requestWorks = new ArrayList<VModelWork>();
	List<VModelWork> employWorks = new ArrayList<VModelWork>();
	List<VModelWork> finishWorks = new ArrayList<VModelWork>();
	WorkAdapter requestAdapter, employAdapter, finishAdapter;
	/** 当前栏的列表适配器 */
	WorkAdapter noticeAdapter;
	RefreshableView firstTabList, secondTabList, thirdTabList;
	int currentTab = 0;
	Handler handler = new AllNoticeHandler(this);
	Handler refreshHandler = new NoticeRefreshHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_notice);
		firstTabList = (RefreshableView) findViewById(R.id.refresh_request);
		secondTabList = (RefreshableView) findViewById(R.id.refresh_employ);
		thirdTabList = (RefreshableView) findViewById(R.id.refresh_finish);
		requestAdapter = bindList(firstTabList, R.id.lst_request);
		employAdapter = bindList(secondTabList, R.id.lst_employ);
		finishAdapter = bindList(thirdTabList, R.id.lst_finish);
		// The request tab is the current one at start, which matches currentTab 0.
		noticeAdapter = requestAdapter;
		((ListView) findViewById(R.id.lst_request)).setOnItemClickListener(new AllNoticeItemClickListener(this));
		refreshData();
	}

	/**
	 * Puts an adapter over a new empty list on one tab's list view and registers this activity for
	 * that tab's pull refresh; returns the adapter so onCreate can keep it.
	 */
	private WorkAdapter bindList(RefreshableView tab, int listId) {
		ListView list = (ListView) findViewById(listId);
		WorkAdapter adapter = new WorkAdapter(new ArrayList<VModelWork>(), this, list);
		list.setAdapter(adapter);
		tab.setRefreshListener(this);
		return adapter;
	}

	@Override
	public void onRefresh(RefreshableView view) {
		// Any view that is not the first or second tab counts as the third: firstTabList gives 0,
		// secondTabList gives 1, everything else gives 2.
		currentTab = view == firstTabList ? 0 : view == secondTabList ? 1 : 2;
		// Only the tab index is recorded here; the work is left to NoticeRefreshHandler through
		// message 0.
		refreshHandler.sendEmptyMessage(0);
	}

	void refreshData() {
		// One call with null, 0 and 10000 and no paging in this class; the reply arrives in
		// AllNoticeCallback.
		SyrabexApi.getInstance().getMyNoticeList(null, 0, 10000, new AllNoticeCallback(this));
	}
}
