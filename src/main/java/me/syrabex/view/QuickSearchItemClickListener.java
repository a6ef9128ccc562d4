/*
 * Handles taps on the home page quick search grid. With no current user it opens LoginActivity.
 * Otherwise it opens SearchActivity with the keyword of the tapped search type.
 */
package me.syrabex.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.model.main.data.common.GetFirstPageV5Response;
import com.model.main.entities.User;

import me.syrabex.api.AppState;
import me.syrabex.view.guest.LoginActivity;

class QuickSearchItemClickListener implements AdapterView.OnItemClickListener{

	final HomePageActivity activity;
	
	QuickSearchItemClickListener(final HomePageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> gridView, View view, int position, long id) {
        User user = AppState.instance.currentUser;
        // With no current user, the tapped position is ignored and login is opened instead.
        if (user == null)
        {
          Intent intent = new Intent();
          intent.setClass(activity, LoginActivity.class);
          activity.startActivity(intent);
        }
        else
        {
          // The position indexes searchTypes directly, so the grid adapter must list the types in
          // the same order.
          GetFirstPageV5Response.QuickSearchTypes searchType = activity.searchTypes.get(position);
          Intent searchIntent = new Intent();
          searchIntent.setClass(HomePageActivity.mContext, SearchActivity.class);
          searchIntent.putExtra("flag", "0");
          searchIntent.putExtra("action", 1);
          searchIntent.putExtra("keyword", searchType.keyword);
          activity.startActivity(searchIntent);
        }
	}
}
