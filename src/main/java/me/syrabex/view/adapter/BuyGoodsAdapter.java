package me.syrabex.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.model.main.entities.output.V_Goods;

import java.util.List;

import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;

public class BuyGoodsAdapter extends BaseAdapter {
	List<V_Goods> goods;
	LayoutInflater inflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
    protected DisplayMetrics metrics;

    Activity activity;
	
	public BuyGoodsAdapter(List<V_Goods> goods, Activity activity, final ListView listToLoad) {
		super();
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		imageLoader = ImageLoader.getInstance();
		
		displayOptions = new 
				DisplayImageOptions.Builder()
				.showStubImage(R.drawable.empty_white)
				.showImageForEmptyUri(R.drawable.empty_white)
				.showImageOnFail(R.drawable.empty_white)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.resetViewBeforeLoading(false)
				.delayBeforeLoading(0)
                .considerExifParams(false)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
				.handler(new Handler()).build();
		
        this.metrics = activity.getResources().getDisplayMetrics();

		this.activity = activity;
		this.goods = goods;
	}

	@Override
	public int getCount() {
		return goods.size();
	}
	
	@Override
	public Object getItem(int pos) {
		return goods.get(pos);
	}
	
	@Override
	public long getItemId(int pos) {
		return pos;
	}
	
	public List<V_Goods> getGoods() {
		return goods;
	}

	public void setGoods(List<V_Goods> goods) {
		this.goods = goods;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {

		BuyGoodsViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.buy_goods_lst, null);
			holder = new BuyGoodsViewHolder();
			holder.photo = (ImageView)view.findViewById(R.id.img_photo);
			holder.message = (TextView)view.findViewById(R.id.txt_message);
			holder.order = (TextView)view.findViewById(R.id.txt_order);
			holder.toBuyButton = (TextView)view.findViewById(R.id.btn_tobygoods);
			view.setTag(holder);
		} else {
			holder = (BuyGoodsViewHolder)view.getTag();
		}
		V_Goods goods = this.goods.get(pos);
		
        // photo keeps a 640x240 aspect ratio across the screen width
        int widthPixels = metrics.widthPixels-(int)(8 * metrics.density);
        ViewGroup.LayoutParams lp = holder.photo.getLayoutParams();
        lp.height = (int)(widthPixels*(240.0/640.0f));

        holder.photo.setLayoutParams(lp);
		holder.photo.setImageResource(R.drawable.empty_photo_y);
		
		holder.toBuyButton.setOnClickListener(new BuyButtonClickListener(this, goods));
		
		if(goods.LogoUrl != null) {
			String url = goods.LogoUrl;
			imageLoader.displayImage(goods.LogoUrl, holder.photo, displayOptions);
		}
		
		if(goods.Config!= null) {
			holder.order.setText(goods.Config);
		}
		
		if(goods.Title != null && goods.Price != null){
			holder.message.setText(Html.fromHtml("<font color=#222222>"+goods.Title+ ": </font><big >"+AppUtils.formatDecimal(goods.Price/100.0f)+"元</big >"));
		}
		return view;
	}
	
	class BuyGoodsViewHolder{
		ImageView photo;
		TextView message;
		TextView order;
		TextView toBuyButton;
	}
}
