/*
 * Robolectric tests of the splash screen's permission flow and of its delayed hand-off to
 * MainActivity. When both storage permissions are already granted, create alone schedules the
 * launch. When they are missing, the splash asks for both with request code 1234 and acts only
 * once answered. startedMain drains every recorded start and skips intents that are not for
 * MainActivity.
 */
package com.pelvivia.coders.statussaverwassapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Order matters, because assertArrayEquals compares the requested array element by element.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void grantedPermissionsOpenTheMainScreenAfterThreeSeconds() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // Only create() runs, and the action bar is already hidden after it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        assertFalse(splash.getSupportActionBar().isShowing());

        // Advancing 2999 ms and then 1 ms pins the delay to exactly 3000 ms: nothing has started a
        // millisecond early, and at the mark MainActivity starts and the splash is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void missingPermissionsAreRequestedThenAnswered() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1234, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        // Five seconds pass unanswered with no launch, so the launch waits for the permission
        // result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(startedMain(splash));

        // Denied: the app's data is cleared and the splash made again.
        splash.onRequestPermissionsResult(1234, PERMISSIONS, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(shadowOf(splash.getSystemService(ActivityManager.class)).isApplicationUserDataCleared());

        // Granted: the delayed launch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // The permissions are granted in the shadow first, so the system state agrees with the
        // result passed in.
        splash.onRequestPermissionsResult(1234, PERMISSIONS, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The same three-second delay as when permissions were granted from the start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(startedMain(splash));
    }

    private static boolean startedMain(SplashActivity splash) {
        // Drains recorded starts until none remain; intents without a component are skipped before
        // the class name is read.
        for (Intent started; (started = shadowOf(splash).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(MainActivity.class.getName())) {
                return true;
            }
        }
        return false;
    }
}
