/*
 * Lists image buckets, one row each, showing the bucket's cover image, name and image count. Each
 * cover is loaded through a BitmapLoaderActivity instance with a shared BucketImageCallback. The
 * callback shows a bitmap only if the cover's tag still holds the path this adapter set just
 * before requesting it.
 */
package me.syrabex.view.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import me.syrabex.model_client.R;
import me.syrabex.view.guest.BitmapLoaderActivity;
import me.syrabex.view.guest.ImageBucket;

public class GuestBucketAdapter extends BaseAdapter {

    /**
     * Log tag, also read by BucketImageCallback.
     */
    final String tag = getClass().getSimpleName();
    /**
     * Can be null or replaced through setBuckets; getCount treats null as an empty list.
     */
    List<ImageBucket> buckets;
    Activity activity;
    BitmapLoaderActivity imageLoader;
    /**
     * One callback instance serves every row; it tells rows apart only by the tag on each cover
     * view.
     */
    BitmapLoaderActivity.ImageLoadCallback imageCallback = new BucketImageCallback(this);

    public GuestBucketAdapter(Activity activity, List<ImageBucket> buckets) {
        this.activity = activity;
        this.buckets = buckets;
        imageLoader = new BitmapLoaderActivity();
    }

    public List<ImageBucket> getBuckets() {
        return buckets;
    }

    public void setBuckets(List<ImageBucket> buckets) {
        this.buckets = buckets;
    }

    @Override
    public int getCount() {
        return buckets != null ? buckets.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Always null, so callers must read bucket data through getBuckets.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GuestBucketViewHolder viewHolder;
        // A fresh row gets its views looked up once and stored in a holder on the row; recycled
        // rows reuse that holder.
        if (convertView == null) {
            viewHolder = new GuestBucketViewHolder();
            convertView = View.inflate(activity,R.layout.item_image_photo,null);
            viewHolder.cover = (ImageView) convertView.findViewById(R.id.image);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
            viewHolder.countView = (TextView) convertView.findViewById(R.id.count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GuestBucketViewHolder) convertView.getTag();
        }

        ImageBucket bucket = buckets.get(position);
        // Count text is the image count followed by a fixed suffix, e.g. 12 becomes "12" plus that
        // suffix.
        viewHolder.countView.setText(bucket.imageCount + "张");
        viewHolder.nameView.setText(bucket.bucketName);

        // The cover comes from the first image: its thumbnail path is loaded and its file path is
        // the match key.
        if (bucket.images != null && bucket.images.size() > 0) {
            String thumb = bucket.images.get(0).thumbPath;
            String origin = bucket.images.get(0).filePath;
            // Tag must be set before the load starts so the callback can compare it with the
            // returned path.
            viewHolder.cover.setTag(origin);
            imageLoader.displayImage(viewHolder.cover, thumb, origin, imageCallback);
        } else {
            // Clearing the bitmap keeps a recycled row from still showing the previous bucket's
            // cover.
            viewHolder.cover.setImageBitmap(null);
            Log.e(tag, "no images in bucket " + bucket.bucketName);
        }

        return convertView;
    }
    class GuestBucketViewHolder {
        private ImageView cover;
        private TextView nameView;
        private TextView countView;

    }


}
