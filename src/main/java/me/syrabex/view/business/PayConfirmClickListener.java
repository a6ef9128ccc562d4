/*
 * Submits the pledge payment when the password dialog is confirmed. It collects every selected row
 * of PayWorkActivity.payModels into PayNode entries and hashes the trimmed input with
 * PasswordHasher. It sends these, with the activity's notice id and money split, to OrderManager,
 * and PayResultListener handles the reply.
 */
package me.syrabex.view.business;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.model.main.data.order.PayModelV2Request;
import com.model.main.entities.output.VUser_Model;

import java.util.ArrayList;

import me.syrabex.api.OrderManager;
import me.syrabex.util.AppUtils;
import me.syrabex.util.PasswordHasher;

class PayConfirmClickListener implements View.OnClickListener {

    final ConfirmPayActivity activity;


    private final EditText inputField;
    private final Dialog dialog;

    PayConfirmClickListener(ConfirmPayActivity activity1, EditText et, Dialog dialog2) {
        activity = activity1;
        inputField = et;
        dialog = dialog2;
    }

    @Override
    public void onClick(View view) {
        ArrayList<PayModelV2Request.PayNode> list = new ArrayList<PayModelV2Request.PayNode>();
        // If no row is selected, an empty list is still sent.
        for (VUser_Model vmodel : PayWorkActivity.payModels) {
            if (vmodel.isSelected) {
                PayModelV2Request.PayNode node = new PayModelV2Request.PayNode();

                node.UserID = vmodel.UserID;
                node.Money = vmodel.NeedPayMoney;
                node.JobID = vmodel.JobID;
                list.add(node);
            }
        }

        // payMethod stays null unless the activity uses Alipay, in which case it carries the
        // Alipay label.
        String payMethod = null;
        if (activity.useAlipay) {
            payMethod = "支付宝";
        }

        AppUtils.showToastWithDefault(null, null);

        OrderManager.getInstance().payModelPledge(activity.noticeId,PasswordHasher.hash(inputField.getText().toString().trim()), list, activity.totalMoney, activity.balanceMoney, activity.thirdPartyMoney,payMethod,new PayResultListener(this));

        // The dialog is dismissed as soon as the request is issued, not when it returns, so
        // PayResultListener reports failures as toasts.
        dialog.dismiss();

    }

}
