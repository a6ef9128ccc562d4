/*
 * Shows one full-size image in a pager page, with the ImageView wrapped in a PhotoAttacher whose
 * tap callback closes the hosting activity. The URL travels in the arguments bundle under "url"
 * and is read in onCreate. It is handed to ImageLoader in onActivityCreated, which runs after
 * onCreateView has built the ImageView and found the progress bar.
 */
package me.syrabex.util.imageutil;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import me.syrabex.model_client.R;

/*
 * 大图浏览界面相关配置
 * */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ImageDetailFragment extends Fragment {
    private String imageUrl;
    private ImageView imageView;

    PhotoAttacher photoAttacher;

    /**
     * Package-private so the loading listener in this package can reach it.
     */
    ProgressBar loadingView;


    private DisplayImageOptions displayOptions;

    //获得单张大图
    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }
    //显示设置，可根据实际需求修改
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, imageUrl stays null and the later displayImage call receives a null
        // URL.
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
        // Images are cached on disk only and decoded downsampled by an integer factor. They use
        // RGB_565, two bytes per pixel instead of four for ARGB_8888. The Handler binds to the
        // thread that runs onCreate.
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisc(true).resetViewBeforeLoading(false)
                .delayBeforeLoading(0).considerExifParams(false).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).handler(new Handler()).build();
    }
    //自定义viewpager界面
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        imageView = (ImageView) v.findViewById(R.id.image);
        photoAttacher = new PhotoAttacher(imageView);
        photoAttacher.setOnPhotoTapListener(new TapFinishListener(this));
        loadingView = (ProgressBar) v.findViewById(R.id.loading);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ImageLoader.getInstance().displayImage(imageUrl, imageView, displayOptions,
                new ImageDetailLoadingListener(this));
    }
}
