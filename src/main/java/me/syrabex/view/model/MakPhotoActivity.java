/*
 * Lets the user pick exactly four photos, from on-device albums or from the current user's remote
 * albums, and hands them to MakFramePhotoActivity. The intent extra "flag" chooses the source: "1"
 * reads local image buckets through ImageLoaderHelper, and "0" requests pages of remote albums
 * through SyrabexApi. Three adapters share the screen: photoAdapter shows the current photos,
 * selectAdapter the chosen ones and albumAdapter the album list. When four photos are chosen, they
 * are copied into AppState.guestItems and the frame activity is started; that activity later
 * closes this one through the static instance.
 */
package me.syrabex.view.model;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.model.main.entities.User;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.api.SyrabexApi;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.adapter.GuestBucketAdapter;
import me.syrabex.view.adapter.PhotoGridAdapter2;
import me.syrabex.view.adapter.SelectPhotoAdapter;
import me.syrabex.view.guest.ImageBucket;
import me.syrabex.view.guest.ImageItem;
import me.syrabex.view.guest.ImageLoaderHelper;

public class MakPhotoActivity extends BaseActivity implements View.OnClickListener {

    TextView title, btnBack;

    ImageLoaderHelper imageLoaderHelper;
    GridView photoGrid;
    PhotoGridAdapter2 photoAdapter;
    GridView selectGrid;
    SelectPhotoAdapter selectAdapter;
    ListView albumList;
    GuestBucketAdapter albumAdapter;


    String flag;
    User currentUser;

    /**
     * Set in onCreate so MakFramePhotoActivity can finish this screen after the collage is saved;
     * it refers to the most recently created instance.
     */
    public static MakPhotoActivity instance = null;
    TextView btnMakPhoto, txtOrder;


    List<ImageBucket> albums = new ArrayList<>();
    List<ImageItem> photoList = new ArrayList<>();
    /**
     * True for the remote source. In local mode, the back button sets it on the first press to go
     * from the photo grid back to the album list, and the second press then closes the screen.
     */
    boolean isCacheMode = false;
    List<ImageItem> selectedList = new ArrayList<>();
    List<ImageItem> tempPhotos = new ArrayList<>();

    /**
     * Number of remote album entries requested in each page.
     */
    int pageSize = 40;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mak_photo);
        instance = this;
        initViews();
        loadData();
    }


    private void loadData() {
        currentUser = AppState.getInstance().currentUser;
        flag = getIntent().getStringExtra("flag");
        // If there is no flag, or its value is neither "1" nor "0", no data is loaded and the
        // title is left as it is.
        if (flag != null) {
            if (flag.equals("1")) {
                isCacheMode = false;
                title.setText("系统相册");
                imageLoaderHelper = ImageLoaderHelper.getInstance();
                imageLoaderHelper.init(getApplicationContext());
                albums.addAll(imageLoaderHelper.getImageBuckets(false));
                // Every local item is marked checkable and unselected, which later makes
                // MakFramePhotoActivity load it with BitmapLoaderActivity instead of the URL
                // loader. The grid starts with the first bucket's images, and the album list is
                // filled from a second getImageBuckets call.
                if (albums.size() > 0) {
                    photoAdapter.getItems().clear();
                    List<ImageItem> items = new ArrayList<>();
                    items.clear();
                    items.addAll(albums.get(0).images);
                    for (ImageItem item : items) {
                        item.checkable = true;
                        item.selected = false;
                    }
                    photoAdapter.getItems().addAll(items);
                    photoAdapter.notifyDataSetChanged();
                    albumAdapter.getBuckets().clear();
                    List<ImageBucket> buckets = new ArrayList<>();
                    buckets.clear();
                    buckets.addAll(imageLoaderHelper.getImageBuckets(false));
                    for (ImageBucket b : buckets) {
                        for (ImageItem item : b.images) {
                            item.checkable = true;
                            item.selected = false;
                        }
                    }
                    albumAdapter.getBuckets().addAll(buckets);
                    albumAdapter.notifyDataSetChanged();
                }
            } else if (flag.equals("0")) {
                isCacheMode = true;
                title.setText("猫豆相册");
                loadAlbumPhotos(-1);
            }
        }
    }

    /**
     * Requests one page of pageSize entries for the current user after lastResultId; loadData
     * passes -1 for the first request. The result goes to AlbumsResultCallback, which is given
     * this activity.
     */
    public void loadAlbumPhotos(long lastResultId) {
        SyrabexApi.getInstance().getModelAlbumsList(currentUser.UserID, lastResultId, pageSize, false, new AlbumsResultCallback(this));
    }

    private void initViews() {
        title = (TextView) findViewById(R.id.title);
        btnBack = (TextView) findViewById(R.id.btn_back);
        btnMakPhoto = (TextView) findViewById(R.id.btn_makPhoto);
        txtOrder = (TextView) findViewById(R.id.txt_makOrder);

        // The prompt asks for four images and shows the count in pink.
        txtOrder.setText(Html.fromHtml("请选择<font color=#ff708b>4张</font>图片制作模卡"));

        photoGrid = (GridView) findViewById(R.id.grid_photo);
        photoGrid.setSelector(new ColorDrawable(Color.parseColor("#ffffff")));
        photoAdapter = new PhotoGridAdapter2(photoList, this, photoGrid);
        photoGrid.setAdapter(photoAdapter);

        selectGrid = (GridView) findViewById(R.id.grid_select);
        selectGrid.setSelector(new ColorDrawable(Color.parseColor("#262525")));
        selectAdapter = new SelectPhotoAdapter(selectedList, this, selectGrid);
        selectGrid.setAdapter(selectAdapter);

        albumList = (ListView) findViewById(R.id.listview_photo);
        albumAdapter = new GuestBucketAdapter(this, albums);
        albumList.setAdapter(albumAdapter);

        photoGrid.setOnItemClickListener(new PhotoSelectClickListener(this));
        selectGrid.setOnItemClickListener(new PhotoRemoveClickListener(this));
        albumList.setOnItemClickListener(new MakPhotoItemClickListener(this));

        btnBack.setOnClickListener(this);
        btnMakPhoto.setOnClickListener(this);
    }

    /**
     * Clears the selected mark on the first grid item whose displayName equals the given string
     * and returns true. It returns false when nothing matches, including when the grid is empty.
     * The argument is compared against displayName only.
     */
    public boolean unselectPhoto(String bucket) {
        boolean s = false;
        if (photoAdapter.getItems().size() > 0) {
            for (int i = 0; i < photoAdapter.getItems().size(); i++) {
                if (bucket.equals(photoAdapter.getItems().get(i).displayName)) {
                    photoAdapter.getItems().get(i).selected = false;
                    return true;
                }
            }
        }
        return s;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                if (isCacheMode) {
                    finish();
                } else {
                    isCacheMode = true;
                    photoGrid.setVisibility(View.GONE);
                    albumList.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_makPhoto:
                // Exactly four selections are required, matching the four slots that
                // MakFramePhotoActivity fills from guestItems indices 0 to 3; any other count
                // shows a toast and stays on this screen.
                if (selectAdapter.getItems().size() == 4) {
                    AppState.getInstance().guestItems.clear();
                    AppState.getInstance().guestItems.addAll(selectAdapter.getItems());
                    Intent intent = new Intent();
                    intent.setClass(mContext, MakFramePhotoActivity.class);
                    startActivity(intent);
                } else {
                    AppUtils.showToastWithDefault("", "至少选择4张图片");
                }
                break;
            default:
                break;
        }
    }


}
