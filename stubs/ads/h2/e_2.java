package h2;

/** Stand-in for the ads SDK, which is not served here: only what this app calls. */
public interface e_2 {
    /** The current time in milliseconds. */
    long b();
}
