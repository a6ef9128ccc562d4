/*
 * Shows the user's own goods, switching between the list and an empty view depending on whether
 * AppState.goodsList has entries. onCreate records the instance, wires views and copies the shared
 * list into the adapter once. Later goods come from loadMoreGoods through AlbumManager.findMyGoods
 * and FindMyGoodsCallback, and it also runs after a result with request code 333.
 */
package me.syrabex.view.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.model.main.entities.output.V_Goods;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.AlbumManager;
import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.adapter.GoodsListAdapter;

public class GoodsActivity extends BaseActivity implements
		View.OnClickListener {
	
	public static GoodsActivity instance = null;
	GoodsListAdapter adapter;
	TextView backButton;
	TextView buyGoodsButton;
	ListView listView;
	LinearLayout emptyView;
	
	List<V_Goods> goodsList = new ArrayList<V_Goods>();
	List<V_Goods> adapterGoods = new ArrayList<V_Goods>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.goods);
		instance = this;
		initViews();
		updateViews();
	}
	
	private void updateViews(){
		// With an empty shared list the empty view replaces the list, and the adapter contents are
		// left untouched.
		if(AppState.getInstance().goodsList.size()>0){
			goodsList.clear();
			goodsList.addAll(AppState.getInstance().goodsList);
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			adapter.getGoods().clear();
			adapter.getGoods().addAll(goodsList);
			adapter.notifyDataSetChanged();
		}else{
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.lst_view);
		adapter = new GoodsListAdapter(adapterGoods, mContext, listView);
		listView.setAdapter(adapter);
		emptyView = (LinearLayout) findViewById(R.id.lly_view);
		listView.setOnItemClickListener(new GoodsItemClickListener(this));
		backButton = (TextView) findViewById(R.id.btn_back);
		buyGoodsButton = (TextView) findViewById(R.id.btn_BuyGoods);
		backButton.setOnClickListener(this);
		buyGoodsButton.setOnClickListener(this);
		listView.setOnScrollListener(new GoodsScrollListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 333 triggers a reload; every result is still passed to super
		// afterwards.
		if (requestCode == 333) {
			loadMoreGoods();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
	
	final void loadMoreGoods() {

		// The offset is the size of adapterGoods, the list handed to the adapter's constructor,
		// with 9 passed alongside it.
		AlbumManager.getInstance().findMyGoods(adapterGoods.size(), 9, new FindMyGoodsCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.btn_BuyGoods:
				// Empties the shared copy that BuyGoodsActivity.updateViews reads only when
				// non-empty, before AlbumManager.openGoods runs.
				AppState.getInstance().goodsListCopy.clear();
				AlbumManager.getInstance().openGoods(GoodsActivity.this);
				break;
	
			default:
				break;
		}
	}
}
