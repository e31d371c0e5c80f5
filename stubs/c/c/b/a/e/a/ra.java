// Stand-in for the ad SDK, which no registry here serves: the adapter loader, made once.
package c.c.b.a.e.a;

import android.content.Context;

public class ra {

    public static ra b;

    public void a(Context context, String applicationCode) {
    }
}
