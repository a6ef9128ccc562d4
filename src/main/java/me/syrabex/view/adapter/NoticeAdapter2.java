/*
 * Backs the notice list: each row shows a notice's title, start day, alarm switch and time, memo,
 * and a status area whose buttons depend on the employment and notice states. getView gives each
 * row new listener objects that carry its notice. Those listeners call back into the adapter for
 * its activity, touch listener, date helpers, and the shared alarmHour and alarmMinute fields,
 * which hold the picker's choice between opening and confirming. Alarm and memo changes go to the
 * server through SyrabexApi, and the notice is changed only after the server replies.
 */
package me.syrabex.view.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.model.main.entities.CommonDef;
import com.model.main.entities.Notice;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import me.syrabex.api.SyrabexApi;
import me.syrabex.model_client.R;

/**
 * 通告列表适配器：显示通告标题、日期、闹钟、备注和状态
 */
@SuppressLint("SimpleDateFormat")
public class NoticeAdapter2 extends BaseAdapter {
    /**
     * Used by the listeners to show dialogs, start activities and post work to the UI thread.
     */
    Activity activity;
    List<Notice> notices;
    LayoutInflater inflater;

    /**
     * Shared by every row. These fields are set when a picker opens, updated by the wheel
     * listeners and read by AlarmOkListener, so only one picker's choice is held at a time.
     */
    String alarmHour = "";// 记录闹铃的小时
    String alarmMinute = "";// 记录闹铃的分钟
    /**
     * Checked against MODE_READONLY at the end of getView; a value of 1 hides the start-work row
     * and both evaluation buttons whatever the state.
     */
    int mode;// 展现模式：为1时隐藏开工、评价按钮


    /**
     * One instance serves every dialog button, since it keeps no per-button state.
     */
    View.OnTouchListener touchListener = new TextTouchListener(this);

