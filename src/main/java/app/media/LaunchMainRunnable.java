package app.media;

import android.content.Intent;

import com.pelvivia.coders.statussaverwassapp.MainActivity;
import com.pelvivia.coders.statussaverwassapp.SplashActivity;

/**
 * Posted by the splash screen once the storage permissions are granted. It opens the main screen
 * and closes the splash.
 */
public final class LaunchMainRunnable implements Runnable {

    public final SplashActivity activity;

    public LaunchMainRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
