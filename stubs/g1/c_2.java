/* Stand-in for Room's DBUtil: drops the sync triggers of full-text tables before a migration. */
package g1;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {
    public static void a(i1.b_2 db) {
        List<String> triggers = new ArrayList<>();
        try (Cursor cursor = db.L("SELECT name FROM sqlite_master WHERE type = 'trigger'")) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                if (name.startsWith("room_fts_content_sync_")) {
                    triggers.add(name);
                }
            }
        }
        for (String name : triggers) {
            db.m("DROP TRIGGER IF EXISTS " + name);
        }
    }
}
