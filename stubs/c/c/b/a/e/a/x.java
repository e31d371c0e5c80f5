// Stand-in for the ad SDK, which no registry here serves: a flag and its value.
package c.c.b.a.e.a;

public class x<T> {

    public final T value;

    public x(T value) {
        this.value = value;
    }
}
