/*
 * Binds a list of album sets to ListView rows. Each row shows either a video thumbnail with a play
 * icon or a swipeable pager of images, along with its title, time, praise count and praise icon.
 * getView reads the row's UserAlbumsSet and attaches small listener objects. Each listener keeps a
 * reference back to this adapter and reads its package-level fields: activity, albumSets, user,
 * the touch-down coordinates, praiseImage and videoHolder. All rows share these fields, so only
 * one touch, one pending praise icon and one playing video are tracked at a time. setUser must be
 * called before any row is tapped, because the tap and touch listeners read user.UserID.
 */
package me.syrabex.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.model.main.entities.User;
import com.model.main.entities.UserAlbums;
import com.model.main.entities.UserAlbumsSet;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.syrabex.api.AlbumManager;
import me.syrabex.app.ModelApplication;
import me.syrabex.model_client.R;
import me.syrabex.util.imageutil.HackyViewPager;
import me.syrabex.util.imageutil.ImageFragmentFactory;
import me.syrabex.view.BusinessHomePageBaseActivity;

@SuppressLint({ "ResourceAsColor", "HandlerLeak" })
public class AlbumsAdapter extends BaseAdapter{

    BusinessHomePageBaseActivity activity;
    LayoutInflater inflater;
    List<UserAlbumsSet> albumSets;
    User user;
    // Raw screen coordinates of the last ACTION_DOWN. ItemTouchListener writes them and compares
    // them on ACTION_UP to tell a tap from a swipe; one pair serves every row.
    int touchDownX = 0;
    int touchDownY = 0;
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    public com.nostra13.universalimageloader.core.ImageLoader imageLoader;

    public List<UserAlbumsSet> getAlbumSets() {
        return albumSets;
    }

    // Scratch holder for the row being bound. getView reassigns it on every call, so it only
    // refers to the current row during that call.
    ViewHolder viewHolder = null;
    // Player state of the row whose video is playing, or null when none is. VideoPlayClickListener
    // tears down the previous one before starting another, and VideoStateCallback resets it to
    // null.
    PlayerViewState videoHolder = null;
    int selectedIndex;
    // Built with the no-argument Handler constructor, so its messages run on the looper of the
    // thread that constructs the adapter.
    Handler praiseHandler = new PraiseHandler(AlbumsAdapter.this);
    // The praise icon tapped last, across all rows. PraiseClickListener sets it before sending the
    // request, and PraiseHandler uses its parent to find the count text.
    ImageView praiseImage;

    public AlbumsAdapter(List<UserAlbumsSet> albumSets, BusinessHomePageBaseActivity activity, ListView listView) {
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.albumSets = albumSets;
        this.activity = activity;

        // The options below keep decoded bitmaps out of the memory cache but store them on disk.
        // Images are decoded with integer subsampling and in RGB_565, which uses 2 bytes per pixel
        // instead of the 4 of ARGB_8888. Results are posted through a Handler created here.
        imageLoader  = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

        // 图片显示选项：占位图、缩放方式、位图格式
        displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .showStubImage(R.drawable.empty_white)
                .showImageForEmptyUri(R.drawable.empty_white)
                .showImageOnFail(R.drawable.empty_white)
                .cacheInMemory(false)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(false)
                .delayBeforeLoading(0)
                .considerExifParams(false)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                .handler(new Handler())
                .build();
    }

    // Sets the user whose albums these rows show. Tap and touch listeners read its UserID, and it
    // becomes AppState.selectedUser when a row is opened.
    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public int getCount() {
        // The row count follows albumSets directly, so the ListView must be told of changes
        // through notifyDataSetChanged.
        return this.albumSets.size();
    }

    @Override
    public Object getItem(int index) {
        return (Object) this.albumSets.get(index);
    }

    @Override
    public long getItemId(int index) {
        // Row ids are plain positions, so they are not stable across changes to albumSets.
        return (long) index;
    }

    // Cached child views of one inflated albums_lst row. The holder is stored as the row view's
    // tag so that recycled rows skip findViewById.
    class ViewHolder {
        ImageView nextButton;
        ImageView upButton;
        ImageView praiseIcon;

        TextView timeText;
        LinearLayout bodyLayout;

        TextView pageIndexText;

        TextView favCountText;

        TextView title;

        LinearLayout viewPagerContainer;
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // children are looked up once. Otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.albums_lst, null);
            this.viewHolder = new ViewHolder();

