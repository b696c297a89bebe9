/* Plain stand-in for a Mobile Ads start-up task run on a background executor. */
package b3;

import android.content.Context;

import z2.b_2;

public class i2_2 implements Runnable {
    private final l2_2 manager;
    private final Context context;

    public i2_2(l2_2 manager, Context context, b_2 listener) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.d(context);
    }
}
