package z1;

/** Stand-in for the ads SDK, which is not served here: only what this app calls. */
public class g_2 {

    public static class a_2 {
        public g_2 g() {
            return new g_2();
        }
    }
}
