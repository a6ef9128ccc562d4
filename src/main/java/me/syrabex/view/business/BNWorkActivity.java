/*
 * Shows notices fetched by BusinessApi.getMyNoticeList as an expandable list grouped by month. A
 * floating group header stays pinned above the list, and each row shows action buttons chosen by
 * its notice's state. loadNotices merges each page, on the UI thread, into notices, months and
 * noticesByMonth. WorkListAdapter reads those same list and map objects, so every change to them
 * must be followed by notifyDataSetChanged. A full reload runs from onResume only when
 * AppState.needRefreshNotices is set. Further pages are requested when scrolling stops on the last
 * row, and row buttons pass the chosen notice on through AppState.currentNotice and a noticeId
 * extra.
 */
package me.syrabex.view.business;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.model.main.entities.Notice;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.model.main.data.business.GetMyNoticeListResponse;
import com.model.main.data.business.GetNoticeDetailResponse;

import me.syrabex.app.ModelApplication;
import me.syrabex.data.BaseResponse;
import me.syrabex.api.BusinessApi;
import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;

/**
 * Registered as its own click listener for the back button and as the list's scroll listener,
 * which drives both the floating header and paging; the lint suppressions cover the anonymous
 * Handler and the pattern-only SimpleDateFormat constructors used throughout.
 */
