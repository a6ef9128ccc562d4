/*
 * Displays one image from a URL in the image_detail_fragmentto layout, with no tap handling. Once
 * loaded, ScaledImageLoadingListener fits tall images to the screen width by switching the
 * ImageView to a matrix. The URL goes through the arguments bundle, is read in onCreate, and is
 * loaded in onActivityCreated after onCreateView has set imageView and loadingView. The static
 * scaleBitmap helper stretches any bitmap to exact dimensions, separately from the fragment.
 */
package me.syrabex.util.imageutil;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Matrix;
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

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ImageFragmentFactory extends Fragment {
    private String imageUrl;
    /**
     * Package-private, as is loadingView, because ScaledImageLoadingListener sets this view's
     * scale type and matrix directly.
     */
    ImageView imageView;

    ProgressBar loadingView;


    private DisplayImageOptions displayOptions;

    public static ImageFragmentFactory newInstance(String imageUrl) {
        final ImageFragmentFactory f = new ImageFragmentFactory();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
        // Same options as the other image fragments: disk cache only, integer downsampling,
        // RGB_565 decoding and a Handler on the thread that runs onCreate.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(false)
                .delayBeforeLoading(0)
                .considerExifParams(false)
                // 设置图片缩放到加载和缓存
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                // 设置图片RGB_565颜色解码
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                .handler(new Handler())
                .build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragmentto, container, false);
        imageView = (ImageView) v.findViewById(R.id.image);
        loadingView = (ProgressBar) v.findViewById(R.id.loading);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ImageLoader.getInstance().displayImage(imageUrl, imageView, displayOptions,
                new ScaledImageLoadingListener(this));
    }

    /**
     * Scale bitmap to the given width/height
     *
     * @param bitmap
     * @param newWidth
     * @param newHeight
     * @return
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        // Each axis scales separately, so the aspect ratio is not kept: going from 200x100 to
        // 400x50 gives scaleWidth 2.0 and scaleHeight 0.5.
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // Filtering is on for smoother resampling, and the result comes back as a bitmap while the
        // source is left as it is.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

}
