// Stand-in for the ad SDK, which no registry here serves: the flags. R2 says whether start-up may run: it may not.
package c.c.b.a.e.a;

import android.content.Context;

public class k0 {

    public static final x<Boolean> R2 = new x<>(false);

    // Loads the flags: they keep their values here.
    public static void a(Context context) {
    }
}
