/*
 * Shows a list of user models as a two-column grid: each list row holds two users, so row p draws
 * entries 2p and 2p + 1 of the shared list. getView inflates or recycles a row and caches its
 * child views in a ModelViewHolder kept in the view tag. It then fills in the text, starts image
 * loads through the Universal Image Loader singleton, and attaches Left/RightModelClickListener,
 * which read the adapter's activity. setSize has to run before rows are created, because the
 * corner radius is applied at inflation and the image size when a new URL is loaded.
 */
package me.syrabex.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.main.entities.output.VUser_Model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.syrabex.model_client.R;
import me.syrabex.widget.TopRoundImageView;

public class ImageGridAdapter extends BaseAdapter {
	@SuppressWarnings("unused")
	private static final String TAG = "ImageGridAdapter";
	@SuppressWarnings("unused")
	private static final boolean DEBUG = true;
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    private List<VUser_Model> users;
    private LayoutInflater inflater;
    /**
     * Set by setSize and multiplied by 4 only when a row view is first inflated, so recycled rows
     * keep the radius they were created with.
     */
    private float cornerRadius;
    private int width;
    /**
     * Side in pixels of the square background images, derived in setSize; it stays 0 until setSize
     * runs.
     */
    int imageSize;
    /**
     * Package-visible so the click listeners can pass it to the deep-link handler.
     */
    Activity activity;
    
    public ImageGridAdapter(Activity activity, List<VUser_Model> users) {
    	this.activity = activity;
        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // Memory caching is off and disc caching is on, and bitmaps are decoded as RGB_565 at two
        // bytes per pixel. The empty drawable shows while loading, for an empty URI and on
        // failure. The Handler binds to the looper of the constructing thread, so the adapter must
        // be built on the UI thread.
        displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .showStubImage(R.drawable.empty)
                .showImageForEmptyUri(R.drawable.empty)
                .showImageOnFail(R.drawable.empty)
                .cacheInMemory(false)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(false)
                .delayBeforeLoading(0)
                .considerExifParams(false)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                .handler(new Handler())
                .build();
        // The list is kept by reference, and nothing here calls notifyDataSetChanged when it or
        // setUsers changes it.
        this.users = users;
        
        WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getWidth();
        
        inflater = LayoutInflater.from(activity);
    }
    

    
    /**
     * Half the view width minus 30, rounded up: a width of 720 gives 360 - 30 = 330, and 61 gives
     * ceil(0.5) = 1. Widths of 60 or less give zero or a negative size.
     */
    public void setSize(float cornerRadius, int viewWidth){
        this.cornerRadius = cornerRadius;
        this.width = viewWidth;
        this.imageSize = (int) Math.ceil((float)width/2 - 30);        
    }
    
	
	public List<VUser_Model> getUsers() {
		return users;
	}



	public void setUsers(List<VUser_Model> users) {
		this.users = users;
	}



	/**
	 * Rounds up so an odd count still gets a last row: 5 users give (5 + 1) / 2 = 3 rows, the last
	 * holding only index 4; an empty list gives 0.
	 */
	public int getCount() {
        // two users per row
        int count = (users.size()+1)/2;
        return count;
    }

    /**
     * A row stands for two users, so no single object is returned for it.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }


    

    public View getView(int position, View view, ViewGroup viewGroup) {
        ModelViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.hotmodel_item, null);
            holder = new ModelViewHolder();

            holder.leftLayout= (LinearLayout) view.findViewById(R.id.ll_model_0);
            holder.leftImage = (TopRoundImageView) view.findViewById(R.id.iv_image_0);
            holder.leftImage.setRectAdius(cornerRadius*4);
            holder.leftHead = (ImageView) view.findViewById(R.id.iv_head_0);
            holder.leftNick = (TextView) view.findViewById(R.id.tv_nick_0);
            holder.leftCity = (TextView) view.findViewById(R.id.tv_city_0);
            holder.rightLayout= (LinearLayout) view.findViewById(R.id.ll_model_1);
            holder.rightImage = (TopRoundImageView) view.findViewById(R.id.iv_image_1);
            holder.rightHead = (ImageView) view.findViewById(R.id.iv_head_1);
            holder.rightNick = (TextView) view.findViewById(R.id.tv_nick_1);
            holder.rightCity = (TextView) view.findViewById(R.id.tv_city_1);


            view.setTag(holder);
        } else {
            holder = (ModelViewHolder) view.getTag();
        }

        VUser_Model item;
        // Always in range, because position < (n + 1) / 2 keeps 2p <= n - 1 (for n = 4 the last
        // row p = 1 reads index 2).
        item = users.get(position*2);
        
        if(item!=null){
        	holder.leftLayout.setVisibility(View.VISIBLE);
            holder.leftNick.setText(item.NickName);
            holder.leftCity.setText(item.City==null?"北京":item.City);
            loadSizedImage(item.HeadBackImg, holder.leftImage);
            loadImage(item.HeadImg,holder.leftHead);
            holder.leftLayout.setOnClickListener(new LeftModelClickListener(this, item));
        }

        // True only when index 2p + 1 exists: with 5 users, row 2 tests 5 <= 4, which fails, so
        // the right cell is hidden.
        if (position*2+1<=users.size()-1) {
            item = users.get(position*2+1);

            if(item!=null){
            	holder.rightLayout.setVisibility(View.VISIBLE);
                holder.rightNick.setText(item.NickName);
                holder.rightCity.setText(item.City==null?"北京":item.City);

                loadSizedImage(item.HeadBackImg, holder.rightImage);
                loadImage(item.HeadImg,holder.rightHead);

                holder.rightLayout.setOnClickListener(new RightModelClickListener(this, item));
            } 
        } else {
        	// INVISIBLE rather than GONE keeps the empty cell's space in the layout.
        	holder.rightLayout.setVisibility(View.INVISIBLE);
        }

        return view;
    }
    /**
     * Formats epoch milliseconds with the given pattern, the Chinese locale and the default time
     * zone.
     */
    public static String formatDate(String patten, long times) {
        Date date = new Date(times);
        SimpleDateFormat dateFormat = new SimpleDateFormat(patten, Locale.CHINA);
        return dateFormat.format(date);
    }



    static class ModelViewHolder {
        LinearLayout leftLayout;
        TopRoundImageView leftImage;
        ImageView leftHead;
        TextView leftNick;
        TextView leftCity;
        
        LinearLayout rightLayout;
        TopRoundImageView rightImage;
        ImageView rightHead;
        TextView rightNick;
        TextView rightCity;


    }
    
    /**
     * The view tag holds the URL last requested for the view, so a recycled view that already
     * shows this URL skips resizing and reloading. A new URL sizes the view to imageSize square
     * first. A null URL clears the tag and loads a drawable resource URI instead.
     */
    private void loadSizedImage(String url, ImageView imageView) {
        if (url == null) {
            imageView.setTag(null);
            imageLoader.displayImage("drawable://2130837757", imageView, displayOptions);
        } else if (!url.equals(imageView.getTag())) {
            imageView.setTag(url);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = imageSize;
            params.height = imageSize;
            imageView.setLayoutParams(params);
            imageLoader.displayImage(url, imageView, displayOptions);
        }
    }
    
    
    /**
     * Same tag check as loadSizedImage, but the view keeps its laid-out size.
     */
    private void loadImage(String url, ImageView imageView) {
        if (url == null) {
            imageView.setTag(null);
            imageLoader.displayImage("drawable://2130837757", imageView, displayOptions);
        } else if (!url.equals(imageView.getTag())) {
            imageView.setTag(url);
            imageLoader.displayImage(url, imageView, displayOptions);
        }
    }
}
