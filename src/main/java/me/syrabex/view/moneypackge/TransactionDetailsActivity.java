/*
 * Shows the user's orders as an expandable list grouped by month, with a header that sticks to the
 * top while scrolling. onCreate sets up image loading and views. loadOrders then either copies
 * cached orders from AppState and signals refreshHandler, or asks OrderManager for them. Month
 * grouping lives in monthTitles and ordersByMonth, which addMonthGroup and OrderListAdapter share.
 * onScroll keeps an overlay FrameLayout showing the group currently at the top and slides it up as
 * the next group header arrives.
 */
package me.syrabex.view.moneypackge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.model.main.entities.Order;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.api.OrderManager;
import me.syrabex.app.ModelApplication;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.view.BaseActivity;

@SuppressLint({"HandlerLeak", "SimpleDateFormat"})
public class TransactionDetailsActivity extends BaseActivity implements
        OnClickListener, OnScrollListener {

    // Static, so every instance of this activity shares one formatter. The pattern gives year,
    // month, day, hour and minute with Chinese unit characters.
    static SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");

    private TextView backButton;
    private FrameLayout stickyHeader;
    // Height of a group row as last measured in onScroll. It stays 0 until a group header is seen
    // at the top, and while it is 0 the overlay is neither rebound nor moved.
    private int headerHeight;
    ExpandableListView orderListView;
    OrderListAdapter orderAdapter;
    private LayoutInflater groupInflater;
    private LayoutInflater childInflater;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transaction_details);
        imageLoader = ImageLoader.getInstance();
        // empty_white is shown while loading, for an empty URI and on failure. Images are cached
        // on disk but not in memory, and RGB_565 uses 2 bytes per pixel instead of 4, which cuts
        // bitmap memory. The Handler built here on the main thread is where the loader posts
        // display work.
        displayOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.empty_white).showImageForEmptyUri(R.drawable.empty_white)
                .showImageOnFail(R.drawable.empty_white).cacheInMemory(false).cacheOnDisc(true).resetViewBeforeLoading(false)
                .delayBeforeLoading(0).considerExifParams(false).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                .handler(new Handler()).build();
        // initViews runs first so the list view and inflaters exist before any orders are handed
        // on.
        initViews();
        loadOrders();
    }

    List<Order> orders = new ArrayList<Order>();
    // Group currently drawn in the sticky overlay. -1 means none yet, which also skips the margin
    // adjustment in onScroll.
    private int stickyGroupPosition = -1;

    private void loadOrders() {
        // Cached orders are reused when there is at least one. An empty cache starts a request
        // whose callback receives this activity. refreshHandler is an instance field, so it
        // already exists here even though it is declared further down.
        if (AppState.getInstance().orders.size() > 0) {

            // Clearing first keeps orders from holding duplicates if this runs again.
            orders.clear();
            orders.addAll(AppState.getInstance().orders);
            refreshHandler.sendEmptyMessage(1);
        } else {
            OrderManager.getInstance().getMyOrder(
                    false,
                    new TransactionOrdersCallback(
                            TransactionDetailsActivity.this));
        }
    }

    List<String> monthTitles = new ArrayList<String>();
    // Maps each title in monthTitles to that month's orders. Every title needs an entry, otherwise
    // getChildrenCount and getOrder throw NullPointerException.
    HashMap<String, ArrayList<Order>> ordersByMonth = new HashMap<String, ArrayList<Order>>();
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public long parseYearMonthToMillis(String yearMonth) {
        // Single-letter fields accept one- or two-digit months and days. On ParseException the
        // stack trace is printed and 0 is returned.
        SimpleDateFormat format = new SimpleDateFormat("y-M-d");
        long sTime = 0L;
        try {
            sTime = format.parse(yearMonth).getTime();

            System.out.println(sTime);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sTime;
    }

    // Adds the order's month title, formatted with "y年M月", unless an equal title is already
    // present. This keeps monthTitles free of duplicates and in first-seen order: orders from
    // months A, B, A give titles [A, B].
    void addMonthGroup(Order o) {
        if (monthTitles.size() > 0) {
            boolean hascate = false;
            for (int i = 0; i < monthTitles.size(); i++) {
                if (parseTime("y年M月", o.OrderTime).equals(monthTitles.get(i))) {
                    hascate = true;
                    break;
                }
            }
            if (!hascate) {
                monthTitles.add(parseTime("y年M月", o.OrderTime.longValue()));
            }
        } else {
            monthTitles.add(parseTime("y年M月", o.OrderTime.longValue()));
        }
    }

    private void initViews() {
        backButton = (TextView) findViewById(R.id.btn_back);
        orderListView = (ExpandableListView) findViewById(R.id.expandableListView);
        stickyHeader = (FrameLayout) findViewById(R.id.topGroup);
        groupInflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The overlay gets a task_item group row attached as its child. onScroll passes that row
        // to getGroupView as convertView, so the same view is rebound instead of a new one being
        // inflated.
        groupInflater.inflate(R.layout.task_item, stickyHeader, true);
        childInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        backButton.setOnClickListener(this);
        orderListView.setOnScrollListener(this);
    }

    Handler refreshHandler = new TransactionDetailsHandler(this);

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
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        ExpandableListView elv = (ExpandableListView) view;
        // The flat position under the top-left pixel identifies the row now at the top. If no row
        // is there, for example in an empty list, nothing changes.
        int listPosition = view.pointToPosition(0, 0);
        if (listPosition == AdapterView.INVALID_POSITION) {
            return;
        }
        long pos = elv.getExpandableListPosition(listPosition);
        int groupPosition = ExpandableListView.getPackedPositionGroup(pos);
        int childPosition = ExpandableListView.getPackedPositionChild(pos);
        // With no child index, the top row is itself a group header: its height is recorded and
        // the overlay hidden, since the real header is visible. When a child row is at the top,
        // the overlay is shown for its group.
        if (childPosition == AdapterView.INVALID_POSITION) {
            View groupView = elv.getChildAt(listPosition
                    - elv.getFirstVisiblePosition());
            headerHeight = groupView.getHeight();
            stickyHeader.setVisibility(View.GONE);
        } else {
            stickyHeader.setVisibility(View.VISIBLE);
        }
        // Rebinds only when the top group changes, so scrolling within one month does no
        // rebinding.
        if (headerHeight != 0
                && groupPosition != stickyGroupPosition) {
            orderAdapter.getGroupView(groupPosition,
                    elv.isGroupExpanded(groupPosition),
                    stickyHeader.getChildAt(0), null);
            stickyGroupPosition = groupPosition;
        }
        if (headerHeight == 0
                || stickyGroupPosition == -1) {
            return;
        }
        // Push-up effect: the row at the overlay's bottom edge is checked, and if it belongs to
        // another group, the overlay's bottom follows that row's top. For example, headerHeight 60
        // with the next header's top at 45 gives margin -15, shifting the overlay up 15 pixels.
        // Within the same group the margin is 0.
        int headerBottom = headerHeight;
        int pos2 = elv.pointToPosition(0, headerHeight);
        if (pos2 != AdapterView.INVALID_POSITION) {
            long pos2ExpPos = elv.getExpandableListPosition(pos2);
            int groupPositionOfView = ExpandableListView
                    .getPackedPositionGroup(pos2ExpPos);
            View viewAtPoint = elv.getChildAt(pos2 - elv.getFirstVisiblePosition());
            if (groupPositionOfView != this.stickyGroupPosition) {
                headerBottom = viewAtPoint.getTop();
            } else {
                headerBottom = headerHeight;
            }
            MarginLayoutParams p = (MarginLayoutParams) stickyHeader
                    .getLayoutParams();
            int margin = -(headerHeight - headerBottom);
            p.topMargin = margin;
            stickyHeader.setLayoutParams(p);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    public class OrderListAdapter extends BaseExpandableListAdapter {

        /**
         * The constructor stores the activity's own list and map, not copies, so later changes to
         * them show up here.
         */
        private HashMap<String, ArrayList<Order>> ordersByMonth;
        List<String> monthTitles;

        public OrderListAdapter(List<String> monthTitles,
                                HashMap<String, ArrayList<Order>> ordersByMonth) {
            this.ordersByMonth = ordersByMonth;
            this.monthTitles = monthTitles;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return getOrder(groupPosition, childPosition);
        }

        public Order getOrder(int groupPosition, int childPosition) {
            return ordersByMonth.get(monthTitles.get(groupPosition)).get(
                    childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return ordersByMonth.get(monthTitles.get(groupPosition)).size();
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            Order order = getOrder(groupPosition, childPosition);
            OrderViewHolder cViewHolder;

            // Views are looked up once per inflated row and kept in the tag; recycled rows reuse
            // that holder.
            if (convertView == null) {
                cViewHolder = new OrderViewHolder();
                convertView = childInflater.inflate(R.layout.order_lst, parent,
                        false);
                // 标题
                cViewHolder.titleView = (TextView) convertView
                        .findViewById(R.id.txt_title);
                // 时间
                cViewHolder.timeView = (TextView) convertView
                        .findViewById(R.id.txt_time);
                // 金额
                cViewHolder.amountView = (TextView) convertView
                        .findViewById(R.id.txt_money);
                // 照片
                cViewHolder.photoView = (ImageView) convertView
                        .findViewById(R.id.img_photo);

                convertView.setTag(cViewHolder);
            } else {
                cViewHolder = (OrderViewHolder) convertView.getTag();
            }
            cViewHolder.titleView.setText(order.OrderDesc);
            cViewHolder.timeView.setText(parseTime("MM月dd日 HH:mm",
                    order.OrderTime.longValue()));
            // With a type URL the image loads through imageLoader using displayOptions; without
            // one the defeat drawable is shown.
            if (order.TypeUrl != null) {
                imageLoader.displayImage(order.TypeUrl, cViewHolder.photoView,
                        displayOptions, ModelApplication.defaultListener);
            } else {
                cViewHolder.photoView.setImageResource(R.drawable.defeat);
            }
            // IDs are compared as decimal strings of their long values, which matches comparing
            // the numbers. If ToUserID is the current user the amount shows "+" in red; if
            // PayUserID is, it shows "-" in grey. TotalAmount is divided by 100 as a float, so
            // 1250 becomes 12.5 before formatDecimal and the 元 suffix.
            if (Long.toString(order.ToUserID.longValue()).equals(
                    Long.toString(AppState.getInstance().currentUser.UserID.longValue()))) {
                cViewHolder.amountView.setText("+"
                        + AppUtils.formatDecimal((float) order.TotalAmount
                        .longValue() / 100)
                        + "元");
                cViewHolder.amountView.setTextColor(Color.parseColor("#ff4d4d"));
            } else {
                if (Long.toString(order.PayUserID.longValue()).equals(
                        Long.toString(AppState.getInstance().currentUser.UserID
                                .longValue()))) {
                    cViewHolder.amountView.setText("-"
                            + AppUtils.formatDecimal((float) order.TotalAmount
                            .longValue() / 100)
                            + "元");
                    cViewHolder.amountView.setTextColor(Color
                            .parseColor("#a7a7a7"));
                }
            }

            return convertView;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return monthTitles.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return monthTitles.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {

            View v;

            // onScroll passes the overlay's existing child here, so for the sticky header this
            // branch reuses that view instead of inflating.
            if (convertView == null) {
                v = groupInflater.inflate(R.layout.task_item, null);
            } else {
                v = convertView;
            }
            TextView titleView = (TextView) v.findViewById(R.id.title);
            LinearLayout lly_view = (LinearLayout) v
                    .findViewById(R.id.lly_view);
            titleView.setText(getGroup(groupPosition).toString());
            // A new AdapterClickListener is set on every bind, replacing any earlier one on that
            // view.
            lly_view.setOnClickListener(new AdapterClickListener(this));
            return v;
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

    class OrderViewHolder {
        TextView titleView;
        TextView timeView;
        TextView amountView;
        ImageView photoView;
    }

}
