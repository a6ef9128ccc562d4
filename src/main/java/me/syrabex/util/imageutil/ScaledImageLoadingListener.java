/*
 * Manages the progress bar of an ImageFragmentFactory while its image loads. Once loaded, an image
 * that is tall relative to a screen-derived box is fitted to the box width by switching the
 * ImageView to a scale matrix.
 */
package me.syrabex.util.imageutil;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import me.syrabex.view.BaseActivity;

/*
 * 自定义图片加载辅助类
 * */
class ScaledImageLoadingListener extends SimpleImageLoadingListener {

    final ImageFragmentFactory fragment;

    ScaledImageLoadingListener(ImageFragmentFactory fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onLoadingStarted(String imageUri, View view) {
        fragment.loadingView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Null for any failure type without a case; the message is only printed to standard
        // output.
        String message = null;

        switch (failReason.getType()) {
            case IO_ERROR:
                message = "下载错误";
                break;
            case DECODING_ERROR:
                message = "图片无法显示";
                break;
            case NETWORK_DENIED:
                message = "网络有问题，无法下载";
                break;
            case OUT_OF_MEMORY:
                message = "图片太大无法显示";
                break;
            case UNKNOWN:
                message = "未知的错误";
                break;
        }
        System.out.println("---------------ImageLoader:" + message);
        fragment.loadingView.setVisibility(View.GONE);
    }


    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        fragment.loadingView.setVisibility(View.GONE);
        if (bitmap != null) {
            try {
                // The cast binds to density before the multiply, so density 2.75 gives 2 * 16 =
                // 32. With a 1080 px width and density 3, maxWidth is 1080 - 48 = 1032 and
                // maxHeight is 960.
                int maxWidth = BaseActivity.dm.widthPixels - (int) BaseActivity.dm.density * 16;
                int maxHeight = (int) BaseActivity.dm.density * 320;
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Cross-multiplied aspect test with no division. A 500x1000 image gives 1000*1032
                // = 1032000 > 960*500 = 480000, so it scales by 1032/500 = 2.064 on both axes.
                // Wider images keep the layout's scale type.
                if (height * maxWidth > maxHeight * width) {
                    Matrix matrix = new Matrix();
                    float scale = (float) maxWidth / width;
                    matrix.postScale(scale, scale);
                    // 设置ImageView的缩放类型
                    fragment.imageView.setScaleType(ImageView.ScaleType.MATRIX);
                    // 设置ImageView的转换矩阵
                    fragment.imageView.setImageMatrix(matrix);
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
    }

}
