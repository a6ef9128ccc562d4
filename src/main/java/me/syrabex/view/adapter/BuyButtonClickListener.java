package me.syrabex.view.adapter;

import android.content.Intent;
import android.view.View;

import com.model.main.entities.output.V_Goods;

import me.syrabex.api.AlbumManager;
import me.syrabex.api.AppState;
import me.syrabex.view.guest.LoginActivity;

class BuyButtonClickListener implements View.OnClickListener {

    final BuyGoodsAdapter adapter;
    private final V_Goods goods;

    BuyButtonClickListener(BuyGoodsAdapter adapter, V_Goods goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        if(AppState.getInstance().currentUser != null){
            AlbumManager.getInstance().openGoodsDetail(goods.GoodsID, adapter.activity);
        }else{
        	Intent intent = new Intent();
            if(AppState.getInstance().savedUser!= null && !AppState.getInstance().savedUser.NickName.equals(""))
            	intent.setClass(adapter.activity, LoginActivity.class);
            else
            	intent.setClass(adapter.activity, LoginActivity.class);
            adapter.activity.startActivity(intent);
        }
        
    }
}
