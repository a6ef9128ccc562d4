/*
 * Handles a pick from the detail screen's gender list. It sends the choice as "male" or "female"
 * in an otherwise empty User to updateUserInfo and closes the dialog before the reply arrives.
 * SexUpdateCallback receives the same list position to apply the result.
 */
package me.syrabex.view.business;

import android.view.View;
import android.widget.AdapterView;

import com.model.main.entities.User;

import me.syrabex.api.BusinessApi;
import me.syrabex.widget.ActionDialog2;

class GenderItemClickListener implements AdapterView.OnItemClickListener {
    final BNDetaileActivity activity;
    private final ActionDialog2 dialog;

    GenderItemClickListener(BNDetaileActivity activity, ActionDialog2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the label "男" maps to male; every other entry maps to female.
        String sex = activity.sexNames.get(position).equals("男") ? "male" : "female";
        User user = new User();
        user.Sex = sex;
        BusinessApi.getInstance().updateUserInfo(user, new SexUpdateCallback(this, position));
        dialog.dismiss();
    }
}
