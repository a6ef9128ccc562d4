/*
 * Orders MyViewPager.PageInfo items by ascending position; the raw compare casts both arguments to
 * PageInfo first.
 */
package me.syrabex.view;

import java.util.Comparator;

class PositionComparator implements Comparator {
	@Override
	public int compare(Object lhs, Object rhs) {
		return compareItems((MyViewPager.PageInfo) lhs, (MyViewPager.PageInfo) rhs);
	}

	public int compareItems(MyViewPager.PageInfo lhs, MyViewPager.PageInfo rhs)
	{	
		return lhs.position - rhs.position;
	}
}
