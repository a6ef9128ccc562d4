/*
 * Moves a row's album pager back one page when its arrow is tapped. Like NextPageClickListener2,
 * it finds the pager at child 0 of child 0 and the arrows at children 1 and 2 of the tapped view's
 * RelativeLayout parent.
 */
package me.syrabex.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import me.syrabex.util.imageutil.HackyViewPager;

class PrevPageClickListener2 implements View.OnClickListener {
    final UserAlbumsAdapter owner;

    PrevPageClickListener2(UserAlbumsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        final RelativeLayout parent = (RelativeLayout) view.getParent();

        if (parent.getChildCount() > 0) {
            final LinearLayout parent2 = (LinearLayout) parent.getChildAt(0);
            if (parent2.getChildCount() > 0) {
                HackyViewPager pager = (HackyViewPager) parent2.getChildAt(0);
                final ImageView leftArrow = (ImageView) parent.getChildAt(1);
                final ImageView rightArrow = (ImageView) parent.getChildAt(2);

                // Landing on the first page hides rightArrow and shows leftArrow; from item 1, 1 -
                // 1 == 0 triggers this. From item 0 the target is -1, which ViewPager clamps to 0.
                if (pager.getCurrentItem() - 1 == 0) {
                    rightArrow.setVisibility(View.GONE);
                    leftArrow.setVisibility(View.VISIBLE);
                }

                pager.setCurrentItem(pager.getCurrentItem() - 1);
            }
        }
    }
}
