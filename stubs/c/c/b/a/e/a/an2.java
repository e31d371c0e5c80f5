// Stand-in for the ad SDK, which no registry here serves: the start-up task.
package c.c.b.a.e.a;

import android.content.Context;

public class an2 {

    public an2(xm2 settings, Context context) {
    }
}
