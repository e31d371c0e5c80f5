/*
 * Builds a new fragment for each pager position: 0 gives the image list, 1 the video list, and any
 * other position the saved files list. The pager asks getCount() for its size, so numOfTabs
 * decides how many positions are reached.
 */
package app.media.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.status.ui.FileFragment;
import app.status.ui.ImageFragment;
import app.status.ui.VideoFragment;

/**
 * Pages of the main screen's ViewPager, in the order of the tabs: images, videos, saved files.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    public final int numOfTabs;

    public TabPagerAdapter(FragmentManager fm, int numOfTabs) {
        // Only the page on screen is resumed; the others stop at started, which MainActivityTest
        // checks through its resumed page.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.numOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new ImageFragment();
            case 1:
                return new VideoFragment();
            default:
                return new FileFragment();
        }
    }

    @Override
    public int getCount() {
        return numOfTabs;
    }
}
