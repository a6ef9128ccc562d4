/*
 * Adapts the album list: each row shows a bucket's name and imageCount and loads the first image
 * as a cover. Loading goes through this adapter's own BitmapLoaderActivity, so the cache belongs
 * to this adapter. The row's image view is tagged with the cover's original path before loading,
 * and BucketImageCallback uses that tag to ignore results that arrive after the row was recycled.
 */
package me.syrabex.view.guest;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import me.syrabex.model_client.R;

public class ImageBucketAdapter extends BaseAdapter
{

    final String tag = getClass().getSimpleName();

    Activity activity;

    List<ImageBucket> buckets;

    /**
     * Created with new, not started as a screen; only displayImage and its cache are used.
     */
    BitmapLoaderActivity imageLoader;

    class ViewHolder
    {
        private ImageView imageView;

        private ImageView checkView;

        private TextView nameView;

        private TextView countView;
    }

    public ImageBucketAdapter(Activity activity, List<ImageBucket> bucketList)
    {
        this.activity = activity;
        buckets = bucketList;
        imageLoader = new BitmapLoaderActivity();
    }

    @Override
    public int getCount()
    {
        return (buckets != null) ? buckets.size() : 0;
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
        // Views are looked up once per inflated row and reused through the row's tag.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = View.inflate(activity, R.layout.item_image_bucket,
                    null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            holder.checkView = (ImageView) convertView
                    .findViewById(R.id.isselected);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.countView = (TextView) convertView.findViewById(R.id.count);
            convertView.setTag(holder);

        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageBucket bucket = buckets.get(position);
        // Shows the stored imageCount field, not the size of the images list.
        holder.countView.setText("" + bucket.imageCount);
        holder.nameView.setText(bucket.bucketName);
        // The selection mark is always hidden in this list.
        holder.checkView.setVisibility(View.GONE);
        if (bucket.images != null && bucket.images.size() > 0)
        {
            String thumbPath = null;
            thumbPath = bucket.images.get(0).thumbPath;
            final String path = bucket.images.get(0).filePath;
            // Set before loading so the callback can compare it with info[0].
            holder.imageView.setTag(path);

            imageLoader.displayImage(holder.imageView, thumbPath, path,
                    callback);

        }
        else
        {
            // An empty bucket clears any cover left from a recycled row.
            holder.imageView.setImageBitmap(null);
            Log.e(tag, "no images in bucket " + bucket.bucketName);
        }
        return convertView;
    }


    /**
     * One callback instance serves every row.
     */
    BitmapLoaderActivity.ImageLoadCallback callback = new BucketImageCallback(this);

}
