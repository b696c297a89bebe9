/* Stand-in for Room's CursorUtil. */
package g1;

import android.database.Cursor;

public final class b_2 {
    public static int a(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }
}
