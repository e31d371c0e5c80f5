// Stand-in for the ad SDK, which no registry here serves: the listener told when initialization completes.
package c.c.b.a.a.x;

public interface c_2 {

    void a(b_2 initializationStatus);
}
