/*
 * Shows a list of VNoticeJob entries, one row per job, all built from the same layout. A view
 * holder is stored as each row's tag so that recycled rows skip the findViewById lookups. getView
 * takes the job at the given position and fills in the photo, title, place, start date, pay, head
 * count and deposit status. The list is kept by reference, and setJobs only swaps that reference
 * without calling notifyDataSetChanged. The static formatTime turns a millisecond timestamp string
 * into a date text and is also used for the start date.
 */
package me.syrabex.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.model.main.entities.output.VNoticeJob;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.widget.RefreshListView;

@SuppressWarnings("deprecation")
public class AnnouncementJobAdapter extends BaseAdapter {

    LayoutInflater inflater;
    List<VNoticeJob> jobs;

    /**
     * The list is stored as given, so later changes to it by the caller show up in this adapter.
     * The inflater comes from the activity's layout inflater service.
     */
    public AnnouncementJobAdapter(List<VNoticeJob> list, Activity activity,
                                  RefreshListView refreshListView) {
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        jobs = list;
    }

    @Override
    public int getCount() {
        return jobs.size();
    }

    @Override
    public Object getItem(int position) {
        return jobs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so it does not stay with a job if the list is
        // reordered.
        return position;
    }

    public List<VNoticeJob> getJobs() {
        return jobs;
    }

    public void setJobs(List<VNoticeJob> jobs) {
        this.jobs = jobs;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        JobViewHolder holder;
        // A new row gets its holder built once here; a recycled row gets its holder back from the
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.bn_announcement_search_lst, null);
            holder = new JobViewHolder();
            holder.photoView = (ImageView) convertView
                    .findViewById(R.id.img_photo);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.txt_title);
            holder.cityView = (TextView) convertView
                    .findViewById(R.id.txt_city);
            holder.worktimeView = (TextView) convertView
                    .findViewById(R.id.txt_worktime);
            holder.moneyView = (TextView) convertView
                    .findViewById(R.id.txt_workmoney);
            holder.peopleCountView = (TextView) convertView
                    .findViewById(R.id.txt_peopleCount);
            holder.fundsRatioView = (TextView) convertView
                    .findViewById(R.id.txt_FundsRatio);
            holder.fundsIconView = (ImageView) convertView
                    .findViewById(R.id.img_FundsRatio);
            convertView.setTag(holder);
        } else {
            holder = (JobViewHolder) convertView.getTag();
        }
        // Every view below is set on both branches of each check, because a recycled row still
        // holds the previous job's values.
        final VNoticeJob job = jobs.get(position);
        // When HeadImg is null the placeholder is set explicitly, so a recycled row does not keep
        // showing the previous job's photo.
        if (job.HeadImg != null) {
            ImageLoader.getInstance().displayImage(job.HeadImg,
                    holder.photoView);
        } else {
            holder.photoView.setImageResource(R.drawable.empty_photo_y);
        }

        holder.titleView.setText(job.Title == null ? "暂无标题" : job.Title);
        holder.cityView.setText(job.City + " " + job.Town);

        // StartTime is turned into a string and read as milliseconds, then shown as month/day
        // followed by the start suffix, for example 03/05 for the fifth of March.
        holder.worktimeView
                .setText(formatTime("MM/dd", job.StartTime + "") + "开工");
        // JobMoney is divided by 100 before formatting, so a value of 12345 becomes 123.45 and is
        // shown after the full-width currency sign.
        holder.moneyView.setText("\uffe5" + AppUtils.formatDecimal(job.JobMoney / 100f));
        // The string literal is the receiver of equals, so a null Sex falls through to the last
        // branch, which shows the count with no gender prefix.
        if ("female".equals(job.Sex)) {
            holder.peopleCountView.setText("女" + job.JobNumber + "人");
        } else if ("male".equals(job.Sex)) {
            holder.peopleCountView.setText("男" + job.JobNumber + "人");
        } else {
            holder.peopleCountView.setText(job.JobNumber + "人");
        }
        // A null FundsRatio, or one of zero or less, shows the not-prepaid icon and text. Only a
        // positive ratio shows the prepaid state.
        if (job.FundsRatio != null) {
            if (job.FundsRatio > 0) {
                holder.fundsIconView.setImageResource(R.drawable.an_money_r);
                holder.fundsRatioView.setText("已预付订金");
            } else {
                holder.fundsIconView.setImageResource(R.drawable.an_money);
                holder.fundsRatioView.setText("未预付订金");
            }
        } else {
            holder.fundsIconView.setImageResource(R.drawable.an_money);
            holder.fundsRatioView.setText("未预付订金");
        }
        return convertView;
    }

    /**
     * Null, empty, or the literal text "null" all return an empty string. Any other non-numeric
     * text makes Long.parseLong throw NumberFormatException. Formatting uses the zh_CN locale and
     * the device's default time zone.
     */
    public static String formatTime(String pattern, String timestamp) {
        if (timestamp != null && !timestamp.equals("")
                && !timestamp.equals("null")) {
            Date date = new Date(Long.parseLong(timestamp));
            GregorianCalendar gregorianCalendar = new GregorianCalendar();
            gregorianCalendar.setTime(date);
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern,
                    new Locale("zh", "CN"));
            return dateFormat.format(gregorianCalendar.getTime());
        }
        return "";
    }

    /**
     * Holds the views of one row; one instance is attached to each inflated row through setTag.
     */
    class JobViewHolder {
        ImageView photoView;
        TextView titleView;
        TextView cityView;
        TextView worktimeView;
        TextView moneyView;
        TextView peopleCountView;
        ImageView fundsIconView;
        TextView fundsRatioView;

    }
}
