/*
 * Builds TransactionDetailsActivity's transaction list, grouped by month, on message 1. It sorts
 * the orders with OrderTimeComparator, records the month titles, puts each order under its title,
 * then sets a new adapter and expands the groups. Codes 406 and 2 toast title, and 406 also exits
 * the activity.
 */
package me.syrabex.view.moneypackge;

import android.os.Handler;
import android.os.Message;

import com.model.main.entities.Order;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import me.syrabex.util.AppUtils;
import me.syrabex.util.OrderTimeComparator;

class TransactionDetailsHandler extends Handler {
	
	final TransactionDetailsActivity activity;
	
	TransactionDetailsHandler(TransactionDetailsActivity activity) {
		this.activity = activity;
	}
		
		public void handleMessage(Message msg) {
        	switch (msg.what) {
            case 1:
            	System.out.println("---------测试");
            	// 给消息记录排序
            	Comparator ct = new OrderTimeComparator(); // 时间比较器
                // Each month's bucket is filled by scanning this sorted list, so every bucket
                // keeps the comparator's order.
                Collections.sort(activity.orders, ct);
            	// 添加月标题
                for (int i = 0; i < activity.orders.size(); i++) {
					// addMonthGroup is called once for each order; monthTitles then serves as the
					// list of groups.
					activity.addMonthGroup(activity.orders.get(i));
				}
                // 添加每个月中的消息记录
                for (int k = 0; k < activity.monthTitles.size(); k++) {
                	ArrayList<Order> order = new ArrayList<Order>();
                	for (int j = 0; j < activity.orders.size(); j++) {
                		// Each order's time is formatted with the same y年M月 pattern as the titles,
                		// and an order falls under the title equal to that text; the scan costs
                		// titles × orders.
                		if (activity.monthTitles.get(k).equals(activity.parseTime("y年M月", 
                				 activity.orders.get(j).OrderTime))) {
    						order.add(activity.orders.get(j));
    					}
					}
                	// ordersByMonth is keyed by the title string, which is also the group label
                	// the adapter receives.
                	activity.ordersByMonth.put(activity.monthTitles.get(k), order);
				}
            	// ExpandableListView
                activity.orderAdapter = activity.new OrderListAdapter(activity.monthTitles, activity.ordersByMonth);
                // A fresh adapter is built and set on each message 1.
                activity.orderListView.setAdapter(activity.orderAdapter);
                
                int count = activity.orderListView.getCount();
        	    if (count > 0)
        	    {
        	      for (int i = 0; i < count; i++)
        	      {
        	        // Expands groups 0 through count - 1 so the list opens fully.
        	        activity.orderListView.expandGroup(i);
        	      }
        	    }
                break;
            	 
            case 406:
            	AppUtils.showToastWithDefault("", activity.title);
				// Exits after the toast, on the 406 path.
				activity.exitActivity(activity);
				break;
            case 2:
				AppUtils.showToastWithDefault("", activity.title);
				break;
				
			default:
				break;
        	}
            super.handleMessage(msg);
        }
}
