/*
 * Closes RechargeActivity's wait dialog; RechargeCallback posts it to the UI thread after a
 * successful recharge reply.
 */
package me.syrabex.view.moneypackge;

class FinishWaitDialogRunnable implements Runnable {
    final RechargeCallback parent;

    FinishWaitDialogRunnable(RechargeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.finishWaitDialog();// 关闭等待对话框
    }
}
