/* Stand-in for Room's DatabaseConfiguration, under the shrunk name the app's code uses. */
package e1;

import android.content.Context;

import i1.c_2;

public class i_2 {
    public final c_2.Factory a = c_2::new;
    public final Context b;
    public final String c;

    public i_2(Context context, String name) {
        this.b = context;
        this.c = name;
    }
}
