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
    private com.d.a.b.d_2 imageLoader;
    private com.d.a.b.c_2 options;

    public void setBanners(Activity activity, List<TopBanner> list) {
        this.activity = activity;
        this.banners = list;
        this.imageLoader = com.d.a.b.d_2.a();
        this.options = new com.d.a.b.c_2.a_2().c(R.drawable.empty_white).d(R.drawable.empty_white).b(true).c(true).a(false).e(0).d(false).a(com.d.a.b.a.g.IN_SAMPLE_INT).a(Bitmap.Config.RGB_565).a(new com.d.a.b.c.e()).a(new Handler()).d();
    }

    @Override
    public int getCount() {
        return this.banners.size() + 2;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private void loadImage(String str, ImageView imageView) {
        if (str != null && !str.equals(imageView.getTag())) {
            imageView.setTag(str);
            this.imageLoader.a(str, imageView, this.options);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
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
        imageView.setOnClickListener(new BannerClickListener2(this, realPos));
        return imageView;
    }
}
