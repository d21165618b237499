package T2;

/** Stand-in for the ads SDK, which is not served here: only what this app calls. */
public class a_2 {
}
