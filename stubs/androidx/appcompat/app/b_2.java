/* Stand-in for AppCompat's AlertDialog under its shrunk name, over the framework's AlertDialog. */
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class b_2 extends android.app.AlertDialog {
    protected b_2(Context context) {
        super(context);
    }

    /** The builder: a holds the parameters. */
    public static class a_2 {
        public final AlertController.b_2 a;

        public a_2(Context context) {
            this.a = new AlertController.b_2(context);
        }

        /** Makes the dialog. */
        public b_2 a() {
            // Only the title, message, two buttons and view are applied; AppCompat's create also
            // applies cancelability and the cancel and dismiss listeners.
            b_2 dialog = new b_2(a.mContext);
            if (a.d != null) {
                dialog.setTitle(a.d);
            }
            if (a.f != null) {
                dialog.setMessage(a.f);
            }
            if (a.g != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, a.g, a.h);
            }
            if (a.i != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, a.i, a.j);
            }
            if (a.n != null) {
                dialog.setView(a.n);
            }
            return dialog;
        }

        public a_2 b(android.view.View view) {
            a.n = view;
            return this;
        }
    }
}
