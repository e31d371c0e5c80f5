// Stand-in for the ad SDK, which no registry here serves: its log.
package c.c.b.a.a.w;

import android.util.Log;

public class a_2 {

    public static void u2(String message) {
        Log.i("Ads", message);
    }

    public static void i2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
