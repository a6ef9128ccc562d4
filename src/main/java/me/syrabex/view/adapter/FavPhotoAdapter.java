/*
 * Binds a list of UserAlbumsFav entries to row views inflated from the zan_photo layout, each
 * showing a cover image and a VIP badge. getView recycles views through a PhotoHolder kept as the
 * view tag, loads FavIcon through Universal Image Loader or shows a placeholder drawable, and
 * shows the badge when Vip is at least 1. setFavs only swaps the list, so callers must notify the
 * adapter themselves for the ListView to redraw.
 */
package me.syrabex.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.model.main.entities.UserAlbumsFav;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;

import me.syrabex.model_client.R;

public class FavPhotoAdapter extends BaseAdapter {
    List<UserAlbumsFav> favs;
    LayoutInflater inflater;

    public FavPhotoAdapter(List<UserAlbumsFav> favs, Activity activity) {
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.favs = favs;
        imageLoader = ImageLoader.getInstance();
        // Images are cached in memory and on disk and decoded with an integer sample size in
        // RGB_565 to cut memory use. Because resetViewBeforeLoading is false, a recycled view
        // keeps its old bitmap until the new one arrives. new Handler() binds to the calling
        // thread's Looper, so the adapter must be built on a thread that has one, such as the UI
        // thread.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisc(true)
                .resetViewBeforeLoading(false).delayBeforeLoading(0)
                .considerExifParams(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new SimpleBitmapDisplayer())
                .handler(new Handler()).build();
    }

    /**
     * Shared by every getView call rather than local; it only holds the holder of the view being
     * bound at that moment.
     */
    PhotoHolder holder = null;

    public List<UserAlbumsFav> getFavs() {
        return favs;
    }

    public void setFavs(List<UserAlbumsFav> favs) {
        this.favs = favs;
    }

    @Override
    public int getCount() {
        // favs must not be null; an empty list yields zero rows.
        return this.favs.size();
    }

    @Override
    public Object getItem(int position) {
        return favs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int backImg = R.drawable.empty_photo_y;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.zan_photo, null);
            holder = new PhotoHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.vip = (ImageView) convertView.findViewById(R.id.vip);

            convertView.setTag(holder);
        } else {
            holder = (PhotoHolder) convertView.getTag();
        }
        final UserAlbumsFav p = favs.get(position);

        // A null FavIcon clears the image tag before showing empty_photo_y, so that a later URL
        // for this recycled view is not mistaken for one already loaded by loadCover's tag check.
        if (p.FavIcon != null) {
            this.loadCover(p.FavIcon, holder.image);
        } else {
            holder.image.setTag(null);
            holder.image.setImageResource(backImg);
        }

        // A null Vip or a value below 1 hides the badge with INVISIBLE, which keeps its layout
        // space so rows stay aligned.
        if (p.Vip != null && p.Vip >= 1) {
            holder.vip.setVisibility(View.VISIBLE);
        } else {
            holder.vip.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    private void loadCover(String imgUrl, ImageView coverImg) {
        if (imgUrl == null) {
            imageLoader.displayImage(
                    "drawable://2130837757", coverImg,
                    displayOptions);
        } else {
            // The URL is stored as the view tag, and loading is skipped when the tag already
            // equals it. For example, rebinding a row whose FavIcon is unchanged after a scroll
            // leaves its image alone instead of restarting the load.
            if (!imgUrl.equals(coverImg.getTag())) {
                coverImg.setTag(imgUrl);
                imageLoader.displayImage(imgUrl, coverImg, displayOptions);
            }
        }
    }

    class PhotoHolder {
        ImageView image;
        ImageView vip;
    }
}
