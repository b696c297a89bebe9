/* Stand-in for SupportSQLiteOpenHelper (androidx.sqlite): opens the database file at first use
   through android's SQLiteOpenHelper and hands each event to Room's open callback. */
package i1;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import e1.u_2;

public class c_2 {
    private final SQLiteOpenHelper helper;
    private i1.b_2 database;

    public interface Factory {
        c_2 a(b_2 configuration);
    }

    public static final class b_2 {
        public final Context context;
        public final String name;
        public final u_2 callback;

        /**
         * Ignores useNoBackupDirectory, unlike androidx.sqlite, which then keeps a named database
         * file in the app's no-backup directory.
         */
        public b_2(Context context, String name, u_2 callback, boolean useNoBackupDirectory) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }
    }

    public c_2(b_2 configuration) {
        helper = new SQLiteOpenHelper(configuration.context, configuration.name, null,
                configuration.callback.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                configuration.callback.onCreate(wrap(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion
                        + " was required but not found.");
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                configuration.callback.onOpen(wrap(db));
            }
        };
    }

    private synchronized i1.b_2 wrap(SQLiteDatabase db) {
        if (database == null || database.database != db) {
            database = new i1.b_2(db);
        }
        return database;
    }

    public i1.b_2 J() {
        return wrap(helper.getWritableDatabase());
    }
}
