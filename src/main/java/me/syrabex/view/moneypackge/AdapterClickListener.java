/*
 * Click listener that holds the order list adapter of TransactionDetailsActivity; clicking its
 * view changes nothing.
 */
package me.syrabex.view.moneypackge;

import android.view.View;

class AdapterClickListener implements View.OnClickListener {
	
	final TransactionDetailsActivity.OrderListAdapter adapter;
	
	AdapterClickListener(TransactionDetailsActivity.OrderListAdapter adapter) {
		this.adapter = adapter;
	}
		
		public void onClick(View v)
		{
		}
}
