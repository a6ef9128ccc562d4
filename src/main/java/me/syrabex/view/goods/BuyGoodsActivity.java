/*
 * Shows a list of goods that can be bought, under a header view, with back and customer-service
 * buttons. onCreate records the activity in the static instance, wires views in initViews, then
 * fills the list once in updateViews from AppState's goodsListCopy. Further goods are requested
 * through loadMoreGoods, which hands AlbumManager's reply to FindGoodsCallback.
 */
package me.syrabex.view.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.model.main.entities.output.V_Goods;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.AlbumManager;
import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.adapter.BuyGoodsAdapter;

public class BuyGoodsActivity extends BaseActivity implements
        View.OnClickListener {
	
	/**
	 * Set to the latest created activity in onCreate and never cleared here.
	 */
	public static BuyGoodsActivity instance = null;
	BuyGoodsAdapter adapter;
	TextView backButton;
	TextView serviceButton;
	ListView listView;
	private View headerView;
	
	List<V_Goods> goodsList = new ArrayList<V_Goods>();
	List<V_Goods> adapterGoods = new ArrayList<V_Goods>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.buy_goods);
		instance = this;
		initViews();
		updateViews();
	}
	
	/**
	 * The service button shows only while a user is logged in; the list is refilled only from a
	 * non-empty shared copy, otherwise the adapter keeps what it holds.
	 */
	private void updateViews(){
		if(AppState.getInstance().currentUser!=null)
			serviceButton.setVisibility(View.VISIBLE);
		else
			serviceButton.setVisibility(View.GONE);
		
		if(AppState.getInstance().goodsListCopy.size()>0){
			goodsList.clear();
			goodsList.addAll(AppState.getInstance().goodsListCopy);
			adapter.getGoods().clear();
			adapter.getGoods().addAll(goodsList);
			adapter.notifyDataSetChanged();
		}
	}

	private void initViews() {
		backButton = (TextView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		serviceButton = (TextView) findViewById(R.id.btn_lxkf);
		headerView = View.inflate(this, R.layout.goods_header, null);
		listView = (ListView) findViewById(R.id.lst_view);
		// The header is added before setAdapter, as older ListView versions require; it takes
		// position 0, so item positions seen by click listeners are shifted by one.
		listView.addHeaderView(headerView);
		adapter = new BuyGoodsAdapter(adapterGoods, this, listView);
		listView.setAdapter(adapter);
		headerView.setOnClickListener(new BuyGoodsClickListener(this));
		listView.setOnItemClickListener(new BuyGoodsItemClickListener(this));
		listView.setOnScrollListener(new BuyGoodsScrollListener(this));
		serviceButton.setOnClickListener(this);
	}
	
	final void loadMoreGoods() {

		// Passes the number of goods already in the adapter together with 9, so each request
		// depends on how many goods are listed so far.
		AlbumManager.getInstance().findGoods(
				adapter.getGoods().size(),
				9, new FindGoodsCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.btn_lxkf:
				try {
					// Chat opens only while AppState reports a server connection, otherwise a
					// toast is shown; any exception from the chat call is printed and swallowed.
					boolean isConnected = AppState.getInstance().serverConnected;
					if(isConnected)
						RongIM.getInstance().startCustomerServiceChat(
								BuyGoodsActivity.this, "CUSTOMER_SERVICE_ID", "示例客服");
					else
						AppUtils.showToastWithDefault("", "服务器连接失败！");
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
	
			default:
				break;
		}
	}
}
