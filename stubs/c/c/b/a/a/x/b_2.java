// Stand-in for the ad SDK, which no registry here serves: the status handed to an initialization listener.
package c.c.b.a.a.x;

public interface b_2 {
}
