/* Stand-in for androidx.appcompat.app.AlertDialog, whose shrunk name is b_2: only its Builder is
   named. */
package androidx.appcompat.app;

import android.content.Context;

public class AlertDialog {
    /** The builder, with P its parameters. */
    public static class Builder extends b_2.a_2 {
        public final AlertController.AlertParams P;

        public Builder(Context context) {
            super(context);
            this.P = a;
        }
    }
}
