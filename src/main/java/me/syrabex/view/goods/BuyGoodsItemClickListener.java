/*
 * Maps a tapped row to its goods and opens that goods' detail through AlbumManager.
 */
package me.syrabex.view.goods;

import android.view.View;
import android.widget.AdapterView;

import com.model.main.entities.output.V_Goods;

import me.syrabex.api.AlbumManager;

// A goods on sale opens its payment.
class BuyGoodsItemClickListener implements AdapterView.OnItemClickListener {
	final BuyGoodsActivity activity;

	BuyGoodsItemClickListener(BuyGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions count header rows first: with one header, position 3 is goods index 2. Taps on
		// a header or footer fall outside the range and are ignored.
		int index = position - activity.listView.getHeaderViewsCount();
		if (index < 0 || index >= activity.adapter.getGoods().size())
			return;
		V_Goods goods = activity.adapter.getGoods().get(index);
		AlbumManager.getInstance().openGoodsDetail(goods.GoodsID, activity);
	}
}
