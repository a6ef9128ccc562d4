/*
 * Shows one goods item taken from AppState.goods: title, city, first package contents and price,
 * work time, address, introduction and a grid of photo thumbnails. onCreate records the instance,
 * binds views, then fills them once in updateViews; a null field on the item leaves its view
 * unchanged. The inner GoodsPhotoAdapter draws the grid from photoNodes, while imageUrls keeps the
 * full image URLs in the same order for openImagePager. The buy button leads to payment when a
 * user is logged in and to login otherwise.
 */
package me.syrabex.view.goods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.main.entities.Goods;
import com.model.main.entities.GoodsConfig;
import com.model.main.entities.Notice.PhotoNode;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.util.imageutil.ImagePagerActivity;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.guest.LoginActivity;

public class GoodsDetailActivity extends BaseActivity implements
        View.OnClickListener {
	
	public static GoodsDetailActivity instance = null;
	TextView backButton;
	TextView titleText;
	TextView typeText;
	TextView dateText;
	TextView gridLine;
	TextView introduceText;
	TextView addressText;
	TextView cityText;
	TextView configText;
	TextView priceText;
	TextView buyButton;
	LinearLayout cityLayout;
	String[] imageUrls;
	
	GoodsConfig goodsConfig;
	Goods goods = null;
	/**
	 * Filled from goods.PhotoNodes in updateViews and shared with GoodsPhotoAdapter, which reads
	 * it by position.
	 */
	public List<PhotoNode> photoNodes = new ArrayList<PhotoNode>();
	private GridView gridView;
	private GoodsPhotoAdapter photoAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.goods_detail);
		instance = this;
		initViews();
		updateViews();
	}
	
	private void updateViews(){
		if(AppState.getInstance().goods!=null){
			goods = AppState.getInstance().goods;
			if(goods!=null){
				// Without a city the whole city row is hidden and the title gets extra padding
				// instead.
				if(goods.City!= null){
					cityText.setText(goods.City);
					cityLayout.setVisibility(View.VISIBLE);
				}else{
					cityLayout.setVisibility(View.GONE);
				}
				if(goods.Title!=null){
					titleText.setText(goods.Title);
					if(goods.City == null){
						// The cast truncates density before multiplying, so density 2.0 gives 30
						// px per side and 1.5 gives only 15 px.
						titleText.setPadding((int) dm.density * 15, (int) dm.density * 15,
								(int) dm.density * 15, (int) dm.density * 15);
					}
				}
				// Only the first package config is shown; a null or empty Configs list leaves the
				// contents and price texts unchanged.
				if(goods.Configs != null	&& goods.Configs.size()>0){
					goodsConfig = goods.Configs.get(0);
					if(goodsConfig!= null){
						if(goodsConfig.Config!=null)
							configText.setText(Html.fromHtml("<font color=#b2b2b2>套餐内容："
									+ "</font><font color=#222222>"+ goodsConfig.Config +"</font>"));
						// Price is divided by 100 as a float before formatting, so a Price of
						// 12950 becomes 129.5 ahead of AppUtils.formatDecimal.
						if(goodsConfig.Price != null)
							priceText.setText(Html.fromHtml("<font>套餐   "
									+ AppUtils.formatDecimal(goodsConfig.Price/100f) + "元</font>"));
					}
				}
				if(goods.WorkTime!=null)
					dateText.setText(goods.WorkTime);
				if(goods.Introduce!=null)
					introduceText.setText(goods.Introduce.replaceAll("\n\n", "\n"));
				if(goods.WorkAddress!=null)
					addressText.setText(goods.WorkAddress);
				if(goods.PhotoNodes!=null && goods.PhotoNodes.size()>0){
					gridLine.setVisibility(View.VISIBLE);
					gridView.setVisibility(View.VISIBLE);
					// Built in the same order as PhotoNodes, so a grid position indexes the
					// matching full-size URL here.
					imageUrls = new String[goods.PhotoNodes.size()];
					for(int i = 0; i<goods.PhotoNodes.size(); i++){
						imageUrls[i] = goods.PhotoNodes.get(i).Url;
					}
					// Appended rather than replaced, so the adapter sees every node added to this
					// shared list.
					photoNodes.addAll(goods.PhotoNodes);
					photoAdapter = new GoodsPhotoAdapter(this,
							photoNodes);
					gridView.setAdapter(photoAdapter);
				}
			}
		}
	}
	
	/**
	 * Grid adapter over a list of PhotoNodes that reuses cells through PhotoViewHolder and sizes
	 * each image from the screen width.
	 */
	@SuppressLint("HandlerLeak") public class GoodsPhotoAdapter extends BaseAdapter {
    	private LayoutInflater inflater;
    	List<PhotoNode> photoNodes;
    	public GoodsPhotoAdapter(Context context, List<PhotoNode> nodes){
    		inflater = LayoutInflater.from(context); 
    		photoNodes = nodes;
    	}
		@Override
		public int getCount() {
			return photoNodes.size();
		}

		@Override
		public Object getItem(int position) {
			return photoNodes.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			 PhotoViewHolder holder = null;
			 // A new cell is inflated and its ImageView cached in the tag only when no recycled
			 // view is available.
			 if (convertView == null) {
				 convertView = inflater.inflate(R.layout.item_published_grida,
				 parent, false);
				 holder = new PhotoViewHolder();
				 holder.image =(ImageView) convertView.findViewById(R.id.item_grida_image);
				 convertView.setTag(holder);
			 }else{
				 holder = (PhotoViewHolder)convertView.getTag(); 
			 }
			PhotoNode node = photoNodes.get(position);
			// Height scales with screen width: at 1080 px wide, cellHeight is 1080*216/480 = 486,
			// and integer division gives (486/4)*2 = 242 px.
			int cellHeight = dm.widthPixels * 216 / 480;
            ViewGroup.LayoutParams imgaeParam = holder.image.getLayoutParams();
            imgaeParam.height = (cellHeight / 4) * 2;
            holder.image.setLayoutParams(imgaeParam);
            if(position == photoNodes.size()){
                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.icon_addpic_unfocused));
                if (position == 4)
                    holder.image.setVisibility(View.GONE);
                else
                    holder.image.setVisibility(View.GONE);
            }else{
            	// Thumbnails load through Universal Image Loader from SmallUrl, not from the full
            	// Url kept in imageUrls.
            	com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(node.SmallUrl, holder.image);
            }
		 return convertView;
		}
		public class PhotoViewHolder{
			public ImageView image;
		}
	 }
	
	/**
	 * Opens ImagePagerActivity with the URL array under "image_urls" and the starting index under
	 * "image_index".
	 */
	final void openImagePager(int position, String[] urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

	private void initViews() {
		backButton = (TextView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.txt_title);
		typeText = (TextView) findViewById(R.id.txt_type);
		addressText = (TextView) findViewById(R.id.txt_address);
		dateText = (TextView) findViewById(R.id.txt_date);
		cityText = (TextView) findViewById(R.id.txt_city);
		introduceText = (TextView) findViewById(R.id.txt_Introduce);
		configText = (TextView) findViewById(R.id.txt_config);
		gridLine = (TextView) findViewById(R.id.grid_view_line);
		cityLayout = (LinearLayout) findViewById(R.id.lly_city);
		priceText = (TextView) findViewById(R.id.txt_price);
		buyButton = (TextView) findViewById(R.id.btn_buy);
		gridView = (GridView)findViewById(R.id.grid_View);
		// A transparent selector hides the default highlight when a grid cell is touched.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		buyButton.setOnClickListener(this);
		gridView.setOnItemClickListener(new GoodsDetailItemClickListener(this));
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.btn_buy:
				Intent intent = new Intent();
				// A logged-in user goes to PayGoodstActivity; without one, each branch opens
				// LoginActivity.
				if (AppState.getInstance().currentUser != null) {
					intent.setClass(mContext, PayGoodstActivity.class);
				} else {
					if (AppState.getInstance().savedUser != null && !AppState.getInstance().savedUser.NickName.equals("")) {
						intent.setClass(mContext, LoginActivity.class);
					} else {
						intent.setClass(mContext, LoginActivity.class);
					}
				}
				startActivity(intent);
				break;
	
			default:
				break;
		}
	}
}
