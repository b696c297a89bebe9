/* Plain stand-in for the Mobile Ads LoadAdError. */
package v2;

public class j_2 {
    public final int code;
    public final String message;

    public j_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
