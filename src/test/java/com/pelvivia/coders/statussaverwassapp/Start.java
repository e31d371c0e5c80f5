/*
 * Command-line entry point that runs one Robolectric test class, Screen, through JUnitCore, prints
 * each failure's trace, and exits with 0 on success or 1 on failure. The two arguments reach the
 * test through system properties, because JUnit builds the test instance itself. Screen copies the
 * folder's files into the status folder, starts the splash from the package's launch intent,
 * answers its permission request, and advances the clock past the splash delay. It then builds the
 * activity the splash started, lets it settle, prints the visible texts and renders the window to
 * the PNG.
 */
package com.pelvivia.coders.statussaverwassapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.media.scan.MediaPaths;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Starts the app under Robolectric: java Start FOLDER PNG. The files of FOLDER become the device's
 * statuses; the splash is launched as a launcher would, its permission prompt answered yes, and
 * after its 3 s the screen is printed and drawn into PNG.
 */
public class Start {

    public static void main(String[] args) {
        // At least two arguments are required; with fewer, args[1] or args[0] throws
        // ArrayIndexOutOfBoundsException before any test runs.
        System.setProperty("start.folder", args[0]);
        System.setProperty("start.png", args[1]);
        Result result = JUnitCore.runClasses(Screen.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screen {

        @Test
        public void run() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            MediaPaths.statusDirectory.mkdirs();
            // listFiles returns null when the folder is missing or is not a directory, and
            // Files.copy throws if a file of that name is already in the status folder.
            for (File file : new File(System.getProperty("start.folder")).listFiles()) {
                Files.copy(file.toPath(), new File(MediaPaths.statusDirectory, file.getName()).toPath());
            }
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
            // Takes the permissions the splash actually asked for, grants them in the shadow, then
            // answers with request code 1234 and one GRANTED result for each of the two.
            String[] permissions = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
            shadowOf(app).grantPermissions(permissions);
            splash.onRequestPermissionsResult(1234, permissions, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            // Moving the clock 3000 ms past the answer runs the splash's delayed launch.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

            Intent next;
            // Skips recorded intents without a component. If none has one, getNextStartedActivity
            // returns null and next.getComponent() throws.
            do {
                next = shadowOf(splash).getNextStartedActivity();
            } while (next.getComponent() == null);
            // Robolectric only records the start, so the next screen is built here from the
            // recorded intent.
            Activity screen = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // 100 rounds of a 20 ms sleep plus an idle, about two seconds, give asynchronous scans
            // time to post their results.
            for (int i = 0; i < 100; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View root = screen.getWindow().getDecorView();
            System.out.println(screen.getClass().getSimpleName());
            print(root, "  ");
            // Sized from the decor view's laid-out bounds; NATIVE graphics mode makes draw produce
            // real pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(System.getProperty("start.png"))) {
                // PNG is lossless, so the quality value of 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + System.getProperty("start.png"));
        }

        private static void print(View view, String indent) {
            // A view with no visible area on screen is skipped along with its whole subtree.
            if (!view.getGlobalVisibleRect(new Rect())) {
                return;
            }
            // Only non-empty texts are printed. The indent is passed on unchanged, so every line
            // shares the same two-space indent.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i), indent);
                }
            }
        }
    }
}