@SuppressLint({ "HandlerLeak", "SimpleDateFormat" })
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class BNWorkActivity extends BaseActivity implements OnClickListener,
		OnScrollListener {

	String currentText;
	private TextView backButton;

	ExpandableListView listView;
	ExpandableListAdapter listAdapter;
	private LayoutInflater groupInflater;
	private LayoutInflater childInflater;
	private FrameLayout topGroupLayout;
	// Height of a group row, measured in onScroll whenever a group row sits at the very top of the
	// list; it stays 0 until that happens.
	private int headerHeight;
	// Group index currently bound into the floating header; -1 means none yet, so the first group
	// seen always triggers a rebind.
	private int currentGroup = -1;
	LinearLayout listLayout;

	// Month keys in the order first seen; group position i in the adapter is months.get(i), so
	// this list must not be reordered without notifying the adapter.
	List<String> months = new ArrayList<String>();
	List<Notice> notices = new ArrayList<Notice>();
	// Each month key maps to its notices in arrival order; every key in months has a bucket here,
	// which getChildrenCount and getNotice rely on.
	HashMap<String, ArrayList<Notice>> noticesByMonth = new HashMap<String, ArrayList<Notice>>();
	// Only forwards to the base Handler, so messages sent to it have no effect in this class.
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	String queryText = "";
	String lastQuery = "";
	// Returning false leaves every touch to the view's normal handling.
	View.OnTouchListener touchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent arg1) {
			return false;
		}
	};
	
	// Time of the back press that last showed the exit toast; it starts at 0, so the first press
	// always shows the toast.
	private long lastBackPressTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bn_work);

		// Only wires up views and listeners; no request is sent here, because loading happens in
		// onResume when AppState.needRefreshNotices is set.
		initViews();
	}

	@Override
	public void onResume() {
		// The flag is cleared before reloading so that later resumes keep the loaded list instead
		// of fetching it again.
		if (AppState.getInstance().needRefreshNotices) {
			AppState.getInstance().needRefreshNotices = false;
			startWaitDialog();
			// The list stays hidden until loadNotices' callback makes it visible again, whatever
			// the outcome of the request.
			listLayout.setVisibility(View.GONE);
			reload();
		}
		super.onResume();
	}

	private void reload() {
		months.clear();
		noticesByMonth.clear();
		notices.clear();
		// Clearing the shared collections and notifying before the request keeps the adapter from
		// indexing months or notices that are gone; the request then passes -1 for both cursor
		// values instead of the times of a loaded notice.
		if (listAdapter != null) {
			((BaseExpandableListAdapter) listAdapter).notifyDataSetChanged();
		}
		loadNotices(-1, -1);
	}

	// Appends the month key of notice.StartTime to months unless an equal key is already there, so
	// each month appears once, in the order first seen; a null notice is ignored. The key is
	// recomputed on every loop pass but has the same value each time.
	private void addMonth(Notice notice) {
		boolean temp = false;
		if (notice != null) {
			if (months.size() > 0) {
				for (int i = 0; i < months.size(); i++) {
					String da = parseTime("y-M", notice.StartTime).toString();
					if (da.equals(months.get(i))) {
						temp = true;
						break;
					}
				}
				if (temp == false) {
					months.add(parseTime("y-M", notice.StartTime));
				}
			} else {
				months.add(parseTime("y-M", notice.StartTime));
			}
		}

	}

	// Parses a "yyyy-MM-dd HH:mm:ss" string into epoch milliseconds; a string that fails to parse
	// is logged and yields 0, which callers cannot tell apart from the epoch itself.
	public long parseDateTime(String dateString) {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long dt = 0;
		try {
			dt = sdf.parse(dateString).getTime();
			System.out.println(dt);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dt;
	}

	private void initViews() {
		backButton = (TextView) findViewById(R.id.btn_back);

		listLayout = (LinearLayout) findViewById(R.id.rlly_lst);
		listView = (ExpandableListView) findViewById(R.id.expandableListView);
		topGroupLayout = (FrameLayout) findViewById(R.id.topGroup);
		groupInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The inflated group layout becomes child 0 of topGroupLayout, and onScroll later passes
		// it to getGroupView as a view to rebind.
		groupInflater.inflate(R.layout.lv_dq_item, topGroupLayout, true);
		childInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		listView.setOnScrollListener(this);
		// Passing null removes the default expand indicator drawable from group rows.
		listView.setGroupIndicator(null);

		backButton.setOnClickListener(this);

		listView.setOnChildClickListener(new OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {

				// Returning false reports the click as unhandled, so a child tap gets only the
				// list's default handling.
				return false;
			}
		});
	}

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
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back works in two presses. A press 2000 ms or more after the last toast only records the
		// time and shows the toast, while a press within 2000 ms exits the app. For example, a
		// toast at t=10000 followed by a press at t=11500 gives 1500 < 2000 and exits; a press at
		// t=12500 gives 2500 and toasts again. Returning true stops the default back behaviour.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long currentTime = System.currentTimeMillis();
			if ((currentTime - lastBackPressTime) < 2000) {
				ModelApplication.exitApp();
				finish();
			} else {
				lastBackPressTime = currentTime;
				Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Keeps a copy of the topmost visible group's header pinned over the list, and pushes it
		// up as the next group's row arrives.
		ExpandableListView expandableListView = (ExpandableListView) view;
		// pointToPosition(0, 0) gives the flat adapter position of the row under the list's
		// top-left corner, or INVALID_POSITION when no row is there.
		int adapterFistPos = view.pointToPosition(0, 0);
		if (adapterFistPos != AdapterView.INVALID_POSITION) {
			long pos = expandableListView
					.getExpandableListPosition(adapterFistPos);
			int child = ExpandableListView.getPackedPositionChild(pos);
			int group = ExpandableListView.getPackedPositionGroup(pos);
			// An invalid child index in the packed position means the top row is itself a group
			// row. Its height is measured, and the floating copy is hidden because the real row is
			// visible.
			if (child == AdapterView.INVALID_POSITION) {

				// getChildAt takes an index among on-screen children, hence the first visible
				// position is subtracted from the flat position.
				this.headerHeight = expandableListView.getChildAt(
						adapterFistPos - expandableListView.getFirstVisiblePosition())
						.getHeight();
				topGroupLayout.setVisibility(View.GONE);
			} else {
				topGroupLayout.setVisibility(View.VISIBLE);
				System.out.println("----------view显示：");
			}
			// While headerHeight is still 0, no group row has been measured, so the floating
			// header is neither rebound nor moved.
			if (this.headerHeight != 0) {
				if (group != currentGroup) {
					// getGroupView inflates only when given null, so passing topGroupLayout's
					// existing child rebinds it in place with the new group's title; that child
					// must contain the title and lly_view ids used there.
					listAdapter.getGroupView(group,
							expandableListView.isGroupExpanded(group),
							topGroupLayout.getChildAt(0), null);
					currentGroup = group;
				}
				if (currentGroup != -1) {
					int top = headerHeight;
					// Probes the row one header-height below the top to see whether the next
					// group's row is about to meet the floating header.
					int adapterSecondPos = expandableListView.pointToPosition(0,
							headerHeight);
					if (adapterSecondPos != AdapterView.INVALID_POSITION) {
						long posPlus1 = expandableListView
								.getExpandableListPosition(adapterSecondPos);
						int groupPlus1 = ExpandableListView
								.getPackedPositionGroup(posPlus1);
						if (groupPlus1 != currentGroup) {
							View view2 = expandableListView
									.getChildAt(adapterSecondPos
											- expandableListView
													.getFirstVisiblePosition());
							// When the probed row belongs to another group, its top edge sets the
							// offset; otherwise top stays headerHeight and the margin becomes 0.
							top = view2.getTop();
						}
						MarginLayoutParams mlp = (MarginLayoutParams) topGroupLayout
								.getLayoutParams();
						// Example: headerHeight 60 and the next group's row top at 40 give
						// topMargin -(60 - 40) = -20, sliding the floating header up by 20 pixels.
						mlp.topMargin = -(headerHeight - top);
						topGroupLayout.setLayoutParams(mlp);
					}
				}
			}
		}

	}

	// Blocks a second page request while one is in flight; loadNotices' callback sets it back to
	// true on any result.
	boolean canLoadMore = true;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {

			if (listView != null) {
				// Saves the scroll position whenever scrolling stops; loadNotices' callback
				// restores it with setSelection and then resets it to -1.
				AppState.getInstance().listPosition = listView.getFirstVisiblePosition();
			}

			// Paging starts only when scrolling stops with the last adapter row visible, and only
			// if something is already loaded, since the cursor comes from a stored notice.
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				if (noticesByMonth.size() > 0) {
					int monthIndex = months.size();
					// monthIndex - 1 is the last month key and lstIndex - 1 the last notice stored
					// under it; that notice's StartTime and CreateTime are sent as the cursor for
					// the next page.
					int lstIndex = noticesByMonth
							.get(months.get(monthIndex - 1)).size();

					if (canLoadMore) {
						canLoadMore = false;
						loadNotices(
								noticesByMonth.get(months.get(monthIndex - 1))
										.get(lstIndex - 1).StartTime,
								noticesByMonth.get(months.get(monthIndex - 1))
										.get(lstIndex - 1).CreateTime);
					}

				}

			}

		}
	}

	// Requests up to 10 notices for the given cursor times and merges them into the shared
	// collections. The callback's work is posted to the UI thread because it changes collections
	// and views that the adapter reads during layout.
	private void loadNotices(long startTime, long createTime) {
		final BusinessApi api = BusinessApi.getInstance();
		api.getMyNoticeList(null, startTime, createTime, 10,
				new TaskCallback() {

					@Override
					public void onTaskResult(final int code, final BaseResponse response) {
						runOnUiThread(new Runnable() { public void run() {
						// The cast to GetMyNoticeListResponse happens only for a non-null
						// response; a null response yields a null list, and nothing is merged.
						final List<Notice> dynamics = response == null ? null : ((GetMyNoticeListResponse) response).body;
						// Reset before any check, so paging can be retried after a failed or empty
						// response.
						canLoadMore = true;
						finishWaitDialog();
						listLayout.setVisibility(View.VISIBLE);
						// Both the transport code and the body status must be 200; otherwise
						// nothing is merged, but the dialog is still closed and the list shown.
						if (code == 200 && response != null && ((GetMyNoticeListResponse) response).status == 200) {
							if (dynamics != null && dynamics.size() > 0) {
								for (int i = 0; i < dynamics.size(); i++) {
									notices.add(dynamics.get(i));
									addMonth(dynamics.get(i));
									// group the notice under its month; the adapter keeps this map
									String month = parseTime("y-M", dynamics.get(i).StartTime);
									ArrayList<Notice> monthNotices = noticesByMonth.get(month);
									if (monthNotices == null) {
										monthNotices = new ArrayList<Notice>();
										noticesByMonth.put(month, monthNotices);
									}
									monthNotices.add(dynamics.get(i));
								}
								// The adapter is created once, on the first non-empty page,
								// holding these same list and map objects; later pages only need
								// notifyDataSetChanged because the adapter sees the mutations
								// directly.
								if (listAdapter != null) {
									((BaseExpandableListAdapter) listAdapter).notifyDataSetChanged();
								} else {
									listAdapter = new WorkListAdapter(months,
											noticesByMonth);
									listView.setAdapter(listAdapter);
								}
							}
						}
						// Restores the position saved when scrolling last stopped, once, then
						// marks it as used with -1.
						if (AppState.getInstance().listPosition >= 0) {
							listView.setSelection(AppState.getInstance().listPosition);
							AppState.getInstance().listPosition = -1;
						}
						} });
					}
				});
	}

	// Exposes months as groups and each month's bucket in noticesByMonth as that group's children.
	// It keeps the caller's list and map references, so the activity's changes show up after
	// notifyDataSetChanged.
	public class WorkListAdapter extends BaseExpandableListAdapter {
		private HashMap<String, ArrayList<Notice>> noticesByMonth;
		List<String> months;

		public WorkListAdapter(List<String> months,
				HashMap<String, ArrayList<Notice>> noticesByMonth) {
			this.noticesByMonth = noticesByMonth;
			this.months = months;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return this.getNotice(groupPosition, childPosition);
		}

		/**
		 * Looks up the bucket by the month key at groupPosition; if a key had no bucket, the map
		 * lookup would return null and the second get would throw.
		 */
		public Notice getNotice(int groupPosition, int childPosition) {
			return noticesByMonth.get(months.get(groupPosition)).get(
					childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// The id is the child index, so the same ids repeat in every group.
			return childPosition;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return noticesByMonth.get(months.get(groupPosition)).size();
		}

		@Override
		public View getChildView(final int groupPosition,
				final int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			final Notice notice = getNotice(groupPosition, childPosition);
			ViewHolder viewHolder;
			// Subview lookups run only when a row is first inflated; a recycled row reuses them
			// through the tag.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = childInflater.inflate(R.layout.work_sgz_lst,
						parent, false);
				viewHolder.stateText = (TextView) convertView
						.findViewById(R.id.txt_state);
				viewHolder.titleText = (TextView) convertView
						.findViewById(R.id.txt_title);
				viewHolder.iconImage = (ImageView) convertView
						.findViewById(R.id.img_icon);
				viewHolder.dateText = (TextView) convertView
						.findViewById(R.id.txt_date);
				viewHolder.peopleCountText = (TextView) convertView
						.findViewById(R.id.txt_peoplecount);
				viewHolder.lineView = (TextView) convertView
						.findViewById(R.id.view_line);
				viewHolder.setClockButton = (TextView) convertView
						.findViewById(R.id.btn_setClock);
				viewHolder.signUpButton = (TextView) convertView.findViewById(R.id.btn_bm);
				viewHolder.detailButton = (TextView) convertView.findViewById(R.id.btn_yy);
				viewHolder.salaryButton = (TextView) convertView.findViewById(R.id.btn_lx);
				viewHolder.payButton = (TextView) convertView.findViewById(R.id.btn_zf);
				viewHolder.reviewButton = (TextView) convertView.findViewById(R.id.btn_pj);
				viewHolder.depositButton = (TextView) convertView
						.findViewById(R.id.btn_yfdj);
				viewHolder.emptyButton0 = (TextView) convertView
						.findViewById(R.id.btn_empty0);
				viewHolder.emptyButton1 = (TextView) convertView
						.findViewById(R.id.btn_empty1);
				viewHolder.smileIcon = (ImageView) convertView
						.findViewById(R.id.icon_smile);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.titleText.setText(notice.Title);
			viewHolder.dateText.setText(parseTime("M/d", notice.StartTime));
			// Alternates the icon by position within the month: even children get img_os and odd
			// ones img_js.
			if (childPosition % 2 == 0) {
				viewHolder.iconImage.setImageResource(R.drawable.img_os);
			} else {
				viewHolder.iconImage.setImageResource(R.drawable.img_js);
			}
			// Position copies for the listeners below; listeners are set again on every bind, so a
			// recycled row always acts on the notice it currently shows.
			final int a = groupPosition;
			final int b = childPosition;
			// Stores the notice in AppState.currentNotice and opens SelectMDActivity with its
			// NoticeID; signUpButton opens the same screen but leaves currentNotice unchanged.
			viewHolder.salaryButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View argO) {
					Intent intent = new Intent(BNWorkActivity.this,
							SelectMDActivity.class);
					AppState.getInstance().currentNotice = null;
					AppState.getInstance().currentNotice = getNotice(a, b);
					intent.putExtra("noticeId", getNotice(a, b).NoticeID);
					startActivity(intent);
				}

			});
			viewHolder.setClockButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View argO) {
				}

			});
			// Writes EmployNum back as 0 when it was null. It then shows a toast if FundsRatio or
			// models is missing, or if no one is employed. Only a notice that passes both checks
			// is put into currentNotice and sent to PayWorkActivity.
			viewHolder.payButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Notice notic = getNotice(a, b);
					Intent intent = new Intent(BNWorkActivity.this,
							PayWorkActivity.class);
					AppState.getInstance().currentNotice = null;
					notic.EmployNum = notic.EmployNum == null ? 0
							: notic.EmployNum;
					if (notic == null || notic.FundsRatio == null
							|| notic.models == null) {
						showToast("工作的数据出错了，请刷新后再试", Toast.LENGTH_SHORT);
					} else if (notic.EmployNum == 0) {
						showToast("您还没有选择工作人员，不能进行操作", Toast.LENGTH_SHORT);
					} else {
						AppState.getInstance().currentNotice = notic;
						intent.putExtra("noticeId", notic.NoticeID);
						startActivity(intent);
					}
				}
			});
			viewHolder.signUpButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View argO) {
					Intent intent = new Intent(BNWorkActivity.this,
							SelectMDActivity.class);
					intent.putExtra("noticeId", getNotice(a, b).NoticeID);
					startActivity(intent);
				}

			});
			// currentNotice is set and EmployNum normalised to 0 before the check, so the notice
			// stays in AppState.currentNotice even when the toast is shown.
			viewHolder.reviewButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View argO) {
					Notice obj = getNotice(a, b);
					Intent intent = new Intent(BNWorkActivity.this,
							EvaluationModelActivity.class);
					AppState.getInstance().currentNotice = obj;
					AppState.getInstance().currentNotice.EmployNum = AppState.getInstance().currentNotice.EmployNum == null ? 0
							: AppState.getInstance().currentNotice.EmployNum;
					if (AppState.getInstance().currentNotice == null
							|| AppState.getInstance().currentNotice.EmployNum == 0) {
						showToast("您还没有选择工作人员，不能进行操作", Toast.LENGTH_SHORT);
					} else {
						AppState.getInstance().currentNotice = obj;
						intent.putExtra("noticeId", obj.NoticeID);
						startActivity(intent);
					}
				}

			});
			viewHolder.detailButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View argO) {
					Notice item = getNotice(a, b);
					// canStartWork is true only for the notice's owner, and then only when
					// EmployNum is null or models already holds at least EmployNum entries. For
					// example, EmployNum 3 with 2 models gives false, and with 3 models true; a
					// non-owner always gets false.
					boolean canStartWork = false;
					if (item.UserRef.longValue() == AppState.getInstance().currentUser.UserID.longValue()) {
						int count = 0;
						if (item.EmployNum == null) {
							canStartWork = true;
						} else {
							count = item.models != null ? item.models.size() : 0;
							if (count >= item.EmployNum) {
								canStartWork = true;
							} else {
								canStartWork = false;
							}
						}
					}
					final String title = item.Title;
					Intent intent = new Intent(BNWorkActivity.this,
							BNAnnouncementDetailActivity.class);
					intent.putExtra("title", title);
					intent.putExtra("type", "business");
					intent.putExtra("noticeId", item.NoticeID);
					// userRef is sent as a string built by concatenation, while state is passed as
					// the notice's own State value.
					intent.putExtra("userRef", item.UserRef + "");
					intent.putExtra("state", item.State);
					intent.putExtra("canStartWork", canStartWork);
					startActivity(intent);
				}

			});
			// Acts only for the owner and only when FundsRatio is exactly 0. It fetches the notice
			// detail, and on a 200 code with a 200 body status stores the fetched body as
			// currentNotice before opening DepositTrustActivity. A failed response shows its msg;
			// a null response only closes the dialog.
			viewHolder.depositButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View argO) {
					if (notice.UserRef.longValue() == AppState.getInstance().currentUser.UserID.longValue()) {
						if (notice.FundsRatio != null && notice.FundsRatio == 0) {
							startWaitDialog();
							BusinessApi.getInstance().getNoticeDetail(notice.NoticeID, new TaskCallback() {
								@Override
								public void onTaskResult(final int code,
										final BaseResponse response) { runOnUiThread(new Runnable() { public void run() {
									finishWaitDialog();
									if (code == 200 && response != null && ((GetNoticeDetailResponse) response).status == 200) {
										// 查看员工
										Intent it = new Intent(
												BNWorkActivity.this,
												DepositTrustActivity.class);
										AppState.getInstance().currentNotice = ((GetNoticeDetailResponse) response).body;
										startActivity(it);
									} else if (response != null) {
										showToast(((GetNoticeDetailResponse) response).msg,
												Toast.LENGTH_SHORT);
									}
								} }); }
							});
						}

					}

				}
			});
			// Every optional control is hidden and the smile shown first, because a recycled row
			// still carries the visibility set for another notice's state. Each branch below then
			// turns on only what its state needs, and a state matching no branch keeps this reset
			// layout.
			viewHolder.lineView.setVisibility(View.GONE);
			viewHolder.setClockButton.setVisibility(View.GONE);
			viewHolder.signUpButton.setVisibility(View.GONE);
			viewHolder.detailButton.setVisibility(View.GONE);
			viewHolder.salaryButton.setVisibility(View.GONE);
			viewHolder.payButton.setVisibility(View.GONE);
			viewHolder.reviewButton.setVisibility(View.GONE);
			viewHolder.depositButton.setVisibility(View.GONE);
			viewHolder.emptyButton0.setVisibility(View.GONE);
			viewHolder.emptyButton1.setVisibility(View.GONE);
			viewHolder.smileIcon.setVisibility(View.VISIBLE);
			// prepare shows the line and hides the smile; an owner with FundsRatio at or below 0
			// also gets the deposit button and both empty placeholders.
			if (notice.State.toString().equals("prepare")) {
				viewHolder.lineView.setVisibility(View.VISIBLE);
				viewHolder.setClockButton.setVisibility(View.GONE);
				viewHolder.signUpButton.setVisibility(View.GONE);
				viewHolder.detailButton.setVisibility(View.GONE);
				viewHolder.salaryButton.setVisibility(View.GONE);
				viewHolder.payButton.setVisibility(View.GONE);
				viewHolder.reviewButton.setVisibility(View.GONE);
				viewHolder.smileIcon.setVisibility(View.GONE);
				if ((notice.UserRef.longValue() == AppState.getInstance().currentUser.UserID.longValue())
						&& notice.FundsRatio != null && notice.FundsRatio <= 0) {
					viewHolder.depositButton.setVisibility(View.VISIBLE);
					viewHolder.emptyButton0.setVisibility(View.VISIBLE);
					viewHolder.emptyButton1.setVisibility(View.VISIBLE);
				}
				viewHolder.stateText.setText("审核中");
				viewHolder.stateText.setTextColor(Color.parseColor("#ff4d4d"));
				viewHolder.peopleCountText.setText("");
			} else if (notice.State.toString().equals("refuse")) {
				// 审核被拒
				viewHolder.lineView.setVisibility(View.VISIBLE);
				viewHolder.setClockButton.setVisibility(View.GONE);
				viewHolder.signUpButton.setVisibility(View.GONE);
				viewHolder.detailButton.setVisibility(View.GONE);
				viewHolder.salaryButton.setVisibility(View.GONE);
				viewHolder.payButton.setVisibility(View.GONE);
				viewHolder.reviewButton.setVisibility(View.GONE);
				viewHolder.stateText.setText("审核被拒");
				viewHolder.peopleCountText.setText("");
				viewHolder.smileIcon.setVisibility(View.GONE);
				viewHolder.stateText.setTextColor(Color.parseColor("#ff4d4d"));
			} else if (notice.State.toString().equals("employ")) {
				// 招聘期
				if (notice.UserRef.longValue() == AppState.getInstance().currentUser.UserID.longValue()) {
					if (notice.FundsRatio != null && notice.FundsRatio <= 0) {
						viewHolder.depositButton.setVisibility(View.VISIBLE);
					} else {
						viewHolder.emptyButton0.setVisibility(View.VISIBLE);
					}
				} else {
					viewHolder.emptyButton0.setVisibility(View.VISIBLE);
				}
				viewHolder.lineView.setVisibility(View.VISIBLE);
				viewHolder.signUpButton.setVisibility(View.VISIBLE);
				viewHolder.detailButton.setVisibility(View.VISIBLE);
				viewHolder.salaryButton.setVisibility(View.GONE);
				viewHolder.payButton.setVisibility(View.GONE);
				viewHolder.reviewButton.setVisibility(View.GONE);
				viewHolder.stateText.setText("接受报名中");
				viewHolder.stateText.setTextColor(Color.parseColor("#ff4d4d"));
				// A null SelectNum or EmployNum is shown as 0.
				viewHolder.peopleCountText
						.setText("待选"
								+ (notice.SelectNum != null ? notice.SelectNum : 0)
								+ "  已选"
								+ (notice.EmployNum != null ? notice.EmployNum
										: 0));
			} else if (notice.State.toString().equals("lock")) {
				// 锁定期
				if (notice.UserRef.longValue() == AppState.getInstance().currentUser.UserID.longValue()) {
					if (notice.FundsRatio != null && notice.FundsRatio <= 0) {
						viewHolder.depositButton.setVisibility(View.VISIBLE);
					} else {
						viewHolder.emptyButton0.setVisibility(View.VISIBLE);
					}
				} else {
					viewHolder.emptyButton0.setVisibility(View.VISIBLE);
				}
				viewHolder.lineView.setVisibility(View.VISIBLE);
				viewHolder.signUpButton.setVisibility(View.VISIBLE);
				viewHolder.detailButton.setVisibility(View.VISIBLE);
				viewHolder.salaryButton.setVisibility(View.GONE);
				viewHolder.payButton.setVisibility(View.GONE);
				viewHolder.reviewButton.setVisibility(View.GONE);
				viewHolder.stateText.setText("接受报名中");
				viewHolder.stateText.setTextColor(Color.parseColor("#ff4d4d"));
				viewHolder.peopleCountText
						.setText("待选"
								+ (notice.SelectNum != null ? notice.SelectNum : 0)
								+ "  已选"
								+ (notice.EmployNum != null ? notice.EmployNum
										: 0));
			} else if (notice.State.toString().equals("working")) {
				// 开工期
				viewHolder.lineView.setVisibility(View.VISIBLE);
				viewHolder.setClockButton.setVisibility(View.GONE);
				viewHolder.signUpButton.setVisibility(View.GONE);
				viewHolder.detailButton.setVisibility(View.VISIBLE);
				viewHolder.salaryButton.setVisibility(View.VISIBLE);
				// The pay button appears only when FundsRatio is above 0; a null ratio hides it,
				// as 0 does.
				if ((notice.FundsRatio != null) && (notice.FundsRatio > 0)) {
					viewHolder.payButton.setVisibility(View.VISIBLE);// 定金啊
				} else {
					viewHolder.payButton.setVisibility(View.GONE);
				}
				viewHolder.reviewButton.setVisibility(View.VISIBLE);
				viewHolder.stateText.setText("通告已开工");
				viewHolder.stateText.setTextColor(Color.parseColor("#ff4d4d"));
				viewHolder.peopleCountText
						.setText("已选"
								+ (notice.EmployNum != null ? notice.EmployNum
										: 0));
			} else if (notice.State.toString().equals("wait_pay")) {
				// 收工期
				viewHolder.lineView.setVisibility(View.VISIBLE);
				viewHolder.setClockButton.setVisibility(View.GONE);
				viewHolder.signUpButton.setVisibility(View.GONE);
				viewHolder.detailButton.setVisibility(View.VISIBLE);
				viewHolder.salaryButton.setVisibility(View.VISIBLE);
				if (notice.FundsRatio != null && notice.FundsRatio > 0) {
					viewHolder.payButton.setVisibility(View.VISIBLE);
				} else {
					viewHolder.payButton.setVisibility(View.GONE);
				}
				viewHolder.reviewButton.setVisibility(View.VISIBLE);
				viewHolder.stateText.setText("通告收工，请支付");
				viewHolder.stateText.setTextColor(Color.parseColor("#ff4d4d"));
				viewHolder.peopleCountText.setText("已支付" + notice.PayNum);
			} else if (notice.State.toString().equals("pay_offline")) {
				viewHolder.lineView.setVisibility(View.VISIBLE);
				viewHolder.setClockButton.setVisibility(View.GONE);
				viewHolder.signUpButton.setVisibility(View.GONE);
				viewHolder.detailButton.setVisibility(View.VISIBLE);
				viewHolder.salaryButton.setVisibility(View.VISIBLE);
				// pay_offline and pay_later share this rule: a positive FundsRatio shows the pay
				// button with the longer state text, otherwise the button is hidden and the
				// shorter text is used.
				if (notice.FundsRatio != null && notice.FundsRatio > 0) {
					viewHolder.payButton.setVisibility(View.VISIBLE);
					viewHolder.stateText.setText("通告收工，请支付");
				} else {
					viewHolder.payButton.setVisibility(View.GONE);
					viewHolder.stateText.setText("通告收工");
				}
				viewHolder.reviewButton.setVisibility(View.VISIBLE);
				viewHolder.stateText.setTextColor(Color.parseColor("#ff4d4d"));
				viewHolder.peopleCountText.setText("已支付" + notice.PayNum);
			} else if (notice.State.toString().equals("pay_later")) {
				viewHolder.lineView.setVisibility(View.VISIBLE);
				viewHolder.setClockButton.setVisibility(View.GONE);
				viewHolder.signUpButton.setVisibility(View.GONE);
				viewHolder.detailButton.setVisibility(View.VISIBLE);
				viewHolder.salaryButton.setVisibility(View.VISIBLE);
				viewHolder.reviewButton.setVisibility(View.VISIBLE);
				if (notice.FundsRatio != null && notice.FundsRatio > 0) {
					viewHolder.payButton.setVisibility(View.VISIBLE);
					viewHolder.stateText.setText("通告收工，请支付");
				} else {
					viewHolder.payButton.setVisibility(View.GONE);
					viewHolder.stateText.setText("通告收工");
				}
				viewHolder.stateText.setTextColor(Color.parseColor("#ff4d4d"));
				viewHolder.peopleCountText.setText("已支付" + notice.PayNum);
			} else if (notice.State.toString().equals("finish")) {
				viewHolder.lineView.setVisibility(View.VISIBLE);
				viewHolder.setClockButton.setVisibility(View.GONE);
				viewHolder.signUpButton.setVisibility(View.GONE);
				viewHolder.detailButton.setVisibility(View.GONE);
				viewHolder.salaryButton.setVisibility(View.GONE);
				viewHolder.payButton.setVisibility(View.GONE);
				// finish leaves only the review action, with both empty placeholders shown beside
				// it.
				viewHolder.reviewButton.setVisibility(View.VISIBLE);
				viewHolder.emptyButton0.setVisibility(View.VISIBLE);
				viewHolder.emptyButton1.setVisibility(View.VISIBLE);
				viewHolder.stateText.setText("通告已关闭");
				viewHolder.stateText.setTextColor(Color.parseColor("#ff4d4d"));
				viewHolder.peopleCountText.setText("已支付" + notice.PayNum);
			} else if (notice.State.toString().equals("cancel")) {
				// 撤销
				viewHolder.lineView.setVisibility(View.GONE);
				// cancel hides every action control but leaves the smile visible from the reset
				// above.
				viewHolder.setClockButton.setVisibility(View.GONE);
				viewHolder.signUpButton.setVisibility(View.GONE);
				viewHolder.detailButton.setVisibility(View.GONE);
				viewHolder.salaryButton.setVisibility(View.GONE);
				viewHolder.payButton.setVisibility(View.GONE);
				viewHolder.reviewButton.setVisibility(View.GONE);
				viewHolder.stateText.setText("通告已撤回，请重新编辑或删除");
				viewHolder.stateText.setTextColor(Color.parseColor("#ff4d4d"));
			}
			return convertView;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return months.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return months.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View groupView, ViewGroup parent) {
			// Inflates lv_work_item without a parent only when no view is passed in for reuse; the
			// floating header passes its own child here, so it gets the same title logic.
			if (groupView == null) {
				groupView = groupInflater
						.inflate(R.layout.lv_work_item, null);
			}
			TextView name = (TextView) groupView.findViewById(R.id.title);
			LinearLayout txLayout = (LinearLayout) groupView
					.findViewById(R.id.lly_view);
			SimpleDateFormat sdf = new SimpleDateFormat("M月");
			try {
				System.out.println();
				// The month key is parsed with "yyyy-M" and reformatted as the month number
				// followed by 月, so the year is dropped from the title; a key that fails to parse
				// leaves the title text unchanged.
				name.setText(sdf.format(new SimpleDateFormat("yyyy-M")
						.parse(getGroup(groupPosition).toString())));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			txLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View argO) {

				}
			});
			return groupView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Returning true lets child clicks reach the list's OnChildClickListener.
			return true;
		}

		@Override
		public boolean hasStableIds() {
			// Tells the list that ids stay with their items across data changes.
			return true;
		}

	}

	// Holds the subviews of one child row, so getChildView looks them up once per inflated row.
	class ViewHolder {
		TextView stateText;// 文字展示
		TextView titleText;// 标题展示
		ImageView iconImage;// 图标
		TextView dateText;// 时间
		TextView peopleCountText;// 演职人员人数
		TextView lineView;// Text_line
		TextView setClockButton;// 设置闹钟
		TextView signUpButton;// 报名动态的
		TextView detailButton;// 通告详情
		TextView salaryButton;// 领薪的
		TextView payButton;// 支付
		TextView reviewButton;// 评价
		TextView depositButton;// 预付定金
		TextView emptyButton0;// emptyButton0
		TextView emptyButton1;// emptyButton1
		ImageView smileIcon;// 笑脸
	}

}
