/*
 * Opens GoodsDetailActivity's image pager at the tapped position; position is passed unchanged, so
 * it must match an index into imageUrls.
 */
package me.syrabex.view.goods;

import android.view.View;
import android.widget.AdapterView;

class GoodsDetailItemClickListener implements AdapterView.OnItemClickListener {
	final GoodsDetailActivity activity;

	GoodsDetailItemClickListener(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.openImagePager(position, activity.imageUrls);
	}
}
