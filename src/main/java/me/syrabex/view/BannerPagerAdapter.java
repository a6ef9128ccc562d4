/*
 * Feeds a looping banner pager. One extra page at each end wraps around to the banner at the
 * opposite end. Each page is a plain ImageView loaded through Universal Image Loader, and its
 * click goes to BannerClickListener2 with the real banner index. setBanners must run before the
 * pager asks for pages, since every other method uses the list, activity and loader it sets.
 */
package me.syrabex.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.model.main.entities.TopBanner;

import java.util.List;

import me.syrabex.model_client.R;

public class BannerPagerAdapter extends PagerAdapter {
    List<TopBanner> banners;
    Activity activity;
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    private com.nostra13.universalimageloader.core.DisplayImageOptions options;

    public void setBanners(Activity activity, List<TopBanner> list) {
        this.activity = activity;
        this.banners = list;
        this.imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // Empty or failed image URIs show empty_white. Images are cached in memory and on disk,
        // downsampled by an integer factor and decoded as RGB_565.
        this.options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.empty_white).showImageOnFail(R.drawable.empty_white).cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(false).delayBeforeLoading(0).considerExifParams(false).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).handler(new Handler()).build();
    }

    @Override
    public int getCount() {
        // Two extra pages make room for the wrap-around, so 3 banners give 5 pages.
        return this.banners.size() + 2;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Pages are keyed by the ImageView itself, because instantiateItem returns that view.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private void loadImage(String str, ImageView imageView) {
        // The URL is kept in the view's tag, so a repeat request for the same URL on the same view
        // is skipped. A null URL loads nothing.
        if (str != null && !str.equals(imageView.getTag())) {
            imageView.setTag(str);
            this.imageLoader.displayImage(str, imageView, this.options);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 banners, pages 0 to 4 map to banners 2, 0, 1, 2, 0.
        int realPos;
        ImageView imageView = new ImageView(this.activity);
        // The first and last pages wrap around to the last and first banner
        if (position == 0) {
            realPos = this.banners.size() - 1;
        } else if (position > this.banners.size()) {
            realPos = 0;
        } else {
            realPos = position - 1;
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        loadImage(this.banners.get(realPos).Image, imageView);
        ((MyViewPager) container).addView(imageView);
        // The listener gets the mapped index, so both wrap pages act like the banner they show.
        imageView.setOnClickListener(new BannerClickListener2(this, realPos));
        return imageView;
    }
}
