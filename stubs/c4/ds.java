/* Plain stand-in for the Mobile Ads switches for starting on a background thread (a, b). */
package c4;

public class ds {
    public static final ds a = new ds();
    public static final ds b = new ds();

    public Object e() {
        return Boolean.FALSE;
    }
}
