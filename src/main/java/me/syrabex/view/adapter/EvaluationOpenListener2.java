/*
 * Opens EvaluationBusinessActivity for the work at the captured position, passing that work's
 * NoticeID under the key "noticeId".
 */
package me.syrabex.view.adapter;

import android.view.View;

class EvaluationOpenListener2 implements View.OnClickListener {
    final me.syrabex.view.adapter.MyWorkAdapter adapter;
    private final int position;

    EvaluationOpenListener2(me.syrabex.view.adapter.MyWorkAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        return;
    }

    public void onClick(android.view.View view)
    {
        android.content.Intent intent = new android.content.Intent();
        intent.setClass(this.adapter.activity, me.syrabex.view.model.EvaluationBusinessActivity.class);
        // The position was fixed when the listener was built, so it must still index a valid entry
        // of works at click time.
        intent.putExtra("noticeId", this.adapter.works.get(this.position).NoticeID);
        this.adapter.activity.startActivity(intent);
        return;
    }
}
