/*
 * Hosts the main screen. On create it starts ad setup, passes a new request to the AdView, and
 * builds three tabs bound both ways to a ViewPager whose adapter gets the tab count. Every resume
 * checks storage access. While a permission is missing it is requested with code 1234. Once both
 * are held, resume publishes the saved-files directory path into MediaPaths. The options menu
 * offers a store rating link and a share sheet. Back must be pressed twice within two seconds to
 * exit.
 */
package com.pelvivia.coders.statussaverwassapp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;

import c.c.b.a.a.x.c_2;
import c.c.b.a.e.a.an2;
import c.c.b.a.e.a.cn2;
import c.c.b.a.e.a.ik;
import c.c.b.a.e.a.jk2;
import c.c.b.a.e.a.k0;
import c.c.b.a.e.a.ra;
import c.c.b.a.e.a.ul2;
import c.c.b.a.e.a.x;
import c.c.b.a.e.a.xm2;
import c.c.b.a.e.a.ya;
import c.c.b.a.e.a.zm2;
import app.media.adapter.TabPagerAdapter;
import app.media.scan.MediaPaths;

import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.Objects;

public class MainActivity extends AppCompatActivity {

    public AdView adView;
    /**
     * Kept as a field because onBackPressed anchors its Snackbar on it and the tab listener moves
     * it.
     */
    public ViewPager viewPager;
    /**
     * Wall-clock milliseconds of the last Back press that showed the exit hint. It starts at 0, so
     * the first press never exits.
     */
    public long lastBackPressTime;


