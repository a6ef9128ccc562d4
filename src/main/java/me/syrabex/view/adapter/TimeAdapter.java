/*
 * Grid adapter that shows one text label per string. Each label gets padding of 15 dp left and
 * right and 8 dp top and bottom, converted to pixels with the screen density. The checked flag is
 * only stored and returned here, and getView never reads it.
 */
package me.syrabex.view.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;

import me.syrabex.model_client.R;

public class TimeAdapter extends BaseAdapter{
	List<String> items;
	LayoutInflater inflater;
	Context context;
	boolean checked;
	
	public TimeAdapter(List<String> items, Context context, GridView grid) {
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.context = context;
	}
	
	public List<String> getItems() {
        return items;
    }

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setItems(List<String> items) {
        this.items = items;
    }
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TimeHolder holder = null;
        // Views are looked up once per inflated cell and kept in the tag, so reused cells skip
        // findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.time_lst, null);
            holder = new TimeHolder();
            holder.label = (TextView) convertView.findViewById(R.id.txt_title);
            convertView.setTag(holder);
        } else {
            holder = (TimeHolder) convertView.getTag();
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();  
		String time = items.get(position);
		holder.label.setText(time);
		// Example: at density 2.0 the padding is 30 px horizontally and 16 px vertically. The int
		// cast drops fractions, so at density 1.5 it is 22 px and 12 px.
		holder.label.setPadding((int)(displayMetrics.density * 15f), (int)(displayMetrics.density * 8f), (int)(displayMetrics.density * 15f), (int)(displayMetrics.density * 8f));
		
		return convertView;
	}
	
	class TimeHolder {
        TextView label;
    }

}
