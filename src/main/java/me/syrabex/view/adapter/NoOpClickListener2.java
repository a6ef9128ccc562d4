/*
 * Click listener whose onClick does nothing; attaching it consumes clicks on the view.
 */
package me.syrabex.view.adapter;

import android.view.View;

class NoOpClickListener2 implements View.OnClickListener {
    final me.syrabex.view.adapter.MyWorkAdapter adapter;

    NoOpClickListener2(me.syrabex.view.adapter.MyWorkAdapter adapter) {
        this.adapter = adapter;
        return;
    }

    public void onClick(android.view.View view)
    {
        return;
    }
}
