/*
 * Robolectric tests of the main screen's resume step, tab paging, menu actions and back handling.
 * setUp grants both storage permissions, points the status folder at a cache path that is never
 * created and the saved folder at another cache path, then builds MainActivity through create,
 * start and resume. Because the saved path is set before setup(), resumeSetsTheSavedFolder can
 * show that resume writes its own value over it.
 */
package com.pelvivia.coders.statussaverwassapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.media.scan.MediaPaths;
import app.status.ui.FileFragment;
import app.status.ui.VideoFragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaPaths.statusDirectory = new File(app.getCacheDir(), "missing");
        // setup() runs onResume right after this, and that call writes its own value over this
        // path.
        MediaPaths.savedDirectoryPath = new File(app.getCacheDir(), "saved").getPath();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void resumeSetsTheSavedFolder() {
        // The expected path is the one MediaPaths starts with, so resume sets the saved folder
        // back to the default.
        assertEquals(Environment.getExternalStorageDirectory().getPath() + File.separator + "StatusDownloader",
                MediaPaths.savedDirectoryPath);
    }

    @Test
    public void tabsAndPagesFollowEachOther() {
        TabLayout tabLayout = activity.findViewById(R.id.tabLayout);
        ViewPager viewPager = activity.findViewById(R.id.viewPager);
        assertEquals("Images", tabLayout.getTabAt(0).getText());

        // Selecting a tab moves the pager and moving the pager selects the tab, so the two stay in
        // step both ways.
        tabLayout.getTabAt(1).select();
        assertEquals(1, viewPager.getCurrentItem());
        // Only the page on screen is resumed, so the resumed fragment tells which page is showing.
        assertTrue(resumedPage() instanceof VideoFragment);

        viewPager.setCurrentItem(2);
        assertEquals("Saved files", tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getText());
        assertTrue(resumedPage() instanceof FileFragment);
    }

    private Fragment resumedPage() {
        // Takes the first resumed fragment; get() throws if no fragment is resumed.
        return activity.getSupportFragmentManager().getFragments().stream().filter(Fragment::isResumed).findFirst().get();
    }

    @Test
    public void menuRatesAndShares() {
        shadowOf(activity).clickMenuItem(R.id.menu_rateUs);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate link is a market URI built from the app's own package name.
        assertEquals("market://details?id=" + activity.getPackageName(), rate.getDataString());

        shadowOf(activity).clickMenuItem(R.id.menu_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped in a chooser and travels as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Let me recommend you this application"));

        // With activity checks on, Robolectric throws ActivityNotFoundException for intents that
        // nothing resolves, so the next rate tap takes the path that toasts.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.menu_rateUs);
        // The expected text begins with a space, and the toast must match it exactly.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backTwiceExits() {
        activity.onBackPressed();
        // The first press only shows a Snackbar; idling lets it attach so its text can be read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Press Again to Exit", snackbar.getText().toString());
        assertFalse(activity.isFinishing());

        // A second press straight after the first finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
