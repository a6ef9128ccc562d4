/*
 * Posted to the UI thread by EvaluationListener when the HTTP code is 200 but the response status
 * is not; shows that response's msg as a toast.
 */
package me.syrabex.api;

import com.model.main.data.business.GetNoticeDetailResponse;

import me.syrabex.util.AppUtils;

class EvaluationErrorToast implements Runnable {

    final EvaluationListener host;

    private final GetNoticeDetailResponse response;

    EvaluationErrorToast(final EvaluationListener host, final GetNoticeDetailResponse response) {
        this.host = host;
        this.response = response;
    }

    @Override
    public void run() {
        AppUtils.showToastWithDefault("", response.msg);
    }
}