    /**
     * Both entries must be granted. The same array is requested with code 1234 and checked by
     * lacksStoragePermissions.
     */
    public static final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    /**
     * The suppression covers setOptionalIconsVisible on the library-restricted MenuBuilder. The
     * instanceof check skips other Menu implementations. Returning true lets the menu show.
     */
    @SuppressLint("RestrictedApi")

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main_menu, menu);

        if (menu instanceof MenuBuilder) {

            MenuBuilder menuBuilder = (MenuBuilder) menu;

            // Show icons in the overflow menu
            menuBuilder.setOptionalIconsVisible(true);

        }

        return true;

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        Uri uri;

        Intent intent;

        switch (item.getItemId()) {


            case R.id.menu_rateUs:

                // The market: scheme opens this package's page in a store app. A device with no
                // handler throws ActivityNotFoundException, which becomes a toast instead of a
                // crash.
                uri = Uri.parse("market://details?id=" + this.getPackageName());

                intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
                }

                return true;


            case R.id.menu_share:
                // Builds a plain-text message with a subject and a store link. createChooser makes
                // the system show the app picker each time rather than using a remembered default.
                intent = new Intent(Intent.ACTION_SEND);

                intent.setType("text/plain");

                intent.putExtra(Intent.EXTRA_SUBJECT, " Status Saveer");

                String app_url = "https://play.google.com/store/apps/details?id=com.example.statussaver";

                intent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + app_url + " \n\n");

                startActivity(Intent.createChooser(intent, "Choose from below applications"));

                return true;

            default:
                return super.onOptionsItemSelected(item);

        }

    }

    @Override
    public void onBackPressed() {

        // Example: a press at t = 10,000 ms shows the hint and stores that time. A second press at
        // 11,500 exits because 12,000 > 11,500. A press at 12,500 fails the test and shows the
        // hint again.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {


            // finish ends this activity, then moveTaskToBack sends the task behind other apps.
            finish();
            moveTaskToBack(true);

        } else {
            Snackbar.make(viewPager, "Press Again to Exit", Snackbar.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        }

    }

    @Override

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 1234 matches the code used in onResume. An empty grantResults, which Android delivers
        // when the request is interrupted, is ignored.
        if (requestCode == 1234) {

            if (grantResults.length > 0) {

                // lacksStoragePermissions is true while a permission is still missing. In that case
                // app data is cleared and the activity recreated. When all permissions are
                // granted, nothing happens here.
                if (lacksStoragePermissions()) {

                    Objects.requireNonNull((ActivityManager) getSystemService(ACTIVITY_SERVICE)).clearApplicationUserData();

                    recreate();

                }

            }

        }

    }

    @Override

    public void onResume() {

        super.onResume();

        // This runs on every resume, so the request repeats for as long as a permission is
        // missing. The saved directory path is set only once all permissions are granted.
        if (lacksStoragePermissions()) {

            // Asks for both permissions at once. The answer arrives in onRequestPermissionsResult.
            requestPermissions(storagePermissions, 1234);

        } else {

            // Example: with a storage root of /storage/emulated/0 this becomes
            // /storage/emulated/0/StatusDownloader.
            MediaPaths.savedDirectoryPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "StatusDownloader";

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // The callback body is empty, so nothing in this activity reacts when setup completes.
        c_2 onInitializationCompleteListener = new c_2() {
            @Override
            public void a(c.c.b.a.a.x.b_2 initializationStatus) {

            }
        };
        // Initialize the Mobile Ads SDK
        xm2 mobileAds = xm2.e();

        // The lock keeps concurrent callers from passing these checks together. When d is already
        // set, the listener is only queued. When e is set, a() runs instead. Otherwise d is set
        // before any setup, so a repeat call takes the first branch.
        synchronized (mobileAds.b) {
            if (mobileAds.d) {
                xm2.e().a.add(onInitializationCompleteListener);
            } else if (mobileAds.e) {
                mobileAds.a();
            } else {
                mobileAds.d = true;
                xm2.e().a.add(onInitializationCompleteListener);
                try {
                    if (ra.b == null) {
                        ra.b = new ra();
                    }
                    ra.b.a(this, null);

                    mobileAds.d(this);
                    mobileAds.c_4.F0(mobileAds.new a_2(null));
                    mobileAds.c_4.J4(new ya());

                    mobileAds.c_4.L();

                    ul2 manager = mobileAds.c_4;
                    an2 initTask = new an2(mobileAds, this);

                    manager.s6(null, new c.c.b.a.c.b_2<>(initTask));

                    Objects.requireNonNull(mobileAds.g);
                    Objects.requireNonNull(mobileAds.g);

                    k0.a(this);

                    x<Boolean> flag = k0.R2;
                    if (!jk2.j.f.a(flag).booleanValue() && !mobileAds.b().endsWith("0")) {
                        c.c.b.a.a.w.a_2.u2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        mobileAds.h = new cn2(mobileAds);
                        ik.b.post(new zm2(mobileAds, onInitializationCompleteListener));
                    }

                } catch (RemoteException e) {
                    // d stays true after this failure, so later calls only queue their listener
                    // and setup is not retried.
                    c.c.b.a.a.w.a_2.i2("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        adView = findViewById(R.id.adView);

        c.c.b.a.a.e_2.a_2 builder = new c.c.b.a.a.e_2.a_2();

        c.c.b.a.a.e_2 adRequest = new c.c.b.a.a.e_2(builder);

        adView.a(adRequest);

        TabLayout tabLayout = findViewById(R.id.tabLayout);

        viewPager = findViewById(R.id.viewPager);

        TabLayout.Tab imagesTab = tabLayout.newTab();

        imagesTab.setText(getString(R.string.images));

        // getTabCount() == 0 holds only for the first addTab, so the images tab starts selected
        // and the other two do not.
        tabLayout.addTab(imagesTab, tabLayout.getTabCount() == 0);

        TabLayout.Tab videosTab = tabLayout.newTab();

        videosTab.setText(getString(R.string.videos));

        tabLayout.addTab(videosTab, tabLayout.getTabCount() == 0);

        TabLayout.Tab savedFilesTab = tabLayout.newTab();

        savedFilesTab.setText(getString(R.string.saved_files));

        tabLayout.addTab(savedFilesTab, tabLayout.getTabCount() == 0);

        // The count is read after all three tabs are added, so the adapter is told 3. Adding tabs
        // later would not reach it.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());

        viewPager.setAdapter(pagerAdapter);

        // Keep the selected tab in sync with page swipes
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Together with the page-change listener, this syncs both directions: taps move the pager
        // and swipes move the tab.
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                viewPager.setCurrentItem(tab.getPosition());

            }

        };

        // addOnTabSelectedListener skips a listener already registered, so it is never added twice.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

    }

    // True while any storage permission is still missing
    public final boolean lacksStoragePermissions() {

        // Returns at the first missing permission and is false only when every entry is granted.
        for (String permission : storagePermissions) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }

        return false;

    }

}
