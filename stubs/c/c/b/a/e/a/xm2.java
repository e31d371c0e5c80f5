// Stand-in for the ad SDK, which no registry here serves: the start-up settings, one for the process. Start-up has no
// real steps here: it ends by telling the listeners that initialization is unavailable.
package c.c.b.a.e.a;

import android.content.Context;

import c.c.b.a.a.x.c_2;

import java.util.ArrayList;
import java.util.List;

public class xm2 {

    private static xm2 instance;

    public final List<c_2> a = new ArrayList<>();
    public final Object b = new Object();
    public ul2 c_4;
    public boolean d;
    public boolean e;
    public final Object g = new Object();
    public cn2 h;

    public static xm2 e() {
        if (instance == null) {
            instance = new xm2();
        }
        return instance;
    }

    // Hands back the status of a finished start-up: nothing to hand back here.
    public void a() {
    }

    // The SDK's version.
    public String b() {
        return "stand-in";
    }

    // Makes the ads manager.
    public void d(Context context) {
        if (c_4 == null) {
            c_4 = new ul2();
        }
    }

    public class a_2 {

        public a_2(Object unused) {
        }
    }
}
