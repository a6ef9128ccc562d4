/*
 * Bare full-screen pager for the URLs in EXTRA_URLS, with no save or lock controls. It opens at
 * EXTRA_INDEX, or at the page saved in onSaveInstanceState, and reports page changes to a
 * GQPageChangeListener built with this activity. Each page is an ImageDetailFragment for one URL,
 * and Umeng analytics is told when the screen resumes and pauses.
 */
package me.syrabex.util.imageutil;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import me.syrabex.model_client.R;

public class ImagePagerGQActivity extends FragmentActivity {
    /**
     * Same key text as in ImagePagerActivity; each activity keeps its own bundle, so the two never
     * clash.
     */
    private static final String KEY_STATE_POSITION = "STATE_POSITION";
    public static final String EXTRA_URLS = "image_urls";
    public static final String EXTRA_INDEX = "image_index";
    private HackyViewPager pager;

    private int currentIndex;

    ImagePagerGQAdapter pagerAdapter;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager_gq);
        // Without the extra the pager opens at the first page.
        currentIndex = getIntent().getIntExtra(EXTRA_INDEX, 0);
        String[] imageUrls = getIntent().getStringArrayExtra(EXTRA_URLS);

        pager = (HackyViewPager) findViewById(R.id.pager);

        pagerAdapter = new ImagePagerGQAdapter(getSupportFragmentManager(), imageUrls);
        pager.setAdapter(pagerAdapter);

        pager.setOnPageChangeListener(new GQPageChangeListener(this));

        // After recreation the saved page overrides the intent index.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt(KEY_STATE_POSITION);
        }

        pager.setCurrentItem(currentIndex);
    }

    private class ImagePagerGQAdapter extends FragmentStatePagerAdapter {
        public String[] urls;

        public ImagePagerGQAdapter(FragmentManager fm, String[] urls) {
            super(fm);
            this.urls = urls;
        }

        @Override public int getCount() {
            // A null URL array gives zero pages.
            return urls == null ? 0 : urls.length;
        }

        /**
         * Fragments are made on demand and discarded when far off-screen, which keeps memory
         * bounded for long URL lists.
         */
        @Override public Fragment getItem(int position) {
            String url = urls[position];

            return ImageDetailFragment.newInstance(url);
        }

    }

    @Override public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        // Stores the visible page so onCreate can restore it.
        outState.putInt(KEY_STATE_POSITION, pager.getCurrentItem());
    }
}
