/*
 * Shows VModelWork entries as rows from the work_lst layout, with work kind, start date, title and
 * city, and reuses rows through a WorkHolder tag. formatDate turns a millisecond timestamp string
 * into text using a given pattern, and returns an empty string when there is nothing to format.
 */
package me.syrabex.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.model.main.entities.output.VModelWork;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;

public class WorkAdapter extends BaseAdapter {
    List<VModelWork> works;
    LayoutInflater inflater;

    public WorkAdapter(List<VModelWork> works, Activity activity, ListView container) {
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.works = works;
    }

    @Override
    public int getCount() {
        // works must not be null; an empty list yields zero rows.
        return this.works.size();
    }

    @Override
    public Object getItem(int position) {
        return works.get(position);
    }

    public List<VModelWork> getWorks() {
        return works;
    }

    public void setWorks(List<VModelWork> works) {
        this.works = works;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        WorkHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.work_lst, null);
            holder = new WorkHolder();

            holder.workKind = (TextView) convertView.findViewById(R.id.txt_work);
            holder.date = (TextView) convertView.findViewById(R.id.txt_data);
            holder.title = (TextView) convertView.findViewById(R.id.txt_title);
            holder.address = (TextView) convertView.findViewById(R.id.txt_address);
            convertView.setTag(holder);
        } else {
            holder = (WorkHolder) convertView.getTag();
        }

        VModelWork work = works.get(position);
        // StartTime is turned into text by concatenation; if it is a null object it becomes the
        // text null, which formatDate maps to an empty date.
        holder.date.setText(formatDate("MM/dd", "" + work.StartTime));
        holder.workKind.setText(AppUtils.getWorkText(works.get(position)));
        holder.title.setText(work.Title);
        holder.address.setText(work.City);

        return convertView;
    }

    /**
     * Static so other code can format timestamps without an adapter instance.
     */
    public static String formatDate (String formatstr, String date) {
        String fdate = "";

        // Null, empty and the literal text null all give an empty result instead of an exception.
        if (date != null && !date.equals("") && !date.equals("null")) {
            // The text is read as milliseconds since the epoch; any non-numeric text throws
            // NumberFormatException here.
            long fdatetime = Long.parseLong(date);
            Date xdate = new Date(fdatetime);
            // The calendar round trip gives back the same instant, so the output depends only on
            // the millis, the pattern and the default time zone.
            GregorianCalendar gcal = new GregorianCalendar();
            gcal.setTime(xdate);
            // The zh_CN locale fixes the language of any month or day names in the pattern, while
            // numeric output such as MM/dd is the same in every locale. A new formatter is created
            // on each call, so calls share no formatter state.
            SimpleDateFormat formatter = new SimpleDateFormat(formatstr, new Locale("zh", "CN"));
            fdate = formatter.format(gcal.getTime());
        }

        return fdate;
    }
    class WorkHolder {

        TextView workKind;
        TextView date;
        TextView title;
        TextView address;

    }
}
