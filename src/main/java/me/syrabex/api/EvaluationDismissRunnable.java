/*
 * Posted to the UI thread by EvaluationListener when the HTTP code is not 200; shows AppUtils'
 * network error.
 */
package me.syrabex.api;

import me.syrabex.util.AppUtils;

class EvaluationDismissRunnable implements Runnable {

    final EvaluationListener host;

    EvaluationDismissRunnable(final EvaluationListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        AppUtils.showNetworkError();
    }
}
