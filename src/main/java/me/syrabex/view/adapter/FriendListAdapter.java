/*
 * List adapter for the user's friends. Each row shows an avatar, the nickname with a gender icon,
 * a VIP badge, and a follow icon whose click leads to a follow, unfollow or leave-message action.
 * The callbacks and listeners in this package reach back into its package-private fields: friends
 * holds the rows, message holds the text to toast, clickedImage holds the last tapped icon, and
 * handler shows the toast and swaps that icon. The leave-message chain is queued on mainHandler.
 * showAlertDialog is reached from ShowAlertRunnable when adding a contact is refused.
 */
package me.syrabex.view.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.model.main.entities.UserFriend;

import java.util.List;

import me.syrabex.api.UserService;
import me.syrabex.model_client.R;
import me.syrabex.widget.ActionDialog;
import me.syrabex.widget.MessageDialog3;

@SuppressLint("HandlerLeak")
public class FriendListAdapter extends BaseAdapter {
    Activity activity;
    /**
     * AddFriendCallback and DeleteFriendCallback write this just before sending a handler code,
     * and FriendMessageHandler reads it when that code runs.
     */
    String message;
    LayoutInflater inflater;
    List<UserFriend> friends;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;
    Handler mainHandler;

    /**
     * Handler and mainHandler are created with no Looper argument, so they bind to the looper of
     * the thread that builds the adapter. AddFriendCallback and DeleteFriendCallback send codes 3,
     * 4, 5 and 406 to handler.
     */
    Handler handler = new FriendMessageHandler(this);

    public FriendListAdapter(List<UserFriend> friends, Activity activity) {
        this.inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.friends = friends;
        this.activity = activity;
        imageLoader = ImageLoader.getInstance();
        // Images are cached on disk but not in memory and decoded with power-of-two subsampling
        // into RGB_565 bitmaps.
        imageOptions = new DisplayImageOptions.Builder()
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
        mainHandler = new Handler();
    }

    @Override
    public int getCount() {
        return friends.size();
    }

    public List<UserFriend>  getFriends() {
        return friends;
    }

    public void setFriends(List<UserFriend> friends ) {
        this.friends=friends;
    }

