package f;

/**
 * Stand-in for a reactive library's backpressure modes under a name that no served package has;
 * each mode hands on to RxJava 2's BackpressureStrategy of the same name.
 */
public final class c_2 {
    private c_2() {
    }

    public enum a {
        LATEST
    }
}
