/*
 * Grid adapter for the photos in MakPhotoActivity. Checkable items are decoded through a
 * BitmapLoaderActivity instance, and PhotoLoadCallback sets a bitmap only while the cell's tag
 * still equals that item's file path. Other items go to the shared universal image loader, and
 * showing the last such item calls the activity's loadAlbumPhotos with its thumbPath read as a
 * long. Each cell's height is scaled from the screen width.
 */
package me.syrabex.view.adapter;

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
import me.syrabex.view.model.MakPhotoActivity;

public class PhotoGridAdapter2 extends BaseAdapter {
    /**
     * PhotoLoadCallback logs under this tag.
     */
    final String tag = getClass().getSimpleName();
    List<ImageItem> items;
    LayoutInflater inflater;
    MakPhotoActivity activity;
    BitmapLoaderActivity photoLoader;
    protected DisplayMetrics metrics;

    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;


    public PhotoGridAdapter2(List<ImageItem> items, MakPhotoActivity activity, GridView grid) {
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.activity = activity;
        this.metrics = activity.getResources().getDisplayMetrics();
        photoLoader = new BitmapLoaderActivity();
        imageLoader = ImageLoader.getInstance();
        // Disk-only caching, in-sample scaling and RGB_565 (2 bytes per pixel) keep decoded grid
        // bitmaps small. The Handler binds to the looper of the thread that runs this constructor.
        displayOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.empty_white)
                .showImageForEmptyUri(R.drawable.empty_white)
                .showImageOnFail(R.drawable.empty_white)
                .cacheInMemory(false)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(false)
                .delayBeforeLoading(0).considerExifParams(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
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
    public View getView(int i, View view, ViewGroup parent) {
        PhotoHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.model_photo_lst, null);
            holder = new PhotoHolder();
            holder.imageView = (ImageView) view.findViewById(R.id.list_good_photo);
            view.setTag(holder);
        } else {
            holder = (PhotoHolder) view.getTag();
        }

        final ImageItem item = items.get(i);

        // The file path is set as the tag before loading starts. PhotoLoadCallback compares
        // against it to drop a bitmap that arrives after this cell was reused for another item.
        holder.imageView.setTag(item.filePath);

        if (item.checkable) {
            photoLoader.displayImage(holder.imageView, item.thumbPath, item.filePath, photoCallback);
        } else {
            // For these non-checkable items, the last one's thumbPath must hold a decimal number,
            // because Long.parseLong throws NumberFormatException otherwise.
            imageLoader.displayImage(item.filePath, holder.imageView, displayOptions, ModelApplication.defaultListener);

            // Reaching the last item loads the next page
            if (i == items.size() - 1)
                activity.loadAlbumPhotos(Long.parseLong(item.thumbPath));
        }

        int screenWidth = metrics.widthPixels;
        // Example: at 1080 px wide, imgWidth = 1080*211/480 = 474 and the height is 474/4*2 =
        // 118*2 = 236 px. Integer division rounds down at each step.
        int imgWidth = screenWidth * 211 / 480;
        ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
        params.height = imgWidth / 4 * 2;
        holder.imageView.setLayoutParams(params);

        return view;
    }

    class PhotoHolder {
        ImageView imageView;
    }

    /**
     * This field initializer runs before the constructor body, and the one callback serves every
     * cell.
     */
    BitmapLoaderActivity.ImageLoadCallback photoCallback = new PhotoLoadCallback(this);
}
