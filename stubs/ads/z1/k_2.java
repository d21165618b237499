package z1;

/** Stand-in for the ads SDK, which is not served here: only what this app calls. */
public abstract class k_2 {
    public void b() {
    }
}
