/*
 * Lists the model's works (notices) under five filter tabs, with a mark image that slides beneath
 * the selected tab. onCreate registers a listener on the EventBus channel
 * "com.model.notice.modelref", keeps its id and unregisters it in onDestroy. loadWorks requests
 * the notice list through SyrabexApi with MyNoticeListCallback. filterWorks builds the visible
 * list from loadedWorks for a tab index, sorts it and pushes it into the adapter. onResume reloads
 * only when AppState.canRefresh is set and the network is connected.
 */
package me.syrabex.view.model;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.model.main.entities.CommonDef;
import com.model.main.entities.output.VModelWork;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.api.SyrabexApi;
import me.syrabex.event.EventBus;
import me.syrabex.model_client.R;
import me.syrabex.util.NoticeComparator;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.SearchActivity;
import me.syrabex.view.adapter.MyWorkAdapter;

@SuppressLint("HandlerLeak")
public class MDMyWorkActivity extends BaseActivity implements OnClickListener {

	TextView backBtn;
	Button allBtn, signupBtn, pendingPayBtn, startBtn, endBtn;

	private ImageView markImage;
	private int markWidth, tabOffset = 0;
	int currentTab = 0;

	String workStatusText;

	ListView workListView;
	MyWorkAdapter workAdapter;

