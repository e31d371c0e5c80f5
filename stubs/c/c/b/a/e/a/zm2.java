// Stand-in for the ad SDK, which no registry here serves: tells a listener the status of start-up.
package c.c.b.a.e.a;

import c.c.b.a.a.x.c_2;

public class zm2 implements Runnable {

    public final xm2 settings;
    public final c_2 listener;

    public zm2(xm2 settings, c_2 listener) {
        this.settings = settings;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(settings.h);
    }
}
