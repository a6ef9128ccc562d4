/*
 * Updates the bank card status label on MoneyPackgeActivity from a successful card list. Any card
 * shows the bound text in gray; an empty list shows the unbound text in red.
 */
package me.syrabex.view;

import android.graphics.Color;

import com.model.main.data.order.BankCardListResponse;

class BankCardBindStatusRunnable implements Runnable {

    final BankCardListCallback parent;

    private final BankCardListResponse response;

    BankCardBindStatusRunnable(BankCardListCallback parent, BankCardListResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        // The trailing spaces in both labels are part of the displayed text.
        if (response.body.size() > 0) {
            parent.activity.cardStatus.setText("已绑定    ");
            parent.activity.cardStatus.setTextColor(Color.GRAY);
        } else {
            parent.activity.cardStatus.setText("未绑定    ");
            parent.activity.cardStatus.setTextColor(Color.RED);
        }
    }

}
