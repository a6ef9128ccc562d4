/*
 * Toasts a fixed message that nobody has evaluated this person yet; BNEvaluationHandler posts it
 * for an empty body.
 */
package me.syrabex.api;

import me.syrabex.util.AppUtils;

class NoEvaluationToast implements Runnable {
    NoEvaluationToast(BNEvaluationHandler parent) {
        this.parent = parent;
    }

    BNEvaluationHandler parent;



    @Override
    public void run() {
        AppUtils.showToast("还没有人评价ta");
    }
}
;
