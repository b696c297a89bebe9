/* Plain stand-in for the Mobile Ads AdRequest and its builder. */
package v2;

public class e_2 {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