            this.viewHolder.viewPagerContainer = (LinearLayout) convertView
                    .findViewById(R.id.lly_viewPager);

            this.viewHolder.title = (TextView) convertView
                    .findViewById(R.id.list_title);
            this.viewHolder.nextButton = (ImageView) convertView
                    .findViewById(R.id.btn_next);
            this.viewHolder.upButton = (ImageView) convertView
                    .findViewById(R.id.btn_up);
            this.viewHolder.timeText = (TextView) convertView
                    .findViewById(R.id.txt_time);
            this.viewHolder.pageIndexText = (TextView) convertView
                    .findViewById(R.id.txt_page_index);
            this.viewHolder.favCountText = (TextView) convertView
                    .findViewById(R.id.txt_fanCount);
            this.viewHolder.bodyLayout = (LinearLayout) convertView
                    .findViewById(R.id.lly_body);

            this.viewHolder.praiseIcon = (ImageView) convertView
                    .findViewById(R.id.img_zan);

            convertView.setTag(this.viewHolder);

        } else {
            this.viewHolder = (ViewHolder) convertView.getTag();
        }

        final UserAlbumsSet set = albumSets.get(index);
        // Listeners are replaced on every bind; otherwise a recycled row would keep the index of
        // the set it showed before.
        this.viewHolder.bodyLayout.setOnClickListener(new AlbumSetClickListener(AlbumsAdapter.this, index));

        if(set != null){
            // IsFav above zero selects the praised look, with pink count text and the filled icon.
            // Null or zero selects grey text and the plain icon.
            if (set.IsFav != null && set.IsFav > 0) {
                if (set.FavNum != null) {
                    this.viewHolder.favCountText.setText(set.FavNum + "");
                }
                this.viewHolder.favCountText.setTextColor(Color.parseColor("#FF488B"));
                this.viewHolder.praiseIcon.setImageResource(R.drawable.praise_img_to);
            } else {
                if (set.FavNum != null) {
                    this.viewHolder.favCountText.setText(set.FavNum + "");
                }
                this.viewHolder.favCountText.setTextColor(Color.parseColor("#b2b2b2"));
                this.viewHolder.praiseIcon.setImageResource(R.drawable.praise_img);
            }

            this.viewHolder.praiseIcon.setOnClickListener(new PraiseClickListener(AlbumsAdapter.this, set, index));

            if (set.Content != null) {
                this.viewHolder.title.setText(set.Content);
            }
            // CreateTime is a millisecond timestamp, turned into text by formatTime.
            if (set.CreateTime != null) {
                this.viewHolder.timeText.setText(formatTime("yyyy-M-d HH:mm",
                        set.CreateTime));
            }
            // The container is emptied before rebuilding, so a recycled row never shows the
            // previous set's pager or video. If Albums is empty, or the first album's type is
            // null, the container stays empty.
            this.viewHolder.viewPagerContainer.removeAllViews();
            if (set.Albums.size() > 0) {
                final String[] imageUrls = new String[set.Albums.size()];
                for (int i = 0; i < set.Albums.size(); i++) {
                    imageUrls[i] = set.Albums.get(i).URL;
                }
                if(set.Albums.get(0).AlbumsType != null){
                    // The first album's type decides the whole row. A video type shows one
                    // thumbnail for that first album; any other type shows the image pager over
                    // all URLs.
                    if (set.Albums.get(0).AlbumsType == UserAlbums.Type.video) {

                        // Video rows have no paging, so the indicator is cleared and both arrows
                        // are hidden.
                        this.viewHolder.pageIndexText.setText("");
                        this.viewHolder.upButton.setVisibility(View.GONE);
                        this.viewHolder.nextButton.setVisibility(View.GONE);

                        this.viewHolder.viewPagerContainer.removeAllViews();
                        RelativeLayout videoLayout = new RelativeLayout(activity);
                        View view = createVideoView(videoLayout, albumSets.get(index).Albums.get(0));

                        this.viewHolder.viewPagerContainer.addView(view);
                        // The click listener goes on the thumbnail layout itself, which
                        // VideoPlayClickListener later swaps for the player.
                        videoLayout.setOnClickListener(new VideoPlayClickListener(AlbumsAdapter.this, set, videoLayout, index));

                    } else {
                        HackyViewPager viewPager = new HackyViewPager(this.activity);
                        // Each row's pager gets its own non-zero id, for example 1 for row 0 and 5
                        // for row 4. The fragment pager adapter adds its fragments into the
                        // container with that id, so pagers in different rows must not share one.
                        viewPager.setId(index + 1);
                        viewPager.setAdapter(new PhotoPagerAdapter(
                                activity.getSupportFragmentManager(), imageUrls));

                        // The indicator starts at page 1 of the URL count, for example 1 of 4 for
                        // four images. PageChangeListener updates it after each page change.
                        String text = activity.getString(R.string.viewpager_indicator, 1,
                                viewPager.getAdapter().getCount());
                        this.viewHolder.pageIndexText.setText(text);

                        // The touch listener opens the set on a tap while still letting the pager
                        // swipe.
                        viewPager.setOnTouchListener(new ItemTouchListener(AlbumsAdapter.this, index));

                        viewPager.setOnPageChangeListener(new PageChangeListener(AlbumsAdapter.this, viewPager, index));

                        // The first page never shows the previous arrow. The next arrow appears
                        // only when there is a second image.
                        if (set.Albums.size() > 1) {
                            this.viewHolder.nextButton.setVisibility(View.VISIBLE);
                            this.viewHolder.upButton.setVisibility(View.GONE);
                        } else {
                            this.viewHolder.nextButton.setVisibility(View.GONE);
                            this.viewHolder.upButton.setVisibility(View.GONE);
                        }
                        viewPager.setCurrentItem(0);

                        this.viewHolder.viewPagerContainer.removeAllViews();
                        this.viewHolder.viewPagerContainer.addView(viewPager);

                        // The arrow listeners reach the pager through the arrows' parent. They
                        // depend on albums_lst keeping the pager container as that parent's first
                        // child and the arrows as its second and third.
                        this.viewHolder.nextButton.setOnClickListener(new NextPageClickListener(AlbumsAdapter.this, index));
                        this.viewHolder.upButton.setOnClickListener(new PrevPageClickListener(AlbumsAdapter.this));
                    }
                }
            }
        }

