/*
 * List adapter for transaction records. Each row shows an order's title, its time as
 * year-month-day hour:minute, and TotalAmount divided by 100. The row is styled as income (red,
 * coin-in icon) when the user captured from AppState is the recipient, or as a payment (grey,
 * minus sign, coin-out icon) when that user is the payer.
 */
package me.syrabex.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.model.main.entities.Order;
import com.model.main.entities.User;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;

public class OrderAdapter2 extends BaseAdapter {
    List<Order> items;
    LayoutInflater inflater;
    User user;
    
    public OrderAdapter2(List<Order> items, Activity activity, ListView list) {
    	this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        // The reference is read once here. If AppState.currentUser is later replaced by another
        // object, rows still compare against this one.
        this.user = AppState.getInstance().currentUser;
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

	public List<Order> getItems() {
		return items;
	}

	public void setItems(List<Order> items) {
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are looked up once per inflated row and kept in the tag, so recycled rows skip
		// findViewById.
		OrderHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.transaction_detail_lst, null);
            holder = new OrderHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.lst_photo);
            holder.title = (TextView) convertView.findViewById(R.id.txt_title);
            holder.money = (TextView)convertView.findViewById(R.id.txt_money);
            holder.time = (TextView) convertView.findViewById(R.id.txt_time);
            convertView.setTag(holder);
        } else {
            holder = (OrderHolder) convertView.getTag();
        }
        
        Order order = items.get(position);
        holder.title.setText(order.OrderTitle);
        holder.time.setText(formatDate("yyyy-MM-dd HH:mm", order.OrderTime));
        
        System.out.println("-----------------------------------------------"+order.ToUserID+"**********"+order.PayUserID+"&&&&&&&&&&&&&&"+user.UserID);
        // Amounts are stored in cents
        if((Long.toString(order.ToUserID)).equals(Long.toString(user.UserID))){
        	// Comparing the IDs as decimal strings matches comparing the long values. The
        	// recipient test runs first, so an order paid to oneself shows as income. Example:
        	// TotalAmount 1250 gives 12.5 from float division and shows "12.5元".
        	holder.money.setText(order.TotalAmount / 100.0F +"元");
        	holder.icon.setImageResource(R.drawable.coin_in);
            holder.money.setTextColor(Color.RED);
        }else if((Long.toString(order.PayUserID)).equals(Long.toString(user.UserID))){
        	holder.money.setText("-"+ order.TotalAmount / 100.0F +"元");
        	holder.icon.setImageResource(R.drawable.coin_out);
        	holder.money.setTextColor(Color.parseColor("#a7a7a7"));
        }
        return convertView;
	}
	
	class OrderHolder {
        ImageView icon;
        TextView title;
        TextView money;
        TextView time;
    }
	
	/**
	 * date is in epoch milliseconds, and 0 returns the empty string instead of formatting the 1970
	 * epoch. Output uses the zh-CN locale and the device's default time zone.
	 */
	public static String formatDate(String pattern, long date) {
        String fmtDate = "";
        if (date != 0) {
            Date d = new Date(date);
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTime(d);
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, new Locale("zh", "CN"));
            fmtDate = sdf.format(calendar.getTime());
            return fmtDate;
        }
        return fmtDate;
    }
}
