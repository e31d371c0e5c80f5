// Stand-in for the ad SDK, which no registry here serves: the status of a start-up that could not run.
package c.c.b.a.e.a;

import c.c.b.a.a.x.b_2;

public class cn2 implements b_2 {

    public cn2(xm2 settings) {
    }
}
