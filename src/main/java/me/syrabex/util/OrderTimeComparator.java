package me.syrabex.util;

import java.util.Comparator;

import com.model.main.entities.Order;

/** Transactions by order time, the newest first. */
public class OrderTimeComparator implements Comparator<Order> {

	@Override
	public int compare(Order a, Order b) {
		long ta = a.OrderTime == null ? 0 : a.OrderTime.longValue();
		long tb = b.OrderTime == null ? 0 : b.OrderTime.longValue();
		return ta < tb ? 1 : (ta > tb ? -1 : 0);
	}
}
