// Stand-in for the ad SDK, which no registry here serves: a wrapper handed to the ads manager.
package c.c.b.a.c;

public class b_2<T> {

    public b_2(T object) {
    }
}
