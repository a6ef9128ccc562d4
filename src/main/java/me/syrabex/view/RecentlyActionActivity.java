/*
 * Shows recent notices grouped by month in an expandable list, with a floating header that keeps
 * the current month pinned at the top while scrolling. loadNotices copies AppState's noticeList
 * into notices and signals RecentlyActionHandler with message 1. addMonthGroup builds the distinct
 * month keys in months, and RecentlyActionAdapter reads months and noticesByMonth by reference.
 * onScroll finds the top row, rebinds the floating topGroupLayout through the adapter's
 * getGroupView when the group changes, and shifts it up by its margin as the next group's header
 * arrives.
 */
package me.syrabex.view;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.main.entities.Notice;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.widget.MyExpandableListView;

@SuppressLint({ "HandlerLeak", "SimpleDateFormat" })
public class RecentlyActionActivity extends BaseActivity implements
		OnClickListener, OnScrollListener {
	MyExpandableListView expandableListView;
	ExpandableListAdapter adapter;
	private LayoutInflater itemInflater;
	private LayoutInflater headerInflater;
	private TextView backButton;
	// Distinct month keys in first-seen order; an index in this list is the group position the
	// adapter uses.
	List<String> months = new ArrayList<String>();
	List<Notice> notices = new ArrayList<Notice>();
	LinearLayout listLayout;
	// Maps each month key in months to its notices; the adapter needs an entry for every key.
	HashMap<String, ArrayList<Notice>> noticesByMonth = new HashMap<String, ArrayList<Notice>>();
	private Handler handler = new RecentlyActionHandler(this);
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	// Group currently bound into the floating header; -1 means none yet, so the first onScroll
	// with a measured header always rebinds.
	private int currentGroup = -1;
	private FrameLayout topGroupLayout;
	String filterText = "";
	String statusText = "";
	// Height of a group header row, measured only when a group header sits at the top; while it is
	// 0 the floating header is neither rebound nor offset.
	private int headerHeight;
	String searchText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recently_action);
		System.out.println("-------------------------onCreate");
		initViews();
		startWaitDialog();
		// The list stays hidden behind the wait dialog; loadNotices sends message 1 only when
		// AppState holds a list.
		listLayout.setVisibility(View.GONE);
		loadNotices();

	}

	private void loadNotices() {
		// Clears all three collections first so a reload does not duplicate months or notices.
		months.clear();
		noticesByMonth.clear();
		notices.clear();
		// With a null noticeList no message is sent and the collections stay empty.
		if (AppState.getInstance().noticeList != null) {
			notices.addAll(AppState.getInstance().noticeList);
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * 筛选出没有的新月份的组
	 * 
	 * @param notice
	 */
	void addMonthGroup(Notice notice) {
		// Appends the notice's month key, built by parseTime with pattern "y-M", only if months
		// does not already hold it, so each month becomes one group; a null notice is ignored.
		// noticesByMonth is not filled here.
		if (notice != null) {
			boolean b = false;
			if (months.size() > 0) {
				for (int i = 0; i < months.size(); i++) {
					if ((parseTime("y-M", notice.StartTime)).toString().equals(months.get(i))) {
						b = true;
						break;
					}
				}
				if (!b) {
					months.add(parseTime("y-M", notice.StartTime));
				}
			} else {
				months.add(parseTime("y-M", notice.StartTime));
			}
		}
	}

	// Parses a "yyyy-MM-dd HH:mm:ss" string and returns Date.getTime(), so the result is in
	// milliseconds since the epoch. On a ParseException the stack trace is printed and 0 is
	// returned.
	public long parseDateTime(String dateString) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long totalSeconds = 0;
		try {
			totalSeconds = sdf.parse(dateString).getTime();
			System.out.println(totalSeconds);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return totalSeconds;
	}

	private void initViews() {
		backButton = (TextView) findViewById(R.id.btn_back);
		listLayout = (LinearLayout) findViewById(R.id.rlly_lst);
		expandableListView = (MyExpandableListView) findViewById(R.id.expandableListView);
		topGroupLayout = (FrameLayout) findViewById(R.id.topGroup);
		headerInflater = (LayoutInflater) getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		// Inflates lv_dq_item as child 0 of topGroupLayout. onScroll passes that child to
		// getGroupView as convertView, so this layout must hold the ids title and lly_view that
		// getGroupView looks up.
		headerInflater.inflate(R.layout.lv_dq_item, topGroupLayout, true);
		itemInflater = (LayoutInflater) mContext
				.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		expandableListView.setOnScrollListener(this);
		expandableListView.setGroupIndicator(null);
		backButton.setOnClickListener(this);
		expandableListView
				.setOnChildClickListener(new NoticeChildClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		}
	}

	// Holds the references passed in, so changes to the activity's collections show on the next
	// refresh; group position indexes months and child position indexes that month's list.
	public class RecentlyActionAdapter extends BaseExpandableListAdapter {
		private HashMap<String, ArrayList<Notice>> noticesByMonth;
		List<String> months;

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return getNotice(groupPosition, childPosition);
		}

		public RecentlyActionAdapter(List<String> months,
				HashMap<String, ArrayList<Notice>> saveAddressListMap) {
			this.noticesByMonth = saveAddressListMap;
			this.months = months;
		}

		/**
		 * Throws a NullPointerException if a month key has no list in the map.
		 */
		public Notice getNotice(int groupPosition, int childPosition) {
			return noticesByMonth.get(months.get(groupPosition)).get(
					childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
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
			NoticeViewHolder holder;
			Notice notice = getNotice(groupPosition, childPosition);
			// View holder pattern: the findViewById lookups run once per inflated row, and
			// recycled rows reuse the cached views from the tag.
			if (convertView == null) {
				holder = new NoticeViewHolder();
				convertView = itemInflater.inflate(R.layout.recently_lst,
						parent, false);
				holder.stateText = (TextView) convertView.findViewById(R.id.txt_state);
				holder.titleText = (TextView) convertView.findViewById(R.id.txt_title);
				holder.iconView = (ImageView) convertView.findViewById(R.id.img_icon);
				holder.dateText = (TextView) convertView.findViewById(R.id.txt_date);
				holder.peopleCountText = (TextView) convertView.findViewById(R.id.txt_peoplecount);
				convertView.setTag(holder);
			} else {
				holder = (NoticeViewHolder) convertView.getTag();
			}
			holder.titleText.setText(notice.Title);
			holder.dateText.setText(parseTime("M/d", notice.StartTime));
			// Icon alternates by position within the month: children 0, 2, 4 get img_os and 1, 3,
			// 5 get img_js.
			if (childPosition % 2 == 0) {
				holder.iconView.setImageResource(R.drawable.img_os);
			} else {
				holder.iconView.setImageResource(R.drawable.img_js);
			}
			// Only "female" or "male" sets the count, e.g. Sex "female" with NeedNum 3 shows 女3人;
			// any other or null Sex leaves the text as it was.
			if(notice.Sex!=null){
				if(notice.Sex.equals("female")){
					holder.peopleCountText.setText("女"+notice.NeedNum+"人");
				}else if(notice.Sex.equals("male")){
					holder.peopleCountText.setText("男"+notice.NeedNum+"人");
				}
			}
			if (notice.City != null) {
				holder.stateText.setText(""+notice.City);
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
		public View getGroupView(final int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			// Also called from onScroll with the floating header's view and a null parent; parent
			// is not used, so this works.
			if (convertView == null) {
				convertView = headerInflater.inflate(
						R.layout.lv_work_item, null);
			}
			TextView title = (TextView) convertView.findViewById(R.id.title);
			LinearLayout llyView = (LinearLayout) convertView
					.findViewById(R.id.lly_view);
			SimpleDateFormat dateFormat = new SimpleDateFormat("M月");
			try {
				System.out.println();
				// The group key is parsed as "yyyy-M" and shown as the month alone, e.g. a key
				// ending in -3 shows 3月. If parsing fails, the error is printed and the title
				// keeps its previous text.
				Date date = new SimpleDateFormat("yyyy-M").parse(this
						.getGroup(groupPosition).toString());
				title.setText(dateFormat.format(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			llyView.setOnClickListener(new EmptyClickListener(this));
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

	}

	class NoticeViewHolder {
		TextView  stateText;
		TextView  titleText;
		ImageView  iconView;
		TextView  dateText;
		TextView peopleCountText;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 获取第一个可见位置对应的分组和子项位置
		ExpandableListView listView = (ExpandableListView) view;
		// Flat list position at the top-left pixel, the row now under the floating header.
		int pos = view.pointToPosition(0, 0);
		if (pos != AdapterView.INVALID_POSITION) {
			// Decodes the flat position into a packed group/child position; the child part is
			// INVALID_POSITION when the row is a group header.
			long pvalue = listView.getExpandableListPosition(pos);
			// 分组id
			int groupPosition = ExpandableListView.getPackedPositionGroup(pvalue);
			// 子id
			int childPosition = ExpandableListView.getPackedPositionChild(pvalue);
			// A real group header is at the top, so its height is recorded and the floating copy
			// hidden so both are not shown at once.
			if (childPosition == AdapterView.INVALID_POSITION) {
				// getChildAt takes an index among visible children, so the flat position is offset
				// by the first visible position.
				View groupView = listView.getChildAt(pos
						- listView.getFirstVisiblePosition());
				headerHeight = groupView.getHeight();
				topGroupLayout.setVisibility(View.GONE);
			} else {
				topGroupLayout.setVisibility(View.VISIBLE);
				System.out.println("----------view显示：");
			}
			if (headerHeight != 0) {
				if (groupPosition != currentGroup) {
					// Rebinds the floating header's existing view in place; the return value can
					// be ignored because getGroupView returns the convertView it was given.
					// Requires adapter to be set.
					adapter.getGroupView(groupPosition,
							listView.isGroupExpanded(groupPosition),
							topGroupLayout.getChildAt(0), null);
					currentGroup = groupPosition;
				}
				if (currentGroup != -1) {
					// Defaulting to headerHeight gives a margin of 0 unless the next group's
					// header is already inside the floating header's area.
					int dividerHeight = headerHeight;
					int nextPos = listView.pointToPosition(0, headerHeight);
					if (nextPos != -1) {
						long nextId = listView.getExpandableListPosition(nextPos);
						int nextGroup = ExpandableListView.getPackedPositionGroup(nextId);
						// When the row just below the floating header belongs to another group,
						// its top edge sets how far to push.
						if (nextGroup != currentGroup) {
							View view2 = listView.getChildAt(nextPos- listView.getFirstVisiblePosition());
							dividerHeight = view2.getTop();
						}
						MarginLayoutParams layoutParams = (MarginLayoutParams) topGroupLayout.getLayoutParams();
						// Example: headerHeight 60 and the next header's top at 40 give topMargin
						// -20, sliding the floating header up 20 px.
						layoutParams.topMargin = -(headerHeight - dividerHeight);
						topGroupLayout.setLayoutParams(layoutParams);
					}
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}
}
