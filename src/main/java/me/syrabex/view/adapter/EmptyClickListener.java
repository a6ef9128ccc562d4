/*
 * Consumes clicks on the player view that PlayClickListener builds; onClick does nothing.
 */
package me.syrabex.view.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final PlayClickListener owner;

    EmptyClickListener(PlayClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
    }
}
