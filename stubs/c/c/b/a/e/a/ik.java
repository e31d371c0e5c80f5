// Stand-in for the ad SDK, which no registry here serves: the handler of the main thread.
package c.c.b.a.e.a;

import android.os.Handler;
import android.os.Looper;

public class ik {

    public static final Handler b = new Handler(Looper.getMainLooper());
}
