/*
 * List adapter for price entries. Each row shows the subtype and a price split around 元 with the
 * amount in red, plus a delete button. A delete goes through DeleteClickListener2 and
 * DeleteResultCallback, which store a result text in message and signal handler. PriceHandler then
 * shows a toast and refreshes this list.
 */
package me.syrabex.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.model.main.entities.UserPrice;

import java.util.List;

import me.syrabex.model_client.R;

public class PriceAdapter extends BaseAdapter {
    List<UserPrice> items;
    LayoutInflater inflater;
    Activity activity;
    Handler handler;
    /**
     * DeleteResultCallback writes this before sending message 2, and PriceHandler reads it for the
     * toast.
     */
    String message;
    
    public PriceAdapter(List<UserPrice> items, Activity activity, ListView list) {
    	// The Handler binds to the looper of the constructing thread, which is where
    	// PriceHandler's toasts and list refresh run.
    	this.handler = new PriceHandler(this);
    	this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.activity = activity;
	}

	public List<UserPrice> getItems() {
		return items;
	}

	public void setItems(List<UserPrice> items) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		PriceHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.honor_lst, null);
            holder = new PriceHolder();
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.img_del);
            holder.title = (TextView) convertView.findViewById(R.id.txt_title);
            convertView.setTag(holder);
        } else {
            holder = (PriceHolder) convertView.getTag();
        }
        
        UserPrice price = items.get(position);
        // A limit of -1 keeps trailing empty parts, so "300元" gives ["300", ""] and "300元/hour"
        // gives ["300", "/hour"]. Price must contain 元, or priceArray[1] is out of range.
        String[] priceArray = price.Price.split("元", -1);
        holder.title.setText(Html.fromHtml(price.SubType + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=#ff4d4d>" + priceArray[0] + "</font>"+"元"+ priceArray[1]));
        
        // A new listener is attached on every bind, so a reused row deletes the position it
        // currently shows.
        holder.deleteButton.setOnClickListener(new DeleteClickListener2(this, position));
        
        return convertView;
	}
	
	class PriceHolder {
        ImageView deleteButton;
        TextView title;
    }

    
}