	List<VModelWork> allWorks = new ArrayList<VModelWork>();
	List<VModelWork> loadedWorks = new ArrayList<VModelWork>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mdmy_work);
		try {
			noticeListenerId = EventBus.getInstance().register(
					"com.model.notice.modelref",
					new NoticeEventListener(this));
		} catch (RemoteException e) {
			// If registration fails, -1 is stored; onDestroy still calls unregister, with that -1.
			noticeListenerId = -1;
			e.printStackTrace();
		}
		bindViews();
		bindListeners();
		loadWorks();
	}

	/**
	 * Declared after onCreate but initialised at construction. The -1 is therefore in place before
	 * onCreate runs and does not overwrite the registered id.
	 */
	int noticeListenerId = -1;

	@Override
	protected void onDestroy() {
		try {
			EventBus.getInstance().unregister("com.model.notice.modelref",
					noticeListenerId);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	Handler handler = new MyWorkHandler(this);

	/**
	 * A public entry point that lets code outside this class trigger loadWorks.
	 */
	public void reload() {
		loadWorks();
	}

	private void bindViews() {
		backBtn = (TextView) findViewById(R.id.btn_back);

		allBtn = (Button) findViewById(R.id.btn_all);
		signupBtn = (Button) findViewById(R.id.btn_bm);
		pendingPayBtn = (Button) findViewById(R.id.btn_bpy);
		startBtn = (Button) findViewById(R.id.btn_start);
		endBtn = (Button) findViewById(R.id.btn_end);
		markImage = (ImageView) findViewById(R.id.img_mark);
		workListView = (ListView) findViewById(R.id.work_lstview);
		workAdapter = new MyWorkAdapter(allWorks, this, workListView);
		workListView.setAdapter(workAdapter);

		// tabOffset centres the mark within one fifth of the screen width, using integer division.
		// For example, a width of 1080 and markWidth of 120 give (216 - 120) / 2 = 48.
		markWidth = markImage.getLayoutParams().width;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm); 
		tabOffset = (dm.widthPixels/5 - markWidth)/2;


		Matrix matrix = new Matrix();
		// Shifts the mark's image by tabOffset so that it starts centred under the first tab.
		matrix.postTranslate(tabOffset, 0);
		markImage.setImageMatrix(matrix);

		// Each TabClickListener constructor calls highlightTab. Creating them from index 4 down to
		// 0 leaves the "all" tab highlighted last. These must be created after markWidth and
		// tabOffset are set, because the listeners capture them.
		endBtn.setOnClickListener(new TabClickListener(4));
		startBtn.setOnClickListener(new TabClickListener(3));
		pendingPayBtn.setOnClickListener(new TabClickListener(2));
		signupBtn.setOnClickListener(new TabClickListener(1));
		allBtn.setOnClickListener(new TabClickListener(0));

		workListView.setOnItemClickListener(new MyWorkItemClickListener(this));

	}

	/**
	 * Handles a tab tap: it slides the mark from the current tab to this one, recolours the tabs
	 * and refilters the list.
	 */
	class TabClickListener implements OnClickListener {
		int index = 0;
		/**
		 * One tab's width is computed once at construction; with the numbers above, 2 × 48 + 120 =
		 * 216, which is 1080 / 5.
		 */
		int slideDistance = tabOffset * 2 + markWidth;
		int doubleOffset = tabOffset * 2;

		TabClickListener(int index) {
			this.index = index;
			highlightTab(index);
		}

		@Override
		public void onClick(View v) {

			// The start position uses the old currentTab before it is overwritten. Moving from tab
			// 1 to tab 3 with a slideDistance of 216 animates from x = 216 to x = 648.
			// setFillAfter keeps the mark at the end position once the 300 ms animation finishes.
			Animation animation = new TranslateAnimation(slideDistance
					* currentTab, slideDistance * index, 0, 0);
			currentTab = index;
			animation.setFillAfter(true);
			animation.setDuration(300);
			markImage.startAnimation(animation);
			highlightTab(index);
			filterWorks(index);
		}

	}

	/**
	 * Gives the selected tab the highlight colour and the other four the grey rgb(154, 151, 134).
	 * An index outside 0–4 leaves every colour unchanged.
	 */
	private void highlightTab(int index) {
		switch (index) {
		case 0:
			allBtn.setTextColor(Color.parseColor("#FF488B"));
			signupBtn.setTextColor(Color.rgb(154, 151, 134));
			pendingPayBtn.setTextColor(Color.rgb(154, 151, 134));
			startBtn.setTextColor(Color.rgb(154, 151, 134));
			endBtn.setTextColor(Color.rgb(154, 151, 134));
			break;
		case 1:
			allBtn.setTextColor(Color.rgb(154, 151, 134));
			signupBtn.setTextColor(Color.parseColor("#FF488B"));
			pendingPayBtn.setTextColor(Color.rgb(154, 151, 134));
			startBtn.setTextColor(Color.rgb(154, 151, 134));
			endBtn.setTextColor(Color.rgb(154, 151, 134));
			break;
		case 2:
			allBtn.setTextColor(Color.rgb(154, 151, 134));
			signupBtn.setTextColor(Color.rgb(154, 151, 134));
			pendingPayBtn.setTextColor(Color.parseColor("#FF488B"));
			startBtn.setTextColor(Color.rgb(154, 151, 134));
			endBtn.setTextColor(Color.rgb(154, 151, 134));
			break;
		case 3:
			allBtn.setTextColor(Color.rgb(154, 151, 134));
			signupBtn.setTextColor(Color.rgb(154, 151, 134));
			pendingPayBtn.setTextColor(Color.rgb(154, 151, 134));
			startBtn.setTextColor(Color.parseColor("#FF488B"));
			endBtn.setTextColor(Color.rgb(154, 151, 134));
			break;
		case 4:
			allBtn.setTextColor(Color.rgb(154, 151, 134));
			signupBtn.setTextColor(Color.rgb(154, 151, 134));
			pendingPayBtn.setTextColor(Color.rgb(154, 151, 134));
			startBtn.setTextColor(Color.rgb(154, 151, 134));
			endBtn.setTextColor(Color.parseColor("#FF488B"));
			break;
		default:
			break;
		}
	}

	private void bindListeners() {
		backBtn.setOnClickListener(this);
	}

	private void loadWorks() {
		SyrabexApi.getInstance().getMyNoticeList(null, 0, 10000,
				new MyNoticeListCallback(this));
	}

	/**
	 * When loadedWorks is empty, the method shows ll_empty, hides the list and leaves the
	 * adapter's contents untouched. Otherwise, tab 0 copies the whole list on the first pass and
	 * breaks out of the loop. Only tab 0 switches the empty view off and the list back on.
	 */
	public void filterWorks(int index) {
		if (loadedWorks.size() > 0) {
			List<VModelWork> temp = new ArrayList<VModelWork>();

			for (VModelWork work : loadedWorks) {
				if (index == 0) {
					temp.addAll(loadedWorks);
					findViewById(R.id.ll_empty).setVisibility(View.GONE);
					workListView.setVisibility(View.VISIBLE);
					break;
				} else if (index == 1 && (work.State == CommonDef.NoticeState.employ
						|| work.State == CommonDef.NoticeState.lock)
						&& work.EmployState.toString().startsWith("request")) {
					temp.add(work);
				} else if (index == 2 && (work.State == CommonDef.NoticeState.employ
						|| work.State == CommonDef.NoticeState.lock)
						&& work.EmployState.toString().startsWith("employ")) {
					temp.add(work);
				} else if (index == 3 && work.State == CommonDef.NoticeState.working
						&& (work.EmployState.toString().startsWith("employ") || work.EmployState.toString().startsWith("finish"))) {
					temp.add(work);
				} else if (index == 4 && (work.State == CommonDef.NoticeState.wait_pay
						|| work.State == CommonDef.NoticeState.pay_offline
						|| work.State == CommonDef.NoticeState.pay_later
						|| work.State == CommonDef.NoticeState.finish)
						&& (work.EmployState.toString().startsWith("employ") || work.EmployState
								.toString().startsWith("finish"))) {
					temp.add(work);
				}
			}
			// The filtered copy is sorted with NoticeComparator and swapped into the adapter's
			// list. The list is then redrawn and scrolled back to the first row.
			Collections.sort(temp, new NoticeComparator());
			workAdapter.getWorks().clear();
			workAdapter.getWorks().addAll(temp);
			workAdapter.notifyDataSetChanged();
			workListView.setSelection(0);
		} else {
			findViewById(R.id.ll_empty).setVisibility(View.VISIBLE);
			workListView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		// The flag is cleared before loading, so each time it is set it triggers one reload.
		// Without a network connection the flag is still cleared, so no reload happens until
		// something sets it again.
		if (AppState.getInstance().canRefresh == true) {
			AppState.getInstance().showOnUiThread(this);
			AppState.getInstance().canRefresh = false;
			if (isNetworkConnected(mContext)) {
				loadWorks();
			}
		}
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.tv_baoming:
			// Opens SearchActivity with the extras "flag" set to the string "1" and "action" set
			// to the int 1.
			Intent it = new Intent();
			it.setClass(mContext, SearchActivity.class);
			it.putExtra("flag", "1");
			it.putExtra("action", 1);
			startActivity(it);
			break;
		default:
			break;
		}
	}

}