    @Override
    public Object getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.contact_lsts_lst, null);
            vh = new ViewHolder();
            vh.avatar = (ImageView) convertView.findViewById(R.id.list_good_photo);
            vh.nameText = (TextView) convertView.findViewById(R.id.txt_userName);
            vh.identityIcon = (ImageView) convertView.findViewById(R.id.img_IdentityState);
            vh.addIcon = (ImageView) convertView.findViewById(R.id.img_addcontact);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final UserFriend friend = friends.get(position);

        // With no HeadImg, the user id goes into the avatar's tag. A later bind of this recycled
        // view with a real URL then differs from that tag, so loadAvatar fetches the image.
        if(friend.HeadImg!=null)
            loadAvatar(friend.HeadImg,vh.avatar);
        else {
            final String userId=friend.UserID.toString();
            vh.avatar.setTag(userId);
            loadAvatar(null,vh.avatar);
        }

        vh.nameText.setText(friend.NickName + "    ");
        // A Sex other than "male" or "female" leaves the compound drawables unchanged, so a
        // recycled row keeps its previous icon; a null Sex clears them.
        if(friend.Sex!=null) {
            if (friend.Sex.equals("male") == true) {
                Drawable drawable = activity.getResources().getDrawable(R.drawable.boy_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                vh.nameText.setCompoundDrawables(null,null,drawable,null);
            } else if (friend.Sex.equals("female") == true) {
                Drawable drawable = activity.getResources().getDrawable(R.drawable.girl_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                vh.nameText.setCompoundDrawables(null,null,drawable,null);
            }
        } else {
            vh.nameText.setCompoundDrawables(null,null,null,null);
        }

        // A Vip of 1 or more shows the badge, blue for the "business" role and yellow otherwise. A
        // null or 0 Vip hides it with GONE, so it takes no space.
        if(friend.Vip!=null && friend.Vip>=1){
            if("business".equals(friend.Role)==true)
                vh.identityIcon.setImageResource(R.drawable.vip_icon_blue);
            else
                vh.identityIcon.setImageResource(R.drawable.vip_icon_yellow);

            vh.identityIcon.setVisibility(View.VISIBLE);
        } else {

            vh.identityIcon.setVisibility(View.GONE);
        }

        if(friend.FocusAll!=null && friend.FocusAll>0)
            vh.addIcon.setImageResource(R.drawable.gz_re);
        else
            vh.addIcon.setImageResource(R.drawable.jy_gr);

        // A new listener is set on each bind, so a recycled view acts on the friend and position
        // of the row it now shows.
        vh.addIcon.setOnClickListener(new FocusClickListener(this, friend, position));

        return convertView;
    }

    void followFriend(int position) {

        UserService.getInstance().addFriend(friends.get(position).UserID,friends.get(position).Role,
                new AddFriendCallback(this,position));
    }

    /**
     * Builds the action sheet for a followed friend. The call button and its divider line are
     * hidden, the camera and photo buttons are relabelled for leaving a message and unfollowing,
     * and each button gets a listener that holds the dialog and position.
     */
    final void showFollowDialog(int position) {
        Bundle extraBundle = new Bundle();
        Dialog sheetDialog = new ActionDialog(activity,R.style.MyDialog,extraBundle);

        sheetDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        sheetDialog.show();
        sheetDialog.setCanceledOnTouchOutside(true);

        Button btn_take_cancel = (Button)sheetDialog.findViewById(R.id.btn_take_cancel);
        Button btn_leavemsg = (Button)sheetDialog.findViewById(R.id.bt_Camera);
        Button btn_unfollow = (Button)sheetDialog.findViewById(R.id.bt_Photo);
        sheetDialog.findViewById(R.id.bt_call).setVisibility(View.GONE);
        sheetDialog.findViewById(R.id.txt_call_line).setVisibility(View.GONE);

        btn_leavemsg.setText("留言");
        btn_leavemsg.setTextColor(Color.parseColor("#00a5c5"));
        btn_unfollow.setText("不再关注");

        btn_take_cancel.setOnClickListener(new DismissClickListener2(this,sheetDialog));
        btn_leavemsg.setOnClickListener(new MessageClickListener(this, sheetDialog, position));
        btn_unfollow.setOnClickListener(new UnfollowClickListener(this, position, sheetDialog));

    }


    /**
     * Shows a confirm dialog with the server's msg. Confirming hands url to ConfirmClickListener,
     * cancelling only closes the dialog, and both buttons dim their text while pressed.
     */
    void showAlertDialog(String msg, final String url) {
        Dialog alertDialog = new MessageDialog3(activity,R.style.MyDialog, true, msg);
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);

        TextView btnOk = (TextView) alertDialog.findViewById(R.id.alert_ok);
        TextView txtTitle = (TextView) alertDialog.findViewById(R.id.alert_title);

        btnOk.setOnClickListener(new ConfirmClickListener(this, url, alertDialog));

        TextView btnCancel = (TextView) alertDialog.findViewById(R.id.alert_back);

        txtTitle.setText("提示信息");
        btnOk.setText("确定");
        btnCancel.setText("取消");


        btnCancel.setOnClickListener(new CancelClickListener(this, alertDialog));
        btnOk.setOnTouchListener(touchListener);
        btnCancel.setOnTouchListener(touchListener);

    }

    /**
     * One TextColorTouchListener is shared by both alert buttons. It returns false, so taps still
     * reach their click listeners.
     */
    protected View.OnTouchListener touchListener = new TextColorTouchListener(this);

    /**
     * FocusClickListener sets this on each tap, and FriendMessageHandler reads it for codes 4 and
     * 5, so it must be set before a follow or unfollow reply arrives.
     */
    ImageView clickedImage;

    class ViewHolder {
        ImageView avatar;
        TextView nameText;
        ImageView identityIcon;
        ImageView addIcon;
    }

    /**
     * A null URL displays the bundled default resource. Otherwise the image loads only when the
     * URL differs from the view's tag, after a blank placeholder is shown, so rebinding a row to
     * the same URL does not reload it.
     */
    private void loadAvatar(String avatarUrl, ImageView imageView) {
        if(avatarUrl==null)
            imageLoader.displayImage("drawable://2130837757", imageView, imageOptions);
        else {
            if (avatarUrl.equals(imageView.getTag()) == false) {
                imageView.setTag(avatarUrl);
                imageView.setImageResource(R.drawable.empty_white);
                imageLoader.displayImage(avatarUrl, imageView, imageOptions);
            }
        }
    }
}
