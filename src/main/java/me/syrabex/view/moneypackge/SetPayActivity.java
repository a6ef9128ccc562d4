/*
 * Screen for setting a payment password without an old one. The code button requests an SMS
 * through OrderManager.sendResetPaySms. Submit checks for a six-character code, a non-empty new
 * password and a matching confirmation, then calls OrderManager.resetPayPassword with the hashed
 * new password. Callback objects receive this activity, and the countdown fields plus
 * countdownHandler support a per-second resend timer.
 */
package me.syrabex.view.moneypackge;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import me.syrabex.api.OrderManager;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.util.PasswordHasher;
import me.syrabex.view.BaseActivity;

@SuppressLint("HandlerLeak")
public class SetPayActivity extends BaseActivity implements OnClickListener {

    private TextView backButton;
    private TextView submitButton;
    /**
     * Package-private, like newPasswordInput and the countdown fields, so same-package classes
     * given this activity can reach it.
     */
    TextView sendCodeButton;
    private EditText codeInput;
    EditText newPasswordInput;
    private EditText confirmPasswordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_pay);
        initViews();

    }

    private void initViews() {
        backButton = (TextView) findViewById(R.id.btn_back);
        sendCodeButton = (TextView) findViewById(R.id.btn_yzm);
        submitButton = (TextView) findViewById(R.id.btn_comit);
        codeInput = (EditText) findViewById(R.id.edt_yzm);
        newPasswordInput = (EditText) findViewById(R.id.new_password);
        confirmPasswordInput = (EditText) findViewById(R.id.new_password_agin);

        backButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_yzm:
                OrderManager.getInstance().sendResetPaySms(
                        new SetPaySmsCallback(SetPayActivity.this));
                break;
            case R.id.btn_comit:
                // Checks run in order and the first failure shows its toast and breaks out. A
                // valid six-digit code with an empty new password therefore gets only the
                // new-password prompt.
                if (codeInput.getText().toString().trim().length() != 6) {
                    AppUtils.showToastWithDefault("完善信息", "请输入验证码");
                    break;
                }
                if (newPasswordInput.getText().toString().trim().equals("")) {
                    AppUtils.showToastWithDefault("完善信息", "请输入新密码");
                    break;
                }
                // Both sides are trimmed, so trailing spaces in just one field are not treated as
                // a mismatch.
                if (!confirmPasswordInput
                        .getText()
                        .toString()
                        .trim()
                        .equals(newPasswordInput.getText().toString().trim())) {
                    AppUtils.showToastWithDefault("完善信息", "两次密码不一致");
                    break;
                }
                String password = PasswordHasher.hash(newPasswordInput.getText().toString().trim());
                // Compared with the call in ResetPayPassActivity, only the first argument differs:
                // null here instead of a hashed old password. The code is passed trimmed as the
                // sixth argument.
                OrderManager.getInstance().resetPayPassword(
                        null, password, null, null,
                        null, codeInput.getText().toString().trim(),
                        new SetPayPasswordCallback(SetPayActivity.this));
                break;

            default:
                break;
        }
    }

    /**
     * Seconds left on the resend countdown, starting at 60.
     */
    int countdownSeconds = 60;
    final Handler countdownHandler = new SetPayCountdownHandler(this);
    boolean countdownRunning = true;

    public class SetPayCountdown implements Runnable {

        @Override
        public void run() {
            // Loops until countdownRunning is cleared. The flag is read only before each sleep, so
            // one tick may arrive after clearing, and exceptions are ignored.
            while (countdownRunning) {
                try {
                    Thread.sleep(1000);
                    Message m = new Message();
                    m.what = 1;
                    countdownHandler.sendMessage(m);
                } catch (Exception e) {

                }
            }
        }

    }

    String phoneNumber;
    /**
     * Receives result messages apart from the countdown ticks that countdownHandler handles.
     */
    Handler resultHandler = new SetPayStateHandler(this);
}
