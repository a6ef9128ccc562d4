/*
 * Builds a four-photo collage from the images in AppState.guestItems and saves a snapshot of it as
 * the avatar bitmap. onCreate creates the two image loaders. initViews then adds a BitmapImageView
 * to each of the four slot layouts and applies the first layout template, and loadPhotos fills the
 * slots. Tapping either template button changes the slot weights, resets each photo view and loads
 * the images again. The finish button draws llyOne into a Bitmap, stores it in AppState, and
 * closes both this screen and the picking screen through that screen's static instance.
 */
package me.syrabex.view.model;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.guest.BitmapLoaderActivity;
import me.syrabex.view.guest.ImageItem;
import me.syrabex.widget.BitmapImageView;

/**
 * TargetApi(16) covers the View.setBackground calls; each one sits behind an SDK_INT check that
 * falls back to setBackgroundDrawable on older platforms.
 */
@TargetApi(16)
public class MakFramePhotoActivity extends BaseActivity implements View.OnClickListener {


    TextView btnBack, btnFinish;
    ImageView imgOne, imgTwo;
    LinearLayout llyViewOne, llyViewTwo, llyViewThree, llyViewFour, llyOne;
    /**
     * The four photo views are created in code rather than inflated, and initViews adds each one
     * to its matching slot layout.
     */
    BitmapImageView photoViewOne;
    BitmapImageView photoViewTwo;
    BitmapImageView photoViewThree;
    BitmapImageView photoViewFour;

    BitmapLoaderActivity photoLoader;

