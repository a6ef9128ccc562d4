/*
 * Adapts one album's images for the grid. Each cell is tagged with its original path, loaded
 * through this adapter's own BitmapLoaderActivity and styled from ImageItem.selected. Every
 * getView attaches a fresh GridItemCheckListener bound to that position and holder, and that
 * listener edits selectedCount, selectedPaths and item.selected and messages handler.
 * GridConfirmClickListener later reads selectedPaths.
 */
package me.syrabex.view.guest;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.syrabex.model_client.R;

public class ImageGridAdapter extends BaseAdapter
{
    final String tag = getClass().getSimpleName();

    Activity activity;

    List<ImageItem> items;

    /**
     * Maps each original path to itself and serves as the set of picks made on this screen.
     */
    Map<String, String> selectedPaths = new HashMap<String, String>();

    /**
     * Kept beside selectedPaths by GridItemCheckListener; together with
     * ImageUtils.selectedPaths.size() it enforces maxSelect.
     */
    int selectedCount = 0;

    BitmapLoaderActivity imageLoader;
    /**
     * Receives what 0 and what 1 messages from GridItemCheckListener.
     */
    Handler handler;

    public ImageGridAdapter(Activity activity, List<ImageItem> list,
            Handler handler)
    {
        this.activity = activity;
        items = list;
        imageLoader = new BitmapLoaderActivity();
        this.handler = handler;
    }

    /**
     * Optional; while null, count changes are not reported.
     */
    OnSelectCountChangeListener selectListener = null;

    public void setSelectListener(OnSelectCountChangeListener listener)
    {
        selectListener = listener;
    }

    /**
     * Only swaps the list; the grid shows it after notifyDataSetChanged.
     */
    public void setItems(List<ImageItem> list)
    {
        items = list;
    }

    @Override
    public int getCount()
    {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = View.inflate(activity, R.layout.item_image_grid, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            holder.checkView = (ImageView) convertView
                    .findViewById(R.id.isselected);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.item_image_grid_text);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageItem imageItem = items.get(position);
        final String path = imageItem.filePath;
        // Tagged before displayImage so GridImageCallback can drop results for a cell that has
        // been reused.
        holder.imageView.setTag(path);
        imageLoader.displayImage(holder.imageView, imageItem.thumbPath, path,
                loadCallback);
        // Every bind resets the visuals from the item, since a recycled cell may still show
        // another item's look.
        if (imageItem.selected)
        {
            holder.checkView.setImageResource(R.drawable.icon_data_select);
            holder.titleView.setBackgroundResource(R.drawable.bgd_relatly_line);
        }
        else
        {
            holder.checkView.setImageResource(-1);
            holder.titleView.setBackgroundColor(Color.TRANSPARENT);
        }
        // A new listener per bind captures the current position and holder and replaces the one
        // from the cell's previous use.
        holder.imageView.setOnClickListener(new GridItemCheckListener(this,
                position, imageItem, holder));
        return convertView;
    }

    class ViewHolder
    {
        private ImageView imageView;

        ImageView checkView;

        TextView titleView;
    }

    public interface OnSelectCountChangeListener
    {
        void onCountChanged(int count);
    }


    BitmapLoaderActivity.ImageLoadCallback loadCallback = new GridImageCallback(this);

}
