/*
 * Posted to the UI thread by EvaluationListener when the notice has no employees; shows a fixed
 * message through AppUtils.
 */
package me.syrabex.api;

import me.syrabex.util.AppUtils;

class NoEmployEvaluationToast implements Runnable {

    final EvaluationListener host;

    NoEmployEvaluationToast(final EvaluationListener nl) {
        host = nl;
    }

    @Override
    public void run() {
        AppUtils.showToastWithDefault("", "您没有聘用任何人！");
    }
}