    final String simpleName = getClass().getSimpleName();
    /**
     * Filled from the shared guestItems list; slots one to four show entries 0 to 3 in that order.
     */
    List<ImageItem> photos = new ArrayList<>();

    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mak_frame_photo);

        photoLoader = new BitmapLoaderActivity();
        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        initViews();
        loadPhotos();
    }

    /**
     * Both handlers are created during instance construction, before onCreate runs, and are given
     * this activity; every slot load reuses them.
     */
    com.nostra13.universalimageloader.core.assist.ImageLoadingListener loadListener = new NetworkImageLoadListener(this);
    BitmapLoaderActivity.ImageLoadCallback loadCallback = new NetworkImageCallback(this);

    private void loadPhotos() {
        if (AppState.getInstance().guestItems.size() > 0) {
            photos.addAll(AppState.getInstance().guestItems);
        }
        // Once the list is non-empty, indices 0 to 3 are read directly, so at least four items
        // must be in guestItems; MakPhotoActivity starts this screen only after exactly four have
        // been selected.
        if (photos.size() > 0) {
            ImageItem item1 = photos.get(0);
            // Items marked checkable, which MakPhotoActivity sets for on-device photos, go through
            // BitmapLoaderActivity with both a thumbnail and a file path; all other items go to
            // Universal Image Loader with filePath alone.
            if (item1.checkable) {
                photoLoader.displayImage(photoViewOne, item1.thumbPath, item1.filePath, loadCallback);
            } else {
                imageLoader.displayImage(item1.filePath, photoViewOne, loadListener);
            }
            ImageItem item2 = photos.get(1);
            if (item2.checkable) {
                photoLoader.displayImage(photoViewTwo, item2.thumbPath, item2.filePath, loadCallback);
            } else {
                imageLoader.displayImage(item2.filePath, photoViewTwo, loadListener);
            }

            ImageItem item3 = photos.get(2);
            if (item3.checkable) {
                photoLoader.displayImage(photoViewThree, item3.thumbPath, item3.filePath, loadCallback);
            } else {
                imageLoader.displayImage(item3.filePath, photoViewThree, loadListener);
            }
            ImageItem item4 = photos.get(3);
            if (item4.checkable) {
                photoLoader.displayImage(photoViewFour, item4.thumbPath, item4.filePath, loadCallback);
            } else {
                imageLoader.displayImage(item4.filePath, photoViewFour, loadListener);
            }
        }
    }


    /**
     * Each slot gets its photo view before selectImageOne runs, because that method resets the
     * photo views' layout params and loads the images; the click listeners are attached
     * afterwards.
     */
    private void initViews() {
        btnBack = (TextView) findViewById(R.id.btn_back);
        btnFinish = (TextView) findViewById(R.id.btn_finish);
        imgOne = (ImageView) findViewById(R.id.img_md_one);
        imgTwo = (ImageView) findViewById(R.id.img_md_two);
        llyViewOne = (LinearLayout) findViewById(R.id.lly_view_one);
        photoViewOne = new BitmapImageView(this);
        llyViewOne.addView(photoViewOne);
        llyViewTwo = (LinearLayout) findViewById(R.id.lly_view_two);
        photoViewTwo = new BitmapImageView(this);
        llyViewTwo.addView(photoViewTwo);
        llyViewThree = (LinearLayout) findViewById(R.id.lly_view_three);
        photoViewThree = new BitmapImageView(this);
        llyViewThree.addView(photoViewThree);
        llyViewFour = (LinearLayout) findViewById(R.id.lly_view_four);
        photoViewFour = new BitmapImageView(this);
        llyViewFour.addView(photoViewFour);
        llyOne = (LinearLayout) findViewById(R.id.lly_one);
        selectImageOne();
        btnBack.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        imgOne.setOnClickListener(this);
        imgTwo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // The order matters: the snapshot is taken while llyOne is still on screen, and the
            // picking activity, reached through its static instance, is closed before this one
            // finishes.
            case R.id.btn_finish:
                AppState.getInstance().avatarBitmap = getViewBitmap(llyOne);
                MakPhotoActivity.instance.finish();
                finish();
                break;
            case R.id.img_md_one:
                selectImageOne();
                break;
            case R.id.img_md_two:
                selectImageTwo();
                break;
            default:
                break;
        }
    }

    /**
     * Second template: slot weights 2, 3, 2 and 3 for slots one to four. The second button is
     * highlighted and the first gets the default background. Weights only divide space among
     * siblings that share the same parent LinearLayout.
     */
    private void selectImageTwo() {
        imgTwo.setBackgroundResource(R.drawable.view_line_pink_bg);
        if (Build.VERSION.SDK_INT >= 16) {
            imgOne.setBackground(imagebakground);
        } else {
            imgOne.setBackgroundDrawable(imagebakground);
        }
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params1.weight = 2f;
        llyViewOne.setLayoutParams(params1);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params2.weight = 3;
        llyViewTwo.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params3.weight = 2;
        llyViewThree.setLayoutParams(params3);

        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params4.weight = 3;
        llyViewFour.setLayoutParams(params4);

        resetPhotoView(photoViewTwo);
        resetPhotoView(photoViewOne);

        resetPhotoView(photoViewThree);
        resetPhotoView(photoViewFour);
        updateImagePadding();
        loadPhotos();
    }

    /**
     * New MATCH_PARENT params make the photo fill whatever slot size the template has just set,
     * and the white background shows wherever the image leaves the view uncovered.
     */
    private void resetPhotoView(BitmapImageView imageView) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setBackgroundColor(Color.WHITE);
        imageView.setLayoutParams(params);
    }

    /**
     * First template, also applied at start-up: slot weights 1, 1, 3 and 2. The slot containers
     * get their new params first, then the photo views are reset, and finally the images are
     * loaded into the reshaped slots.
     */
    private void selectImageOne() {
        imgOne.setBackgroundResource(R.drawable.view_line_pink_bg);
        if (Build.VERSION.SDK_INT >= 16) {
            imgTwo.setBackground(imagebakground);
        } else {
            imgTwo.setBackgroundDrawable(imagebakground);
        }
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params1.weight = 1;
        llyViewOne.setLayoutParams(params1);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params2.weight = 1;
        llyViewTwo.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params3.weight = 3;
        llyViewThree.setLayoutParams(params3);

        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params4.weight = 2;
        llyViewFour.setLayoutParams(params4);

        resetPhotoView(photoViewTwo);
        resetPhotoView(photoViewOne);

        resetPhotoView(photoViewThree);
        resetPhotoView(photoViewFour);
        updateImagePadding();
        loadPhotos();
    }

    /** 把拼好的相框画成一张图片 */
    private Bitmap getViewBitmap(View view) {
        // RGB_565 has no alpha channel, so the canvas is filled white before the view is drawn,
        // giving a fixed background. The view must already be laid out, because a zero width or
        // height makes Bitmap.createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    private void updateImagePadding() {
        // The int cast is applied to density before the multiply, so each side gets twice the
        // truncated value: a density of 1.5 gives 2 px and a density of 3.0 gives 6 px.
        imgOne.setPadding((int) dm.density * 2, (int) dm.density * 2, (int) dm.density * 2, (int) dm.density * 2);
        imgTwo.setPadding((int) dm.density * 2, (int) dm.density * 2, (int) dm.density * 2, (int) dm.density * 2);
    }
}
