/*
 * Shows a grid of photos and videos, either the signed-in user's own editable set or, in show-only
 * mode, a given model's set fetched by model id. onCreate reads the intent extras "justshow",
 * "isruler" and "model_id", builds the image display options, then initViews registers an upload
 * event listener, wires the buttons and the adapter and starts the matching list request. Picker
 * and viewer screens report back through onActivityResult with request codes 100 to 103, which add
 * a video, start a photo upload thread, or delete one or several items. refreshList rebuilds the
 * grid from the shared AppState.albumsList plus pickedAlbums, and both delete paths remove the
 * same item from the adapter list, the shared list and pickedAlbums so the three stay in step.
 */
package me.syrabex.view.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.model.main.entities.UserAlbums;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.SyrabexApi;
import me.syrabex.api.AppState;
import me.syrabex.api.BusinessApi;
import me.syrabex.event.EventBus;
import me.syrabex.net.TaskCallback;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.util.imageutil.ImagePagerActivity;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.LocalVideoItem;
import me.syrabex.view.VideoActivity;
import me.syrabex.view.guest.BitmapLoaderActivity;
import me.syrabex.view.guest.ImageItem;
import me.syrabex.view.guest.ImageUtils;
import me.syrabex.view.guest.PhotoSelectionUtil;
import me.syrabex.view.guest.TestPicActivity;

/**
 * 正装照
 */