    /**
     * Kept in a field and overwritten on each getView call, so it refers only to the row being
     * bound at that moment.
     */
    NoticeViewHolder holder = null;
    /**
     * Formats today for AlarmTimeClickListener, which reads the result back through parseDate as
     * local midnight.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static final int MODE_READONLY = 1;


    class NoticeViewHolder {
        TextView title;// 标题
        TextView date;// 开工日期
        LinearLayout alarmLayout;// 置闹钟
        TextView alarmTime;// 显示闹铃时间
        LinearLayout memoLayout;// 标记
        TextView memoText;// 显示标记内容
        LinearLayout statusLayout;// 通告状态与评价按钮所在行
        LinearLayout startWorkLayout;// 开工按钮所在行
        TextView lockButton;// 评价商家
        TextView topButton;// 查看评价

        TextView statusText;// 通告状态
        ImageView alarmIcon;// 闹钟提醒开关
    }

    /**
     * The list view argument is not stored. The notices list is held by reference, so changes made
     * to it by the caller show after the list is redrawn.
     */
    public NoticeAdapter2(List<Notice> notices, Activity activity,
                          ListView noticeListView, int mode) {
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.notices = notices;
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    public List<Notice> getNotices() {
        return notices;
    }

    public void setNotices(List<Notice> notices) {
        this.notices = notices;
    }

    @Override
    public Object getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated and its views looked up once, with the holder saved in the tag;
        // a recycled row reads its holder back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cleander_lst, null);
            holder = new NoticeViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.txt_title);// 标题
            holder.date = (TextView) convertView.findViewById(R.id.txt_date);// 时间
            holder.alarmLayout = (LinearLayout) convertView.findViewById(R.id.lly_setClock);// 闹钟提醒
            holder.alarmTime = (TextView) convertView.findViewById(R.id.txt_clockTime);// 提醒时间
            holder.memoLayout = (LinearLayout) convertView.findViewById(R.id.lly_Memo);// 标签
            holder.memoText = (TextView) convertView.findViewById(R.id.txt_memo);// 标签内容
            holder.statusLayout = (LinearLayout) convertView.findViewById(R.id.lly_status);// 状态容器
            holder.lockButton = (TextView) convertView.findViewById(R.id.btn_lockpj);// 评价商家
            holder.topButton = (TextView) convertView.findViewById(R.id.btn_topj);// 查看评价
            holder.startWorkLayout = (LinearLayout) convertView.findViewById(R.id.lly_startWork);// 开工容器
            holder.statusText = (TextView) convertView.findViewById(R.id.txt_status);// 通告状态
            holder.alarmIcon = (ImageView) convertView.findViewById(R.id.img_isShow);// 闹钟提醒开关
            convertView.setTag(holder);
        } else {
            holder = (NoticeViewHolder) convertView.getTag();
        }

        Notice notice = notices.get(position);
        if (notice != null) {
            // When Title or StartTime is null the text is left unchanged, so a recycled row keeps
            // what it showed before. The start day uses M/d, which prints month and day without
            // leading zeros.
            if (notice.Title != null) {
                holder.title.setText(notice.Title);
            }
            if (notice.StartTime != null) {// 开工时间
                holder.date.setText(formatTime("M/d", notice.StartTime));

            }
            // 设置闹铃开关时间
            if (notice.AlarmTime != null && notice.AlarmTime > 0) {
                holder.alarmIcon.setImageResource(R.drawable.kaiguanoffto);// 闹钟开关（on）

                holder.alarmTime.setText(formatTime("HH:mm",notice.AlarmTime));// 闹铃时间
            } else {
                holder.alarmIcon.setImageResource(R.drawable.kaiguanonto);// 闹钟开关（off）
                holder.alarmTime.setText("");// 闹铃时间
            }

            // 标记
            if (notice.Memo != null) {
                holder.memoText.setText(notice.Memo);
            } else {
                holder.memoText.setText("");
            }

            // New listeners are made on every bind so each one carries the notice now shown in the
            // recycled row.
            holder.alarmIcon.setOnClickListener(new AlarmToggleListener(this, notice));

            // 评价商家
            holder.lockButton.setOnClickListener(new EvaluationOpenListener(this, notice));

            // 查看评价
            holder.topButton.setOnClickListener(new EvaluationOpenTopListener(this, notice));

            // 通告状态
            holder.statusText.setText("");
            // Every status part is hidden first because rows are recycled; without this a row
            // would keep buttons shown for an earlier notice. Only the branches below reveal them.
            holder.statusLayout.setVisibility(View.GONE);
            holder.startWorkLayout.setVisibility(View.GONE);
            holder.lockButton.setVisibility(View.GONE);
            holder.topButton.setVisibility(View.GONE);
            // EmployState is matched by the prefix of its text, so only values starting with
            // employ or finish reach the state checks. Any other value, a null EmployState, a null
            // State or an unlisted state leaves the status area hidden.
            if (notice.EmployState != null && (notice.EmployState.toString().startsWith("employ") || notice.EmployState.toString().startsWith("finish"))) {
                if (notice.State != null) {
                    // 通告已关闭，可以评价商家
                    if (notice.State == CommonDef.NoticeState.finish) {
                        // A finished notice shows the closed status and the evaluate-merchant
                        // button.
                        holder.statusText.setText("通告状态：已关闭");
                        holder.statusLayout.setVisibility(View.VISIBLE);
                        holder.startWorkLayout.setVisibility(View.GONE);
                        holder.lockButton.setVisibility(View.VISIBLE);// 显示评价商家按钮
                        holder.topButton.setVisibility(View.GONE);
                    } else if (notice.State == CommonDef.NoticeState.wait_pay || notice.State == CommonDef.NoticeState.pay_later || notice.State == CommonDef.NoticeState.pay_offline) {
                        // 已收工，支付中
                        holder.statusText.setText("通告状态：已收工");
                        // The three payment states show the wrapped-up status and the
                        // view-evaluation button.
                        holder.statusLayout.setVisibility(View.VISIBLE);
                        holder.startWorkLayout.setVisibility(View.GONE);
                        holder.lockButton.setVisibility(View.GONE);
                        holder.topButton.setVisibility(View.VISIBLE);// 查看评价
                    } else if (notice.State == CommonDef.NoticeState.working) {
                        // 已开工，未收工
                        holder.statusText.setText("通告状态：已开工");
                        holder.lockButton.setVisibility(View.GONE);
                        holder.topButton.setVisibility(View.GONE);
                        holder.statusLayout.setVisibility(View.VISIBLE);
                        holder.startWorkLayout.setVisibility(View.GONE);
                    } else if (notice.State == CommonDef.NoticeState.employ) {// 录取
                        // An employed notice shows only the start-work row, with the status row
                        // hidden.
                        holder.lockButton.setVisibility(View.GONE);
                        holder.topButton.setVisibility(View.GONE);
                        holder.statusLayout.setVisibility(View.GONE);
                        holder.startWorkLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // 置闹钟
        holder.alarmLayout.setOnClickListener(new AlarmTimeClickListener(this, notice));

        // 标记
        holder.memoLayout.setOnClickListener(new MemoClickListener(this, notice));

        // Runs after the state branches so read-only mode overrides what they revealed; the status
        // row keeps whatever they set.
        if (mode == MODE_READONLY) {
            // 隐藏开工、评价按钮
            holder.startWorkLayout.setVisibility(View.GONE);
            holder.lockButton.setVisibility(View.GONE);
            holder.topButton.setVisibility(View.GONE);
        }


        return convertView;
    }



    /**
     * 更新闹钟的相关信息
     *
     * @param notice 通告内容
     * @param date   时间
     * @param view   页面的View
     */
    final void updateAlarm(final Notice notice, long date, final View view) {
        // AlarmSetResultHandler receives the notice, the target time and the row view. A date of 0
        // is how AlarmToggleListener turns the alarm off. The memo is resent unchanged because
        // every updateNotice call here passes both alarm time and memo.
        SyrabexApi.getInstance().updateNotice(notice.JobID, date, notice.Memo, new AlarmSetResultHandler(this, notice, date, view));
    }

    /**
     * 将 y-M-d 格式的日期字符串转化为时间戳，解析失败时返回0
     */
    public long parseDate(String text) {
        // A new formatter is made on each call. The single-letter pattern accepts padded and
        // unpadded fields, so the yyyy-MM-dd text from dateFormat parses to local midnight of that
        // day. It returns 0 if parsing fails.
        SimpleDateFormat sdf = new SimpleDateFormat(
                "y-M-d");
        long date = 0;
        try {
            date = sdf.parse(text).getTime();
            System.out.println(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 将日期时间格式字符串转化为时间戳，解析失败时返回0
     *
     * @param date 格式为yyyy-MM-dd HH:mm:ss的日期时间字符串
     * @return 时间戳
     */
    public long parseDateTime(String date) {
        // Takes text such as the start day followed by " 7:05:00"; the hour field also accepts the
        // single digit that AlarmOkListener can send. It returns 0 if parsing fails, and 0 is read
        // elsewhere as no alarm.
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        long datetime = 0;
        try {
            datetime = sdf.parse(date).getTime();
            System.out.println(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return datetime;
    }

    /**
     * 按给定格式格式化时间戳
     */
    public static String formatTime(String pattern, long milliseconds) {
        java.util.Date date = new java.util.Date(milliseconds);
        // A new formatter is made on each call and uses the device's default time zone, so the
        // same milliseconds can print differently on devices set to different zones.
        SimpleDateFormat sdf = new SimpleDateFormat(
                pattern, Locale.CHINA);
        return sdf.format(date);
    }

}
