/* Plain stand-in for the Mobile Ads LoadAdError. */
package v2;

public class j_2 {
    public j_2(int code, String message) {
    }
}
