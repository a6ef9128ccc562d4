/*
 * Grid adapter that shows each UserAlbums entry's SmallUrl in a photo cell. Cell height comes from
 * the screen width, and images load through one ImageLoader with this adapter's options and
 * ModelApplication.defaultListener. Cells reuse their PhotoHolder from the view tag. setItems only
 * swaps the list reference.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.model.main.entities.UserAlbums;

import java.util.List;

import me.syrabex.app.ModelApplication;
import me.syrabex.model_client.R;

public class PhotoGridAdapter extends BaseAdapter {
	LayoutInflater inflater;
    List<UserAlbums> items;
    private ImageLoader imageLoader;
    /**
     * Options built once in the constructor and shared by every cell.
     */
    private DisplayImageOptions displayOptions;
    /**
     * Screen metrics read once at construction; only widthPixels is used, to size cells.
     */
    protected DisplayMetrics metrics;
    class PhotoHolder {
    	ImageView photo;
    }
    public PhotoGridAdapter(List<UserAlbums> items,Activity activity,GridView gridView) {
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items=items;
        imageLoader=ImageLoader.getInstance();
        metrics = activity.getResources().getDisplayMetrics();
		// One placeholder serves as stub, empty and failed image. Caching is on disk only, and
		// in-sample scaling with RGB_565 (2 bytes per pixel instead of 4) keeps bitmaps small. The
		// Handler binds to the thread that runs this constructor.
		displayOptions =  new DisplayImageOptions.Builder()
	    .showStubImage(R.drawable.empty_white)
	    .showImageForEmptyUri(R.drawable.empty_white)
	    .showImageOnFail(R.drawable.empty_white)
	    .cacheInMemory(false)
	    .cacheOnDisc(true)
	    .resetViewBeforeLoading(false)
	    .delayBeforeLoading(0)
	    .considerExifParams(false)
	    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
	    .bitmapConfig(Bitmap.Config.RGB_565)
	    .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
	    .handler(new Handler())
	    .build();
    }
    public List<UserAlbums> getItems() {
		return items;
	}
	public void setItems(List<UserAlbums> items) {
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
		View vi=convertView;
        final PhotoHolder holder;
        if(convertView==null){
            vi = inflater.inflate(R.layout.model_photo_lst, null);
            holder =new PhotoHolder();
            holder.photo = (ImageView)vi.findViewById(R.id.list_good_photo);
            vi.setTag(holder);
        }
        else
        	holder=(PhotoHolder)vi.getTag();

        UserAlbums albums = items.get(position);
		/**
		 * 图片
		 */
		if (albums.SmallUrl != null && !albums.SmallUrl.equals("")) {
			// Height is 228/480 of the screen width in integer math: with widthPixels 1080, 1080 *
			// 228 / 480 = 513, which the next step turns into 512.
			int height = metrics.widthPixels * 228 / 480;
			ViewGroup.LayoutParams lp = holder.photo.getLayoutParams();
			// round the height down to an even number
			lp.height = (height/2)*2;
	        // The ImageView's existing layout params are changed in place and set back so the new
	        // height takes effect.
	        holder.photo.setLayoutParams(lp);
			// Each load reports to ModelApplication.defaultListener, which is shared across the
			// app.
			imageLoader.displayImage(albums.SmallUrl, holder.photo,displayOptions, ModelApplication.defaultListener); 
		}
        return vi;
	}
}
