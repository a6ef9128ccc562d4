/*
 * Moves one row's album pager forward by a page when its arrow is tapped. It finds the
 * HackyViewPager and both arrows by child index inside the tapped view's RelativeLayout parent.
 * That layout must keep its order: pager wrapper at 0, leftArrow at 1, rightArrow at 2.
 */
package me.syrabex.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import me.syrabex.util.imageutil.HackyViewPager;

class NextPageClickListener2 implements View.OnClickListener {
    final UserAlbumsAdapter owner;
    private final int position;

    NextPageClickListener2(UserAlbumsAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        final RelativeLayout parent = (RelativeLayout) view.getParent();

        // Both emptiness checks guard against a row whose pager has not been built yet.
        if (parent.getChildCount() > 0) {
            final LinearLayout parent2 = (LinearLayout) parent.getChildAt(0);
            if (parent2.getChildCount() > 0) {
                HackyViewPager pager = (HackyViewPager) parent2.getChildAt(0);
                final ImageView leftArrow = (ImageView) parent.getChildAt(1);
                final ImageView rightArrow = (ImageView) parent.getChildAt(2);

                rightArrow.setVisibility(View.VISIBLE);
                // Hides leftArrow when the move lands on the last album. With 4 Albums and current
                // item 2, 4 == 2 + 2, so stepping to item 3 reaches the end.
                if (owner.albums.get(position).Albums.size() == pager.getCurrentItem() + 2) {
                    leftArrow.setVisibility(View.GONE);
                }

                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        }
    }
}
