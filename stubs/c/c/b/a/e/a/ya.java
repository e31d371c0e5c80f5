// Stand-in for the ad SDK, which no registry here serves: the adapter creator.
package c.c.b.a.e.a;

public class ya {
}
