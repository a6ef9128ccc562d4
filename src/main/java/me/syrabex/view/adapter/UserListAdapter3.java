/*
 * Binds a list of user records to rows of a scrolling list, reusing recycled rows through a
 * ViewHolder so each row's views are looked up only once. For each row, getView fills in the
 * avatar, an optional highlighted one-line section, a city badge coloured by sex, a VIP icon, a
 * follow icon, up to three labels and a grid of up to four album thumbnails, where the first slot
 * can become a video preview. Row clicks go to separate listener classes built with this adapter,
 * and the static entry points route them back to showAlbumImages, toggleFollow and
 * showCancelFollowDialog. Every bind reads users by position, so the list and the row index must
 * stay in step.
 */
package me.syrabex.view.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.model.main.entities.CitysConfig;
import com.model.main.entities.output.VUser_Model;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import me.syrabex.api.AppState;
import me.syrabex.api.UserService;
import me.syrabex.app.ModelApplication;
import me.syrabex.model_client.R;
import me.syrabex.util.imageutil.ImagePagerActivity;
import me.syrabex.widget.ConfirmDialog;
import me.syrabex.widget.RoundedBackgroundDrawable;

/**
 * Suppresses the lint warning for the Handler subclass assigned to the handler field further down.
 */
@SuppressLint("HandlerLeak")
public class UserListAdapter3 extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Backing data for the list, read by position in getCount, getItem, getView and the follow
     * methods; it is held by reference rather than copied.
     */
    List<VUser_Model> users;
    // 标签集合
    private List<String> modelLabels = new ArrayList<String>();
    private ImageLoader imageLoader;
    /**
     * Shared by every thumbnail and avatar load that goes through loadImage, so placeholder, cache
     * and decode settings match across rows.
     */
    private DisplayImageOptions displayOptions;
    Activity activity;
    /**
     * Screen metrics read once at construction; density scales padding and corner radius, and
     * widthPixels sizes the photo grid.
     */
    protected DisplayMetrics metrics;
    String keyword;
    ImageView headView;
    /**
     * Chooses how the follow icon is drawn: 0 always shows the same icon, and any other value
     * makes the icon follow the user's isFriend value.
     */
    int mode;
    /**
     * City config snapshot taken in the constructor; getView reads labeltypecolors straight from
     * AppState instead.
     */
    private CitysConfig config;
    /**
     * One touch listener shared by both buttons of every unfollow dialog this adapter opens.
     */
    protected View.OnTouchListener touchListener = new TextTouchListener2(this);

    /**
     * The image options keep decoded bitmaps out of the memory cache but save them to disk, decode
     * in RGB_565 and downsample by whole powers, which keeps memory use low for a long list of
     * photos.
     */
    public UserListAdapter3(List<VUser_Model> list, Activity activity, int mode) {
        inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.users = list;
        this.imageLoader = ImageLoader.getInstance();
        this.displayOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.empty_white)
                .showImageForEmptyUri(R.drawable.empty_white)
                .showImageOnFail(R.drawable.empty_white)
                .cacheInMemory(false)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(false)
                .delayBeforeLoading(0)
                .considerExifParams(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                .handler(new Handler())
                .build();

        this.activity = activity;
        this.metrics = activity.getResources().getDisplayMetrics();
        this.mode = mode;

        // 获取标签
        this.config = AppState.getInstance().citysConfig;
        // A null config or null label list leaves modelLabels empty instead of failing
        // construction.
        if (config != null && config.modellabelstyle != null) {
            for (int i = 0; i < config.modellabelstyle.size(); i++) {
                modelLabels.add(config.modellabelstyle.get(i));
            }
        }
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int exp) {
        return users.get(exp);
    }

    @Override
    public long getItemId(int id) {
        // The row position itself is returned as the id, so ids are only stable while the list
        // order does not change.
        return id;
    }

    public List<VUser_Model> getUsers() {
        return users;
    }

    public void setUsers(List<VUser_Model> list) {
        // Only swaps the reference; the list redraws once the caller calls notifyDataSetChanged.
        this.users = list;
    }

    /**
     * Loads a URL into an ImageView, using the view's tag to remember what it last asked for.
     */
    private void loadImage(String url, ImageView view) {
        // A null URL loads a fixed drawable URI through the loader instead of a network image, and
        // leaves the tag unchanged.
        if (url == null) {
            imageLoader.displayImage("drawable://2130837757", view,
                    displayOptions);
        } else {
            // A recycled view whose tag already equals this URL is skipped, which avoids reloading
            // and flicker when the same row is bound again; a different URL is stored as the new
            // tag before the load starts.
            if (!url.equals(view.getTag())) {
                view.setTag(url);
                imageLoader.displayImage(url, view, displayOptions);
            }
        }
    }

    /**
     * Builds or rebinds one row. Every branch below sets both the shown and the hidden state of
     * each view, because a recycled row still holds whatever the previous user left in it.
     */
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A fresh row is inflated and its child views are cached in a ViewHolder stored as the
        // row's tag; recycled rows just read that holder back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.home_lst, null);
            holder = new ViewHolder();
            holder.photo = (ImageView) convertView
                    .findViewById(R.id.list_good_photo);
            holder.name = (TextView) convertView.findViewById(R.id.txt_userName);
            holder.sexIcon = (ImageView) convertView.findViewById(R.id.img_sex);
            holder.identityIcon = (ImageView) convertView
                    .findViewById(R.id.img_IdentityState);
            holder.address = (TextView) convertView.findViewById(R.id.txt_address);
            holder.sexLayout = (LinearLayout) convertView.findViewById(R.id.lly_sex);
            holder.labelLayout = (LinearLayout) convertView
                    .findViewById(R.id.lly_bqview);
            holder.addContactIcon = (ImageView) convertView
                    .findViewById(R.id.img_addcontact);

            holder.photoLayout = (LinearLayout) convertView
                    .findViewById(R.id.photo_img);
            holder.photoOne = (ImageView) convertView.findViewById(R.id.img_one);
            holder.photoTwo = (ImageView) convertView.findViewById(R.id.img_two);
            holder.photoThree = (ImageView) convertView
                    .findViewById(R.id.img_three);
            holder.photoFour = (ImageView) convertView.findViewById(R.id.img_four);
            holder.sectionText = (TextView) convertView.findViewById(R.id.tv_section);

            holder.videoLayout = (RelativeLayout) convertView.findViewById(R.id.rlly_video);
            holder.videoPhoto = (ImageView) convertView.findViewById(R.id.img_video);
            holder.videoIcon = (ImageView) convertView.findViewById(R.id.video_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Position i must be a valid index into users; nothing here guards against an out-of-range
        // position.
        final VUser_Model model = users.get(i);

        // 个人一句话
        holder.sectionText.setVisibility(View.GONE);
        // The section view is hidden first, so an empty or null Section leaves no text from a
        // recycled row.
        if (model.Section != null && !model.Section.equals("")) {
            // A segment between <h> and </h> is wrapped in a coloured font tag and rendered as
            // HTML. For "abc<h>xyz</h>def", index is 3 and stopIndex is 9, giving "abc", then
            // "xyz" in colour (characters 6 to 8), then "def" from character 13.
            int index = model.Section.indexOf("<h>");
            int stopIndex = model.Section.indexOf("</h>");
            // Both markers must be present; if either is missing, Section is shown as plain text
            // with any marker left in.
            if (-1 != index && -1 != stopIndex) {
                holder.sectionText.setText(Html.fromHtml(model.Section
                        .substring(0, index)
                        + "<font color="
                        + "#FF488B"
                        + ">"
                        + model.Section.substring(index + 3, stopIndex)
                        + "</font>"
                        + model.Section.substring(stopIndex + 4,
                        model.Section.length())));
                holder.sectionText.setVisibility(View.VISIBLE);
            } else {
                holder.sectionText.setText(model.Section);
                holder.sectionText.setVisibility(View.VISIBLE);
            }
        }

        // 相片组
        int imgHeigeht = (metrics.widthPixels * 211 / 480);
        // Grid height is derived from screen width. On a 1080-pixel-wide screen imgHeigeht is 1080
        // * 211 / 480 = 474 in integer math, and each thumbnail and the video box get (474 / 4) *
        // 2 = 236 pixels, rounded down at each step.
        android.view.ViewGroup.LayoutParams params = holder.photoOne.getLayoutParams();
        params.height = (imgHeigeht / 4) * 2;
        holder.photoOne.setLayoutParams(params);
        android.view.ViewGroup.LayoutParams paramsVideo = holder.videoLayout.getLayoutParams();
        paramsVideo.height = (imgHeigeht / 4) * 2;
        holder.videoLayout.setLayoutParams(paramsVideo);

        params = holder.photoTwo.getLayoutParams();
        params.height = (imgHeigeht / 4) * 2;
        holder.photoTwo.setLayoutParams(params);

        params = holder.photoThree.getLayoutParams();
        params.height = (imgHeigeht / 4) * 2;
        holder.photoThree.setLayoutParams(params);

        params = holder.photoFour.getLayoutParams();
        params.height = (imgHeigeht / 4) * 2;
        holder.photoFour.setLayoutParams(params);

        // A blank or whitespace-only HeadImg falls back to a local placeholder image instead of
        // loading.
        if (model.HeadImg != null && !model.HeadImg.trim().equals("")) {
            loadImage(model.HeadImg, holder.photo);
        } else {
            holder.photo
                    .setImageResource(R.drawable.empty_photo_y);
        }

        // The badge is drawn only when both City and Sex are set; otherwise text, icon and
        // background are all cleared, so a recycled row shows nothing.
        if (model.City != null && model.Sex != null) {
            holder.address.setPadding((int) (3 * metrics.density),
                    (int) (1 * metrics.density), (int) (3 * metrics.density),
                    (int) (1 * metrics.density));
            int bluecolor = Color.rgb(67, 181, 212);
            int pinkcolor = Color.rgb(254, 115, 143);
            int bgColor = bluecolor;
            // Only the exact string "female" picks pink and the girl icon; any other Sex value
            // gets blue and the man icon.
            if (model.Sex.equals("female")) {
                bgColor = pinkcolor;
            }
            RoundedBackgroundDrawable bg = new RoundedBackgroundDrawable(
                    bgColor, bgColor, bgColor, 0, bgColor, 3 * metrics.density);

            // 设置左上边小图标
            Drawable drawable = null;
            if (model.Sex.equals("female")) {
                drawable = ModelApplication.getInstance().getResources()
                        .getDrawable(R.drawable.girl_ls);
            } else {
                drawable = ModelApplication.getInstance().getResources()
                        .getDrawable(R.drawable.man_ls);
            }
            // Compound drawables need explicit bounds to be drawn; the minimum size keeps the icon
            // at its natural dimensions.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            holder.address.setCompoundDrawables(drawable, null, null, null);
            holder.address.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            holder.address.setText(model.City);
            holder.address.setBackgroundDrawable(bg);
        } else {
            holder.address.setText("");
            holder.address.setCompoundDrawables(null, null, null, null);
            holder.address.setBackgroundDrawable(null);
        }
        // A null NickName leaves the name from the recycled row in place.
        if (model.NickName != null) {
            holder.name.setText(model.NickName);
        }
        // Vip is a boxed number, so the null check comes first; at least 1 shows the icon, blue
        // for the "business" role and yellow otherwise.
        if (model.Vip != null && model.Vip >= 1) {

            if ("business".equals(model.Role)) {
                holder.identityIcon.setImageResource(R.drawable.vip_icon_blue);
            } else {
                holder.identityIcon.setImageResource(R.drawable.vip_icon_yellow);
            }
            holder.identityIcon.setVisibility(View.VISIBLE);
        } else {
            holder.identityIcon.setVisibility(View.GONE);
        }

        // 为关注标签赋事件操作
        holder.addContactIcon
                .setOnClickListener(new FollowClickListener(this, i));
        // With mode not 0, isFriend 1 gets one icon and null or 0 the other; any other value
        // leaves whatever icon the recycled row already had.
        if (mode != 0) {
            if (model.isFriend == null) {
                holder.addContactIcon.setImageResource(R.drawable.jy_gr);
            } else if (model.isFriend == 1) {
                holder.addContactIcon.setImageResource(R.drawable.jy_re);
            } else if (model.isFriend == 0) {
                holder.addContactIcon.setImageResource(R.drawable.jy_gr);
            }
        } else {
            holder.addContactIcon.setImageResource(R.drawable.jy_gr);
        }

        // 底下图片结构
        if (null != model.Albums) {
            // 有相片
            if (model.Albums.size() > 0) {
                holder.photoLayout.setVisibility(View.VISIBLE);
                // Four or more albums fill all four slots from the first four entries; extra
                // albums are not shown in the grid.
                if (model.Albums.size() >= 4) {
                    holder.photoOne.setVisibility(View.VISIBLE);
                    holder.photoTwo.setVisibility(View.VISIBLE);
                    holder.photoThree.setVisibility(View.VISIBLE);
                    holder.photoFour.setVisibility(View.VISIBLE);
                    loadImage(model.Albums.get(0).SmallUrl,
                            holder.photoOne);
                    loadImage(model.Albums.get(1).SmallUrl,
                            holder.photoTwo);
                    loadImage(model.Albums.get(2).SmallUrl,
                            holder.photoThree);
                    loadImage(model.Albums.get(3).SmallUrl,
                            holder.photoFour);
                } else {
                    holder.photoOne.setVisibility(View.VISIBLE);
                    holder.photoTwo.setVisibility(View.VISIBLE);
                    holder.photoThree.setVisibility(View.VISIBLE);
                    holder.photoFour.setVisibility(View.VISIBLE);

                    // For one to three albums, the leading slots load images and the rest turn
                    // INVISIBLE rather than GONE, so the filled slots keep their width in the row.
                    switch (model.Albums.size()) {
                        case 0:
                            holder.photoOne.setVisibility(View.INVISIBLE);
                            holder.photoTwo.setVisibility(View.INVISIBLE);
                            holder.photoThree.setVisibility(View.INVISIBLE);
                            holder.photoFour.setVisibility(View.INVISIBLE);
                            break;
                        case 1:
                            loadImage(model.Albums.get(0).SmallUrl,
                                    holder.photoOne);
                            holder.photoTwo.setVisibility(View.INVISIBLE);
                            holder.photoThree.setVisibility(View.INVISIBLE);
                            holder.photoFour.setVisibility(View.INVISIBLE);
                            break;
                        case 2:
                            loadImage(model.Albums.get(0).SmallUrl,
                                    holder.photoOne);
                            loadImage(model.Albums.get(1).SmallUrl,
                                    holder.photoTwo);
                            holder.photoThree.setVisibility(View.INVISIBLE);
                            holder.photoFour.setVisibility(View.INVISIBLE);
                            break;
                        case 3:
                            loadImage(model.Albums.get(0).SmallUrl,
                                    holder.photoOne);
                            loadImage(model.Albums.get(1).SmallUrl,
                                    holder.photoTwo);
                            loadImage(model.Albums.get(2).SmallUrl,
                                    holder.photoThree);
                            holder.photoFour.setVisibility(View.INVISIBLE);
                            break;
                    }
                }
                // 第一项是否为视频
                if (model.Albums.get(0).AlbumsType != null) {
                    // When the first album's type text contains "video", the first slot is swapped
                    // for the video box, which shows that album's small image with a play icon;
                    // otherwise the video box is hidden and the first slot shown again.
                    if (model.Albums.get(0).AlbumsType.toString().contains("video")) {
                        holder.photoOne.setVisibility(View.GONE);
                        holder.videoLayout.setVisibility(View.VISIBLE);
                        holder.videoIcon.setVisibility(View.VISIBLE);
                        loadImage(model.Albums.get(0).SmallUrl, holder.videoPhoto);
                    }else{
                        holder.photoOne.setVisibility(View.VISIBLE);
                        holder.videoIcon.setVisibility(View.GONE);
                        holder.videoLayout.setVisibility(View.GONE);
                    }
                } else {
                    holder.photoOne.setVisibility(View.VISIBLE);
                    holder.videoIcon.setVisibility(View.GONE);
                    holder.videoLayout.setVisibility(View.GONE);
                }
            } else {
                holder.photoLayout.setVisibility(View.GONE);
            }
        } else {
            holder.photoLayout.setVisibility(View.GONE);
        }

        if (model.UserLabel != null) {
            // 让label 从新
            holder.labelLayout.removeAllViews();
            // Labels come from splitting UserLabel on single spaces, and at most three tokens are
            // used; "a b c d" shows a, b and c.
            String[] str = model.UserLabel.split(" ");
            int len = 0;
            // An empty token from adjacent spaces still takes one of the three slots, but the
            // check near the end of the loop does not add its view.
            if (str.length < 3) {
                len = str.length;
            } else {
                len = 3;
            }
            for (int j = 0; j < len; j++) {
                TextView labelView = new TextView(activity);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params1.setMargins(0, 0, (int) (2 * metrics.density), 0);
                labelView.setTextColor(Color.WHITE);
                labelView.setGravity(Gravity.CENTER);
                labelView.setPadding((int) (3 * metrics.density),
                        (int) (1 * metrics.density), (int) (3 * metrics.density),
                        (int) (1 * metrics.density));
                labelView.setIncludeFontPadding(false);
                labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                labelView.setLayoutParams(params1);
                // Each token comes from splitting on spaces, so this replacement leaves it
                // unchanged before it is set as the label text.
                String htmlString = str[j].replaceAll(" ", "");
                labelView.setText(htmlString);
                int defColor = Color.rgb(37, 183, 211);
                RoundedBackgroundDrawable bg = new RoundedBackgroundDrawable(
                        defColor, defColor, defColor, 0, defColor,
                        3 * metrics.density);
                // A label whose text is a key in labeltypecolors gets that colour; a missing
                // config, an empty map or an unknown label keeps the default blue. An exception
                // here is only logged, and the label is still added, with no background set.
                try {
                    if (AppState.getInstance().citysConfig != null) {
                        if (AppState.getInstance().citysConfig.labeltypecolors != null
                                && AppState.getInstance().citysConfig.labeltypecolors.size() > 0) {
                            if (AppState.getInstance().citysConfig.labeltypecolors.get(str[j]) != null) {
                                labelView.setBackgroundDrawable(bg = new RoundedBackgroundDrawable(
                                        AppState.getInstance().citysConfig.labeltypecolors.get(str[j]).intValue(),
                                        AppState.getInstance().citysConfig.labeltypecolors.get(str[j]).intValue(),
                                        AppState.getInstance().citysConfig.labeltypecolors.get(str[j]).intValue(),
                                        0,
                                        AppState.getInstance().citysConfig.labeltypecolors.get(str[j]).intValue(),
                                        3 * metrics.density));
                            } else {
                                labelView.setBackgroundDrawable(bg);
                            }
                        } else {
                            labelView.setBackgroundDrawable(bg);
                        }
                    } else {
                        labelView.setBackgroundDrawable(bg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Whitespace-only tokens are never added to the layout, though a view is still
                // built for them.
                if (!str[j].trim().equals("")) {
                    holder.labelLayout.addView(labelView);
                }
            }
        } else {
            holder.labelLayout.removeAllViews();
        }
        // Click listeners are replaced on every bind, so each one is tied to the model of the
        // row's current position, not the user first bound to the recycled view.
        holder.videoLayout.setOnClickListener(new PlayVideoClickListener3(this,model));
        holder.photoOne.setOnClickListener(new ActionClickListener0(this,model));
        holder.photoTwo.setOnClickListener(new ActionClickListener1(this, model));
        holder.photoThree.setOnClickListener(new ActionClickListener2(this, model));
        holder.photoFour.setOnClickListener(new ActionClickListener3(this, model));
        return convertView;
    }

    // Entry point for the listener classes of this adapter
    static void access$5300(UserListAdapter3 adapter, VUser_Model model, int i) {
        // Static pass-through that lets a listener holding this adapter open the album viewer.
        adapter.showAlbumImages(model, i);
    }

    // 图片放大预览
    void showAlbumImages(VUser_Model model, int i) {
            // Builds the full-size URL arrays for the image pager. When the first album is a
            // video, it is left out of both arrays and the incoming index is shifted down by one;
            // with four albums and a video first, the arrays hold albums 1 to 3 and index 2
            // becomes 1, which is still album 2.
            if (model.Albums.size() > 0) {
                String[] imageUrls = null;
                String[] imageUrlgq = null;
                int j = 0;
                if (model.Albums.get(0).AlbumsType != null) {
                    if (model.Albums.get(0).AlbumsType.toString().contains(
                            "video")) {
                        j = 1;
                    }
                }
                // j=0：没有视频，则长度为size，否则空出第一个
                i = i - j;
                imageUrls = new String[model.Albums.size() - j];
                // Two parallel arrays of equal length: URL values for display and SrcUrl values,
                // both indexed the same way as the shifted position.
                imageUrlgq = new String[model.Albums.size() - j];

                for (int k = j; k < model.Albums.size(); k++) {
                    imageUrls[k - j] = model.Albums.get(k).URL;
                    imageUrlgq[k - j] = model.Albums.get(k).SrcUrl;
                }

                // The shifted index is passed unchecked, so a caller must send a position that
                // still lands inside the arrays after the shift.
                startImagePager(i, imageUrls, imageUrlgq, model.UserID);
        }
    }

    // Entry point for the listener classes of this adapter
    static void access$5400(UserListAdapter3 adapter, int i) {
        // Static pass-through that lets a listener start the follow request for row i.
        adapter.toggleFollow(i);
    }

    /**
     * 关注或取消关注
     *
     * @param i 功能、数据源的链表下标
     */
    void toggleFollow(final int i) {
        // Sends the user's UserID and Role to addFriend; the callback is given this adapter and
        // the row index, so users must not be reordered or shrunk before it runs.
        UserService.getInstance().addFriend(users.get(i).UserID,
                users.get(i).Role, new FollowTaskCallback(this, i));
    }

    // Entry point for the listener classes of this adapter
    static void access$5500(UserListAdapter3 adapter, int i) {
        // Static pass-through that lets a listener open the unfollow confirmation for row i.
        adapter.showCancelFollowDialog(i);
    }

    /**
     * 取消关注时的弹窗提示
     */
    void showCancelFollowDialog(final int i) {
        // The dialog is shown before its views are looked up, since Android runs a dialog's
        // onCreate on its first show and views set up there exist only afterwards.
        final Dialog dialog = new ConfirmDialog(activity,
                R.style.MyDialog);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        final TextView ok = (TextView) dialog.findViewById(R.id.alert_ok);
        TextView alertTitle = (TextView) dialog.findViewById(R.id.alert_title);
        alertTitle.setText("提示信息");
        final TextView cancel = (TextView) dialog.findViewById(R.id.alert_back);
        final TextView message = (TextView) dialog
                .findViewById(R.id.alert_message);
        // The message picks her or him from Sex, "female" giving her; a null Sex leaves the
        // message at whatever the dialog layout holds.
        if (users.get(i).Sex != null) {
            if (users.get(i).Sex.equals("female")) {
                message.setText("您确定要取消关注她吗？");
            } else {
                message.setText("您确定要取消关注他吗？");
            }
        }

        // The OK and cancel listeners get the dialog so they can close it; the shared touch
        // listener is added to both buttons.
        ok.setOnClickListener(new UnfollowClickListener2(this, i, dialog));
        cancel.setOnClickListener(new DismissClickListener3(this, dialog));
        ok.setOnTouchListener(touchListener);
        cancel.setOnTouchListener(touchListener);
    }

    /**
     * Opens the full-screen pager with both URL arrays, the start index and the user's id passed
     * as intent extras under fixed keys.
     */
    private void startImagePager(int imageIndex, String[] imageUrls,
                                 String[] imageUrlsgq, Long userId) {
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("image_urls_gq", imageUrlsgq);
        intent.putExtra("image_index", imageIndex);
        intent.putExtra("userID", userId);
        activity.startActivity(intent);
    }

    /**
     * Caches the child views of one inflated row so rebinding does not repeat findViewById; it
     * lives in the row's tag.
     */
    class ViewHolder {
        ImageView photo;
        TextView name;
        ImageView sexIcon;
        ImageView identityIcon;
        TextView address;
        LinearLayout sexLayout;
        LinearLayout labelLayout;
        ImageView addContactIcon;
        LinearLayout photoLayout;
        ImageView photoOne;
        ImageView photoTwo;
        ImageView photoThree;
        ImageView photoFour;
        TextView sectionText;
        RelativeLayout videoLayout;
        ImageView videoPhoto;
        ImageView videoIcon;
    }

    /**
     * Created with this adapter during construction, since field initialisers run before the
     * constructor body.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new FollowMessageHandler(this);

    /**
     * Returns up to three distinct items from the list, chosen at random with a time-seeded
     * generator, in the order their indices were drawn.
     */
    public static ArrayList<String> pickRandomItems(List<String> list) {
        Random random = new Random(System.currentTimeMillis());
        ArrayList<Integer> ranks = new ArrayList<Integer>();
        boolean fin = false;
        // Draws random indices, keeping only new ones, until three are held or every index of a
        // shorter list has been drawn; a two-item list always returns both items, in random order.
        do {
            int rand = (int) (random.nextDouble() * list.size());
            if (!ranks.contains(rand)) {
                ranks.add(rand);
            }
            if (ranks.size() >= 3) {
                fin = true;
            }
            if (ranks.size() >= list.size()) {
                fin = true;
            }
        } while (!fin);

        // Maps the drawn indices back to list items, so each returned item is a distinct position
        // in the list.
        ArrayList<String> newRank = new ArrayList<String>();
        Iterator<Integer> it = ranks.iterator();
        while (it.hasNext()) {
            int index = it.next().intValue();
            newRank.add(list.get(index));
        }

        return newRank;
    }

}
