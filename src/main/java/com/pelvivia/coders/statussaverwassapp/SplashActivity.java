/*
 * Shows a full-screen splash without an action bar. If both storage permissions are held, it posts
 * LaunchMainRunnable 3000 ms later. Otherwise the permissions are requested with code 1234. A
 * result that grants both schedules the same delayed post. A result that still lacks one clears
 * app data and recreates the activity, which runs the check again.
 */
package com.pelvivia.coders.statussaverwassapp;

import android.Manifest;
import android.app.ActivityManager;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.media.LaunchMainRunnable;

import java.util.Objects;

public class SplashActivity extends AppCompatActivity {

    public static final String[] storagePermissions = {

            Manifest.permission.READ_EXTERNAL_STORAGE,

            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * The no-argument Handler binds to the looper of the thread building the activity, the main
     * thread, so posted runnables run on the UI thread.
     */
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // FLAG_FULLSCREEN hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        getSupportActionBar().hide();

        // lacksStoragePermissions is true while a permission is missing. With all permissions
        // granted, LaunchMainRunnable is posted after 3000 ms. Otherwise the permissions are
        // requested and the launch waits for the result.
        if (!lacksStoragePermissions()) {
            handler.postDelayed(new LaunchMainRunnable(this), 3000);
        } else {
            if (lacksStoragePermissions()) {
                requestPermissions(storagePermissions, 1234);
            }
        }

    }

    // True while any storage permission is still missing
    public final boolean lacksStoragePermissions () {

        for (String permission : storagePermissions) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onRequestPermissionsResult ( int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty grantResults, delivered when the request is interrupted, leaves the splash
        // showing with nothing posted.
        if (requestCode == 1234) {
            if (grantResults.length > 0) {
                if (lacksStoragePermissions()) {
                    Objects.requireNonNull((ActivityManager) getSystemService(ACTIVITY_SERVICE)).clearApplicationUserData();

                    recreate();
                } else {
                    // Uses the same 3000 ms delay as onCreate, so after granting, the splash stays
                    // up another three seconds.
                    handler.postDelayed(new LaunchMainRunnable(this), 3000);
                }
            }
        }
    }
}
