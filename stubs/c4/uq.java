/* Plain stand-in for the Mobile Ads flags; S7 starts the SDK on a background thread. */
package c4;

import android.content.Context;

public class uq {
    public static final uq S7 = new uq(Boolean.FALSE);
    public final Object value;

    uq(Object value) {
        this.value = value;
    }

    /** Loads the flags; this stand-in's flags are fixed. */
    public static void c(Context context) {
    }
}
