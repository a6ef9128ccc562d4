/*
 * Opens the URL of the tapped email row through AppState's deep-link handling, passing the detail
 * activity and false as the last argument.
 */
package me.syrabex.view.model;

import android.view.View;
import android.widget.AdapterView;

import com.model.main.entities.UserEmail;

import me.syrabex.api.AppState;

class EmailItemClickListener2 implements AdapterView.OnItemClickListener {
  final MDMessageDetailActivity activity;

  EmailItemClickListener2(MDMessageDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    AppState.getInstance().handleDeepLink(activity, activity.adapterItems.get(position).URL, false);
  }
}
