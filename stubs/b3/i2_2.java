/* Plain stand-in for the second Mobile Ads start-up task run on a background executor. */
package b3;

import android.content.Context;

import z2.b_2;

public class i2_2 extends h2_2 {
    public i2_2(l2_2 manager, Context context, b_2 listener) {
        super(manager, context, listener);
    }
}
