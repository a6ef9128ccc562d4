/*
 * Shows a bottom-anchored, screen-wide dialog for one user, whose phone, id and nickname are read
 * from the Bundle at construction. The call button opens the dialer with that number. The chat
 * button first asks UserService to add the user as a contact, then on the UI thread opens a RongIM
 * private chat or shows a toast. Every button dismisses the dialog first. The context must be an
 * Activity, since startChat casts it.
 */
package me.syrabex.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.model.main.data.user.AddContactResponse;

import io.rong.imkit.RongIM;
import me.syrabex.api.UserService;
import me.syrabex.data.BaseResponse;
import me.syrabex.model_client.R;
import me.syrabex.net.TaskCallback;

/**
 * 用户操作对话框：打电话、发消息、取消（参数 phone / UserID / NickName）
 */
public class UserInfoDialog extends Dialog {
  private Context context;
  private String phone;
  private String userId;
  private String nickName;
  private LinearLayout contentLayout;
  private int screenWidth;

  public UserInfoDialog(Context context, int theme, Bundle args) {
    super(context, theme);
    this.context = context;
    this.phone = args.getString("phone");
    // The id must hold a decimal number, because startChat parses it with Long.parseLong, which
    // throws on null or other text.
    this.userId = args.getString("UserID");
    this.nickName = args.getString("NickName");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.user_info_dialog);
    getWindow().setGravity(Gravity.BOTTOM);
    contentLayout = (LinearLayout) findViewById(R.id.lly_view);
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    screenWidth = dm.widthPixels;
    ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
    // Stretches the content to the full pixel width of the screen, so the sheet at the bottom
    // spans edge to edge.
    lp.width = screenWidth;
    contentLayout.setLayoutParams(lp);

    Button callButton = (Button) findViewById(R.id.bt_call);
    Button chatButton = (Button) findViewById(R.id.bt_chat);
    Button cancelButton = (Button) findViewById(R.id.btn_take_cancel);
    // Without a phone the call button is hidden, so its listener only runs with a non-empty
    // number.
    if (phone == null || phone.equals("")) {
      callButton.setVisibility(View.GONE);
    }
    callButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
        // ACTION_DIAL only fills in the dialer and needs no call permission; the user still has to
        // press call there.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
      }
    });
    chatButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
        startChat();
      }
    });
    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
  }

  /** 先加为联系人，再打开私聊 */
  private void startChat() {
    final Activity activity = (Activity) context;
    UserService.getInstance().addContact(Long.parseLong(userId), new TaskCallback() {
      @Override
      public void onTaskResult(int code, BaseResponse response) {
        // Success needs both code 200 and a response whose own status is 200; any other result,
        // including a null response, leads to the toast.
        final boolean added = code == 200 && response != null && ((AddContactResponse) response).status == 200;
        // runOnUiThread makes the chat and the toast run on the UI thread, whichever thread the
        // callback is delivered on.
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if (added) {
              RongIM.getInstance().startPrivateChat(activity, userId, nickName);
            } else {
              Toast.makeText(activity, "网络不给力，请稍后再试", Toast.LENGTH_SHORT).show();
            }
          }
        });
      }
    });
  }
}
