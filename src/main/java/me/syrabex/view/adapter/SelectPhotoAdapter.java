/*
 * Grid adapter for picking photos. Checkable items are decoded through a BitmapLoaderActivity, and
 * SelectPhotoLoadCallback accepts a bitmap only while the cell's tag still equals that item's file
 * path. Other items go to the shared image loader with disk caching and RGB_565 bitmaps. Unlike
 * PhotoGridAdapter2, it never asks for more items, and it sizes cells with a 238/480 width ratio
 * scaled by 2/5.
 */
package me.syrabex.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.List;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import me.syrabex.app.ModelApplication;
import me.syrabex.model_client.R;
import me.syrabex.view.guest.BitmapLoaderActivity;
import me.syrabex.view.guest.ImageItem;

public class SelectPhotoAdapter extends BaseAdapter{
	/**
	 * SelectPhotoLoadCallback logs under this tag.
	 */
	final String tag = getClass().getSimpleName();
    List<ImageItem> items;
    LayoutInflater inflater;
    BitmapLoaderActivity photoLoader;
    protected DisplayMetrics metrics;
    
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

	public SelectPhotoAdapter(List<ImageItem> items, Activity activity, GridView grid) {
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.metrics = activity.getResources().getDisplayMetrics();
        photoLoader = new BitmapLoaderActivity();
        imageLoader = ImageLoader.getInstance();
        // The Handler binds to the looper of the thread that runs this constructor.
        displayOptions = new DisplayImageOptions.Builder()
        .showStubImage(R.drawable.empty_white)
        .showImageForEmptyUri(R.drawable.empty_white)
        .showImageOnFail(R.drawable.empty_white)
        .cacheInMemory(false)
        .cacheOnDisc(true)
        .resetViewBeforeLoading(false)
        .delayBeforeLoading(0).considerExifParams(false).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
        .bitmapConfig(Bitmap.Config.RGB_565).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).handler(new Handler()).build();
	}

	public List<ImageItem> getItems() {
        return items;
    }

    public void setItems(List<ImageItem> items) {
        this.items = items;
    }
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are looked up once per inflated cell and kept in the tag, so reused cells skip
		// findViewById.
		SelectPhotoHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.select_photo_lst, null);
            holder = new SelectPhotoHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.list_good_photo);
            convertView.setTag(holder);
        } else {
            holder = (SelectPhotoHolder) convertView.getTag();
        }

        final ImageItem item = items.get(position);
        
        // The file path is set as the tag before any load, so the callback can drop a bitmap meant
        // for an item this cell no longer shows.
        holder.imageView.setTag(item.filePath);

        if (item.checkable) {
            photoLoader.displayImage(holder.imageView, item.thumbPath, item.filePath, photoCallback);
        } else {
            imageLoader.displayImage(item.filePath, holder.imageView, displayOptions, ModelApplication.defaultListener);
        }
        
        int screenWidth = metrics.widthPixels;
        // Example: at 1080 px wide, imgWidth = 1080*238/480 = 535 and the height is 535/5*2 =
        // 107*2 = 214 px. Each integer division rounds down.
        int imgWidth = screenWidth * 238/480;
        ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
		params.height = imgWidth / 5 *2;
        holder.imageView.setLayoutParams(params);
        
        return convertView;
	}
	
	class SelectPhotoHolder {
        ImageView imageView;
    }

    /**
     * This field initializer runs before the constructor body, and every cell shares this one
     * callback.
     */
    BitmapLoaderActivity.ImageLoadCallback photoCallback = new SelectPhotoLoadCallback(this);


}
