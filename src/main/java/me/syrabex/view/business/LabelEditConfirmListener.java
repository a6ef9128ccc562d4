/*
 * Applies a confirmed edit. The entered text has its newlines removed, so "ab\ncd" becomes "abcd".
 * It goes into the row's value view and, by reflection, into the field of AppState's targetUser
 * named by fieldKeys[position]. labelUser is pointed at that same targetUser object, so the write
 * changes it directly.
 */
package me.syrabex.view.business;

import android.content.DialogInterface;
import android.widget.EditText;

import java.lang.reflect.Field;

import me.syrabex.api.AppState;

class LabelEditConfirmListener implements DialogInterface.OnClickListener {
    final LabelEditClickListener parent;
    private final int position;
    private final EditText et;

    LabelEditConfirmListener(LabelEditClickListener parent, int position, EditText et) {
        this.parent = parent;
        this.position = position;
        this.et = et;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            parent.activity.fieldValueViews[position].setText(et.getText().toString().replaceAll("\n", ""));
            parent.activity.labelUser = AppState.getInstance().targetUser;
            // getField only finds public fields, and the value set is a String, so the named field
            // must be public and accept a String.
            Field field1 = parent.activity.labelUser.getClass().getField(parent.activity.fieldKeys[position]);
            field1.set(parent.activity.labelUser, et.getText().toString().replaceAll("\n", ""));
        } catch (Exception e) {
        }
    }
}
