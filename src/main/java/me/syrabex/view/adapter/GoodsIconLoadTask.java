package me.syrabex.view.adapter;

import com.model.main.entities.output.V_Goods;

class GoodsIconLoadTask implements Runnable {

    final GoodsListAdapter adapter;
    private final V_Goods goods;
    private final GoodsListAdapter.GoodsViewHolder holder;

    GoodsIconLoadTask(GoodsListAdapter adapter, V_Goods goods, GoodsListAdapter.GoodsViewHolder holder) {
        this.adapter = adapter;
        this.goods = goods;
        this.holder = holder;
    }

    @Override
    public void run() {
        adapter.imageLoader.displayImage(goods.IconUrl, holder.photo, adapter.displayOptions);
    }
}
