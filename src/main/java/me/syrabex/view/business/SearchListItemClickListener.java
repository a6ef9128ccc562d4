/*
 * Item click listener for the list in SelectMDforSearchActivity. Its onItemClick body is empty, so
 * taps on rows have no effect here.
 */
package me.syrabex.view.business;

import android.view.View;
import android.widget.AdapterView;

class SearchListItemClickListener implements AdapterView.OnItemClickListener {

    final SelectMDforSearchActivity activity;

    SearchListItemClickListener(SelectMDforSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
