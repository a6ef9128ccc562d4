package me.syrabex.view;

import android.view.View;
import android.widget.AdapterView;

import me.syrabex.api.AppState;
import me.syrabex.api.BusinessApi;
import me.syrabex.api.GuestApi;
import me.syrabex.api.SyrabexApi;

class AlbumSetVideoDetailItemClickListener implements AdapterView.OnItemClickListener {
    final AlbumSetVideoDetailActivity activity;

    AlbumSetVideoDetailItemClickListener(AlbumSetVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String role;
        // A null currentUser is handled as a guest by the last two branches; position indexes favs
        // directly, so favs must stay in the same order as the list rows.
        if (AppState.getInstance().currentUser != null) {
            role = AppState.getInstance().currentUser.Role;
            // Viewers with role business or fans open business and fans entries through
            // BusinessApi.openBusinessDetail.
            if (role.equals("business") || role.equals("fans")) {
                if (activity.favs.get(position).FavRole.equals("business") || activity.favs.get(position).FavRole.equals("fans")) {
                    BusinessApi.getInstance().openBusinessDetail(activity.favs.get(position).UserID.longValue(), activity);
                    return;
                } else if (activity.favs.get(position).FavRole.equals("model")) {
                    AppState.instance.handleDeepLink(activity, "goto://model." + activity.favs.get(position).UserID, false);
                    return;
                } else {
                    return;
                }
            } else if (!role.equals("model")) {
                return;
            } else {
                // A model viewer loads business and fans entries through
                // SyrabexApi.loadBusinessDetail instead of BusinessApi.
                if (activity.favs.get(position).FavRole.equals("business") || activity.favs.get(position).FavRole.equals("fans")) {
                    SyrabexApi.getInstance().loadBusinessDetail(activity.favs.get(position).UserID.longValue(), activity);
                    return;
                } else if (activity.favs.get(position).FavRole.equals("model")) {
                    AppState.instance.handleDeepLink(activity, "goto://model." + activity.favs.get(position).UserID, false);
                    return;
                } else {
                    return;
                }
            }
        } else if (activity.favs.get(position).FavRole.equals("business") || activity.favs.get(position).FavRole.equals("fans")) {
            GuestApi.getInstance().openBusinessDetail(activity.favs.get(position).UserID.longValue(), activity);
        } else if (activity.favs.get(position).FavRole.equals("model")) {
            AppState.instance.handleDeepLink(activity, "goto://model." + activity.favs.get(position).UserID, false);
        }
    }
}
