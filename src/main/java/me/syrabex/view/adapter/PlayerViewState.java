/*
 * A plain holder that groups the pieces of one video player slot: the containing layout, its
 * VODPlayCenter, its control bar and the UserAlbums it plays. It only stores and returns
 * references, with no checks, and each field stays null until its setter is called.
 */
package me.syrabex.view.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lecloud.skin.vod.VODPlayCenter;
import com.model.main.entities.UserAlbums;

public class PlayerViewState {

     private RelativeLayout container;

     private VODPlayCenter playCenter;

     private LinearLayout controlBar;

     private UserAlbums albums;

     public RelativeLayout getContainer() {
          return container;
     }

     public void setContainer(RelativeLayout container) {
          this.container = container;
     }

     public VODPlayCenter getPlayCenter() {
          return playCenter;
     }

     public void setPlayCenter(VODPlayCenter playCenter) {
          this.playCenter = playCenter;
     }

     public LinearLayout getControlBar() {
          return controlBar;
     }

     public void setControlBar(LinearLayout controlBar) {
          this.controlBar = controlBar;
     }

     public UserAlbums getAlbums() {
          return albums;
     }

     public void setAlbums(UserAlbums albums) {
          this.albums = albums;
     }
}