public class MyPhotoFormalActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Cleared in onResume and set at the start of onDestroy.
     */
    boolean destroyed = false;
    GridView gridView;
    View popMenu;
    PhotoAdapter adapter;
    /**
     * Empty list that initViews hands to the adapter; refreshList in edit mode later swaps in a
     * fresh merged list.
     */
    List<UserAlbums> albums = new ArrayList<UserAlbums>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_formalphoto);
        // Assigned before initViews so the adapter's loadImage has a loader once rows are bound.
        imageLoader = ImageLoader.getInstance();

        // The white placeholder covers loading, a missing URI and failure; images are cached in
        // memory and on disk, and RGB_565 uses two bytes per pixel instead of the four of
        // ARGB_8888.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().showStubImage(R.drawable.empty_white)
                .showImageForEmptyUri(R.drawable.empty_white).showImageOnFail(R.drawable.empty_white).cacheInMemory(true).cacheOnDisc(true)
                .resetViewBeforeLoading(false).delayBeforeLoading(0).considerExifParams(false).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).handler(new Handler());
        displayOptions = builder.build();
        photoHelper = new BitmapLoaderActivity();
        // Read before initViews because it branches on justShow and isRuler; the defaults of 0
        // select the user's own editable list.
        isRuler = getIntent().getIntExtra("isruler", 0);
        justShow = getIntent().getIntExtra("justshow", 0);
        modelId = getIntent().getLongExtra("model_id", 0);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        destroyed = false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    int justShow = 0;
    int isRuler = 0;
    long modelId = 0;

    /**
     * Drops the first shared-cache entry whose ID matches the given album; the break right after
     * remove keeps the loop from advancing over the list it just changed. If the album has no
     * server SmallUrl yet, it first takes the cached local thumbnail so the grid can still draw
     * it.
     */
    private void removeFromCache(UserAlbums album) {
        //移除本地缓存图片
        if (AppState.getInstance().albumsList.size() > 0) {
            for (UserAlbums u : AppState.getInstance().albumsList) {
                if (u.ID != null && u.ID.longValue() == album.ID.longValue()) {
                    if (album.SmallUrl == null) {
                        album.smallImage = u.smallImage;
                    }
                    AppState.getInstance().albumsList.remove(u);
                    break;
                }
            }
        }
    }

    /**
     * In edit mode the merged list puts cached entries first and pickedAlbums after, minus cached
     * entries they duplicate. Example: cache [A id 5, B], picked [C id 5, D] gives the grid [B, C,
     * D]. In show mode the adapter's existing list is cleared and refilled with pickedAlbums only.
     */
    final void refreshList() {
        if (1 != justShow) {
            for (UserAlbums album : pickedAlbums) {
                removeFromCache(album);
            }

            List<UserAlbums> items = new ArrayList<UserAlbums>();
            items.addAll(AppState.getInstance().albumsList);
            items.addAll(pickedAlbums);
            adapter.setItems(items);
            
            // Only justShow 0 can show the empty layout; any other value reaching this branch
            // keeps the grid visible.
            if (justShow == 0 && adapter.getItems().size() == 0) {
                findViewById(R.id.ll_empty).setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
            } else {
                findViewById(R.id.ll_empty).setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
            }
            
            // The adapter is reattached so the grid rebinds to the list just set.
            gridView.setAdapter(adapter);
        } else {
            adapter.clearItems();
            adapter.addItems(pickedAlbums);
            findViewById(R.id.ll_empty).setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stays -1 if registration throws; onDestroy unregisters with whatever value is here.
     */
    int requestId = -1;

    private void registerUploadListener() {
        try {
            // The topic string must match the one used in onDestroy, or the listener is never
            // removed.
            requestId = EventBus.getInstance().register("com.model.formalphoto.upload", new EventRefreshListener(this));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        registerUploadListener();
        popMenu = findViewById(R.id.pop_menu);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_menu).setOnClickListener(this);

        findViewById(R.id.pop_bt_add_photo).setOnClickListener(this);
        findViewById(R.id.pop_bt_add_video).setOnClickListener(this);
        findViewById(R.id.pop_bt_batch_delete).setOnClickListener(this);
        findViewById(R.id.pop_bt_cancel).setOnClickListener(this);

        adapter = new PhotoAdapter(new ArrayList<UserAlbums>(), this);
        adapter.setItems(albums);
        gridView = (GridView) findViewById(R.id.gridview);
        gridView.setAdapter(adapter);
        // A transparent selector hides the default highlight on tapped cells.
        gridView.setSelector(new ColorDrawable(0x00000000));
        gridView.setOnItemClickListener(new AlbumItemClickListener(this));

        // The wait dialog is started before either list request is sent.
        startWaitDialog();
        // Show mode picks the title from isRuler and hides the menu button; INVISIBLE keeps its
        // space so the title bar layout doesn't shift.
        if (justShow == 1) {
            if (isRuler == 1) {
                ((TextView) findViewById(R.id.title)).setText("标尺照");
            } else {
                ((TextView) findViewById(R.id.title)).setText("形象照");
            }
            findViewById(R.id.btn_menu).setVisibility(View.INVISIBLE);
            loadPhotosByModel(modelId);
        } else {
            loadPhotos(null);
        }
    }

    /**
     * Sends the thumbnail and full-size URL arrays with the tapped index; deleting is allowed only
     * outside show mode, and a deletion comes back under request code 103.
     */
    final void openImagePager(int position, String[] pathSmall, String[] pathLarge) {
        Intent imageBrower = new Intent(mContext, ImagePagerActivity.class);
        imageBrower.putExtra("image_urls", pathSmall);
        imageBrower.putExtra("image_urls_gq", pathLarge);
        imageBrower.putExtra("image_index", position);

        if (justShow == 1) {
            imageBrower.putExtra("isDel", false);
            imageBrower.putExtra("isDelCurList", false);
        } else {
            imageBrower.putExtra("isDel", true);
            imageBrower.putExtra("isDelCurList", true);
        }

        startActivityForResult(imageBrower, 103);
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks, then decodes it. Returns null for a
     * missing file; if reading fails part way, the bytes read so far are still decoded, and
     * BitmapFactory returns null for bytes it cannot decode.
     */
    public Bitmap loadBitmapFromFile(String fileName) {
        Bitmap bm = null;
        File file = new File(fileName);
        if (!file.exists())
            return null;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            int count = is.read(buffer);
            while (count != -1) {
                os.write(buffer, 0, count);
                count = is.read(buffer);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        byte[] data = os.toByteArray();
        bm = BitmapFactory.decodeByteArray(data, 0, data.length);
        return bm;
    }

    UserAlbums uploadAlbum;

    /**
     * A non-null argument supplies the thumbnail and file for a retry; null takes the thumbnail
     * and path of the video last picked into AppState.albumsAdapter. The new entry starts
     * uploading, replaces the argument in the shared list and the grid is refreshed.
     */
    void addVideo(UserAlbums bandAlbum) {
        uploadAlbum = new UserAlbums();
        File file = null;
        if (bandAlbum != null) {
            uploadAlbum.smallImage = bandAlbum.smallImage;
            file = bandAlbum.videoFile;
        } else {
            uploadAlbum.smallImage = AppState.getInstance().albumsAdapter.getThumbnail();
            file = new File(AppState.getInstance().albumsAdapter.getName());
        }
        uploadAlbum.initByVideo(file, null);
        uploadAlbum.upload();
        AppState.getInstance().albumsList.remove(bandAlbum);
        AppState.getInstance().albumsList.add(uploadAlbum);
        refreshList();
    }

    List<UserAlbums> pickedAlbums;
    String account;

    /**
     * Shows the wait dialog and hands the work to a FileUploadThread bound to this activity.
     */
    private void loadAlbumsInBackground() {
        startWaitDialog();
        Thread thread = new FileUploadThread(this);
        thread.start();
    }

    BitmapLoaderActivity photoHelper;

    /**
     * Created during construction on the main thread, so both handlers post to the UI looper.
     */
    Handler handler = new PhotoFormalHandler(this);

    private List<ImageItem> pickedPhotos;
    Handler refreshHandler = new UploadHandler(this);

    /**
     * Reset to 0 before each photo upload thread starts.
     */
    int pageOffset = 0;
    int pageCount = 0;
    boolean loading = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Video picker result; resultCode is not checked, only whether a selection was stored.
        // Duration values up to 3000 are rejected, matching the toast's 3-second minimum, so 3000
        // fails and 3001 passes.
        if (requestCode == 100) {
            LocalVideoItem item = AppState.getInstance().albumsAdapter;
            if (AppState.getInstance().albumsAdapter == null) {
                AppUtils.showToastWithDefault("", "请选择视频文件");
                return;
            }
            long duration = AppState.getInstance().albumsAdapter.getDuration();
            if (duration <= 3000) {
                AppUtils.showToastWithDefault("", "视频时长不能少于3秒");
                return;
            }

            addVideo(null);
        }

        // Photo picker result; the upload thread starts only if at least one path was selected,
        // and the menu clears the selection before launching the picker.
        if (requestCode == 101 && ImageUtils.selectedPaths.size() > 0) {
            startWaitDialog();
            pageOffset = 0;
            pageCount = 0;

            Thread thread = new PhotoUploadThread(this);
            thread.start();
        }

        // Single delete from the image viewer: the item with the returned ID leaves the adapter
        // list, the shared cache and pickedAlbums, and the loop breaks right after the removal so
        // it never continues over the changed list.
        if (requestCode == 103 && resultCode == Activity.RESULT_OK && null != intent) {
            long albumsID = intent.getLongExtra("deleteID", 0);
            List<UserAlbums> _temp = adapter.getItems();
            for (UserAlbums ab : _temp) {
                if (ab.ID != null && ab.ID.longValue() == albumsID) {
                    _temp.remove(ab);
                    AppState.getInstance().albumsList.remove(ab);
                    pickedAlbums.remove(ab);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }

        // Batch delete collects matches first and removes them afterwards, since removing inside
        // the for-each would throw ConcurrentModificationException. contains compares Long values
        // with equals, so boxed IDs match by value.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK && null != intent) {
            List<Long> albumsIDs = (List<Long>) intent.getSerializableExtra("deleteIDList");
            List<UserAlbums> _temp = adapter.getItems();
            List<UserAlbums> removedItems = new ArrayList<UserAlbums>();
            for (UserAlbums ab : _temp) {
                if (albumsIDs.contains(ab.ID)) {
                    removedItems.add(ab);
                }
            }

            if (removedItems.size() > 0) {
                _temp.removeAll(removedItems);
                AppState.getInstance().albumsList.removeAll(removedItems);
                pickedAlbums.removeAll(removedItems);
                adapter.notifyDataSetChanged();
            }
            return;
        }
    }

    /**
     * Keeps a reference to the list it is given rather than a copy, so changes the activity makes
     * to that list show up after notifyDataSetChanged.
     */
    class PhotoAdapter extends BaseAdapter {
        private List<UserAlbums> items;
        private final LayoutInflater inflater;
        Context context;

        public PhotoAdapter(List<UserAlbums> items, Activity activity) {
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.context = activity;
            this.items = items;
        }

        public void setItems(List<UserAlbums> items) {
            this.items = items;
        }

        public List<UserAlbums> getItems() {
            return this.items;
        }

        /**
         * Null-safe count used by the menu; getCount has no null check.
         */
        public int size2() {
            return items != null ? items.size() : 0;
        }

        public void addItems(List<UserAlbums> list) {
            if (list != null) {
                this.items.addAll(list);
            }
        }

        public void clearItems() {
            this.items.clear();
        }

        public void removeItem(int position) {
            this.items.remove(position);
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        /**
         * The view's tag remembers the last URL requested for it, so rebinding a recycled cell
         * with the same URL skips a reload; a null URL shows a built-in drawable through a
         * drawable URI.
         */
        private void loadImage(String url, ImageView imageView) {
            if (url == null) {
                // 无地址时显示内置占位图
                imageLoader.displayImage("drawable://2130837757",
                        imageView, displayOptions);
            } else if (!url.equals(imageView.getTag())) {
                imageView.setTag(url);
                imageLoader.displayImage(url, imageView, displayOptions);
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.my_formalphoto_list_item, null);
                holder.image = (ImageView) convertView.findViewById(R.id.image);
                holder.videoIcon = (ImageView) convertView.findViewById(R.id.video_icon);
                holder.stateIcon = (ImageView) convertView.findViewById(R.id.iv_tip);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final UserAlbums albums = items.get(position);
            // For the two video types the state icon shows encoding or retry, and only a finished
            // video shows the play icon; every other type hides both icons.
            if (albums.AlbumsType != null) {
                if (albums.AlbumsType == UserAlbums.Type.credit_video
                        || albums.AlbumsType == UserAlbums.Type.rular_video) {
                    holder.videoIcon.setVisibility(View.GONE);
                    holder.stateIcon.setVisibility(View.VISIBLE);

                    if (albums.AlbumsState == UserAlbums.State.finish) {
                        holder.stateIcon.setVisibility(View.GONE);
                        holder.videoIcon.setVisibility(View.VISIBLE);
                    } else if (albums.AlbumsState == UserAlbums.State.upload) {
                        holder.stateIcon.setImageResource(R.drawable.video_encoding);
                    } else if (albums.AlbumsState == UserAlbums.State.convert) {
                        holder.stateIcon.setImageResource(R.drawable.video_encoding);
                    } else if (albums.AlbumsState == UserAlbums.State.fail) {
                        holder.stateIcon.setImageResource(R.drawable.upload_again);
                    } else if (albums.AlbumsState == UserAlbums.State.refuse) {
                        holder.stateIcon.setImageResource(R.drawable.upload_again);
                    } else if (albums.AlbumsState == UserAlbums.State.remove) {
                        holder.stateIcon.setImageResource(R.drawable.upload_again);
                    } else {
                        holder.stateIcon.setVisibility(View.GONE);
                    }
                } else {
                    holder.videoIcon.setVisibility(View.GONE);
                    holder.stateIcon.setVisibility(View.GONE);
                }
            }
            // Listeners are rebuilt on every bind so a recycled row acts on its current item, not
            // the one it last showed.
            holder.stateIcon.setOnClickListener(new AlbumRetryClickListener(this, albums));
            holder.videoIcon.setOnClickListener(new PlayVideoClickListener(this, albums));

            // Thumbnail order: server URL, then local bitmap, then the blank placeholder.
            if (albums.SmallUrl != null)
                loadImage(albums.SmallUrl, holder.image);
            else if (albums.smallImage != null)
                holder.image.setImageBitmap(albums.smallImage);
            else
                holder.image.setImageResource(R.drawable.empty_white);

            return convertView;
        }

        class ViewHolder {
            ImageView image;
            ImageView videoIcon;
            ImageView stateIcon;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.btn_menu: {
                if (popMenu.getVisibility() == View.VISIBLE) {
                    popMenu.setVisibility(View.GONE);
                } else {
                    // With no items, the batch-delete entry and its divider are hidden.
                    if (adapter.size2() == 0) {
                        findViewById(R.id.pop_bt_batch_delete).setVisibility(View.GONE);
                        findViewById(R.id.tv_div_delete).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.pop_bt_batch_delete).setVisibility(View.VISIBLE);
                        findViewById(R.id.tv_div_delete).setVisibility(View.VISIBLE);
                    }
                    popMenu.setVisibility(View.VISIBLE);
                }
                break;
            }
            case R.id.tv_add:
                if (adapter.size2() == 0) {
                    findViewById(R.id.pop_bt_batch_delete).setVisibility(View.GONE);
                    findViewById(R.id.tv_div_delete).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.pop_bt_batch_delete).setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_div_delete).setVisibility(View.VISIBLE);
                }
                popMenu.setVisibility(View.VISIBLE);
                break;
            case R.id.pop_bt_add_photo:
                // The cap is 30 items; remaining slots become the picker limit, so 24 items leave
                // 6. The static picker state is reset first so an earlier selection is not carried
                // over.
                if (30 - adapter.getItems().size() > 0) {
                    ImageUtils.cropMode = 1;
                    ImageUtils.bitmaps.clear();
                    ImageUtils.selectedPaths.clear();
                    ImageUtils.pickedCount = 0;
                    ImageUtils.maxSelect = 30 - adapter.getItems().size();

                    PhotoSelectionUtil.reset();
                    PhotoSelectionUtil.clear();

                    Intent intent = new Intent(this, TestPicActivity.class);
                    intent.putExtra("showTip", 1);
                    intent.putExtra("edit_pic", 0);
                    startActivityForResult(intent, 101);
                    popMenu.setVisibility(View.GONE);
                } else {
                    showToast("最多上传30张形象照", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.pop_bt_add_video:
                // Videos share the 30-item cap; albumsAdapter is cleared so the result handler for
                // code 100 only sees a new pick.
                if (30 - adapter.getItems().size() > 0) {
                    Intent intent = new Intent();
                    AppState.getInstance().albumsAdapter = null;
                    intent.setClass(mContext, VideoActivity.class);
                    startActivityForResult(intent, 100);
                    popMenu.setVisibility(View.GONE);
                } else {
                    showToast("最多上传30张形象照", Toast.LENGTH_SHORT);
                }
                break;
            // Only items in the finish state are passed to the batch-delete screen; its chosen IDs
            // come back under request code 102.
            case R.id.pop_bt_batch_delete: {
                Intent intent = new Intent();
                intent.setClass(mContext, ManageCreditPhotoActivity.class);
                List<UserAlbums> list = adapter.getItems();
                List<UserAlbums> temp = new ArrayList<UserAlbums>();
                for (UserAlbums item : list) {
                    if (item.AlbumsState == UserAlbums.State.finish) {
                        temp.add(item);
                    }
                }
                intent.putExtra("imagelist", (Serializable) temp);
                popMenu.setVisibility(View.GONE);
                startActivityForResult(intent, 102);
                break;
            }
            case R.id.pop_bt_cancel:
                popMenu.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Marked destroyed before the event listener is removed and the superclass teardown runs.
        destroyed = true;
        try {
            EventBus.getInstance().unregister("com.model.formalphoto.upload", requestId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    // 定义ImageLoader，用它载入图片
    private ImageLoader imageLoader;
    // imageLoader配置文件
    private DisplayImageOptions displayOptions;
    /**
     * Built at construction time with this activity as its owner.
     */
    BitmapLoaderActivity.ImageLoadCallback photoCallback = new ImageTagMatchCallback(this);

    /**
     * Same -1L and 30 arguments as loadPhotos; only the fourth argument differs, 2 for ruler
     * photos and 1 otherwise.
     */
    void loadPhotosByModel(long modelId) {
        if (isRuler == 1) {
            BusinessApi.getInstance().getModelAlbumsList(modelId,
                    -1L, 30, 2, photoListener);
        } else {
            BusinessApi.getInstance().getModelAlbumsList(modelId,
                    -1L, 30, 1, photoListener);
        }
    }

    void loadPhotos(String account) {
        // The account is handed to the result callback; initViews passes null.
        SyrabexApi.getInstance().getMyAlbumsList(-1L, 30, true, new MyAlbumsListCallback(this, account));
    }

    /**
     * Initialised at construction, before onCreate, so it exists when loadPhotosByModel runs from
     * initViews.
     */
    TaskCallback photoListener = new AlbumsListResultCallback(this);

}
