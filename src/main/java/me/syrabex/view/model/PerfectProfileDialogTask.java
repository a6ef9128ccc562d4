/*
 * Builds the welcome dialog that asks the user to complete their profile. It stores the dialog in
 * the home activity's dialog field so the button listeners can reach it. It wires the back key to
 * DialogBackKeyListener, the left button to the profile screen and the right button to dismissal.
 */
package me.syrabex.view.model;

import android.app.AlertDialog;
import android.view.Window;
import android.widget.TextView;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;

class PerfectProfileDialogTask
    implements Runnable
{

    PerfectProfileDialogTask(HomeBannerLoadCallback homebannerloadcallback)
    {
        outer = homebannerloadcallback;
    }

    @Override
    public void run()
    {
        outer.activity.dialog = (new AlertDialog.Builder(outer.activity)).create();
        // Because the dialog is not cancelable, back presses and outside taps do not close it, and
        // back presses are handled by DialogBackKeyListener instead.
        outer.activity.dialog.setCancelable(false);
        outer.activity.dialog.show();
        Window window = outer.activity.dialog.getWindow();
        // The custom layout is set on the window after show(), so it replaces the content
        // AlertDialog installs when shown. The findViewById lookups below then see the custom
        // views.
        window.setContentView(R.layout.dialog_perfect);
        TextView txt_title = (TextView)window.findViewById(R.id.tv_title);
        TextView txt_tip = (TextView)window.findViewById(R.id.tv_tip);
        TextView tv_left = (TextView)window.findViewById(R.id.tv_left);
        TextView tv_right = (TextView)window.findViewById(R.id.tv_right);
        // String.valueOf turns a null NickName into the text "null" rather than throwing.
        txt_title.setText((new StringBuilder(String.valueOf(AppState.getInstance().currentUser.NickName))).append(", 欢迎使用星果").toString());
        txt_tip.setText("您可以在星果上寻找演艺通告，但是要先完善资料哟<(=￣▽￣=)>");
        tv_left.setText("完善资料");
        tv_right.setText("暂不完善");
        outer.activity.dialog.setOnKeyListener(new DialogBackKeyListener(this));
        tv_left.setOnClickListener(new OpenProfileClickListener(this));
        tv_right.setOnClickListener(new DismissProfileDialogClickListener(this));
    }

    final HomeBannerLoadCallback outer;
}
