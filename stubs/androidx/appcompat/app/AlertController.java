/* Stand-in for AppCompat's AlertController: only the dialog parameters are used. */
package androidx.appcompat.app;

public class AlertController {
    /** AlertParams: d title, f message, g and h the positive button, i and j the negative, n a view. */
    public static class AlertParams {
        public final android.content.Context mContext;
        public CharSequence d;
        public CharSequence f;
        public CharSequence g;
        public android.content.DialogInterface.OnClickListener h;
        public CharSequence i;
        public android.content.DialogInterface.OnClickListener j;
        public android.view.View n;

        public AlertParams(android.content.Context context) {
            this.mContext = context;
        }
    }

    /** AlertParams under its shrunk name. */
    public static class b_2 extends AlertParams {
        public b_2(android.content.Context context) {
            super(context);
        }
    }
}