        return convertView;
    }

    // Clears parent, then fills it with a centre-cropped thumbnail of the album and a play icon
    // centred on top, and returns parent itself. The icon is added last so it draws over the
    // image. Because earlier children are removed first, calling this again on the same layout
    // rebuilds it instead of stacking views. A null SmallUrl leaves the thumbnail blank.
    View createVideoView(RelativeLayout parent, UserAlbums album){
        parent.removeAllViews();
        ImageView videoImg = new ImageView(activity);
        videoImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoImg.setLayoutParams (new  ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));

        ImageView videoIcon = new ImageView(this.activity);
        RelativeLayout.LayoutParams iconParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoIcon.setLayoutParams(iconParam);

        if (album.SmallUrl != null) {
            imageLoader.displayImage(album.SmallUrl, videoImg, displayOptions, ModelApplication.defaultListener);
        }

        videoIcon.setImageResource(R.drawable.video_icon);

        parent.addView(videoImg);
        parent.addView(videoIcon);

        return parent;
    }

    // Sends this row's set ID to favAlbumsSet with a null second argument. The reply goes to an
    // AlbumSetDetailWithMoreHandler that is given the row index.
    void togglePraise(int index) {
        AlbumManager.getInstance().favAlbumsSet(this.albumSets.get(index).ID, null,
                new AlbumSetDetailWithMoreHandler(AlbumsAdapter.this, index));
    }

    // Formats a millisecond timestamp with a new SimpleDateFormat on each call, since that class
    // is not thread-safe to share. The pattern used in getView prints month and day without a
    // leading zero but hours and minutes with two digits, in the device's default time zone.
    public static String formatTime(String timeFormat, long oldTime) {
        Date date = new Date(oldTime);
        SimpleDateFormat format = new SimpleDateFormat(timeFormat,
                Locale.CHINA);
        return format.format(date);
    }

    // Makes one image fragment per URL. As a FragmentStatePagerAdapter it drops fragments far from
    // the current page and keeps only their saved state.
    private class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        public String[] imageUrls = null;

        public PhotoPagerAdapter(FragmentManager fm, String[] imageUrls) {
            super(fm);
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            // A null URL array gives zero pages instead of an exception.
            return this.imageUrls == null ? 0 : this.imageUrls.length;
        }
        @Override
        public Fragment getItem(int position) {
            Fragment f = ImageFragmentFactory.newInstance(this.imageUrls[position]);
            return f;
        }

    }
}
