// Stand-in for the ad SDK, which no registry here serves: where the flags are read.
package c.c.b.a.e.a;

public class jk2 {

    public static final jk2 j = new jk2();

    public final Flags f = new Flags();

    public static class Flags {

        public <T> T a(x<T> flag) {
            return flag.value;
        }
    }
}
