/* Stand-in for Room's RoomOpenHelper: makes the tables on creation, and on open checks the
   identity hash and the schema before handing the database to the app. */
package e1;

import android.database.Cursor;

public class u_2 {
    public final int version;
    private final a_2 delegate;
    private final String identityHash;
    private final String legacyHash;

    public u_2(i_2 config, a_2 delegate, String identityHash, String legacyHash) {
        this.version = delegate.a;
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    public abstract static class a_2 {
        public final int a;

        public a_2(int version) {
            this.a = version;
        }

        public abstract void a(i1.b_2 db);

        public abstract void b(i1.b_2 db);

        public abstract void c();

        public abstract void d(i1.b_2 db);

        public abstract void e();

        public abstract void f(i1.b_2 db);

        public abstract b_2 g(i1.b_2 db);
    }

    public static class b_2 {
        public final boolean a;
        public final String b;

        public b_2(boolean isValid, String expectedFoundMsg) {
            this.a = isValid;
            this.b = expectedFoundMsg;
        }
    }

    public void onCreate(i1.b_2 db) {
        delegate.a(db);
        delegate.c();
    }

    /**
     * Runs the schema check in g on every open, unlike Room, which runs it only when
     * room_master_table is missing. If that table is missing here, the identity query throws
     * instead of falling back to that check.
     */
    public void onOpen(i1.b_2 db) {
        String found = null;
        try (Cursor cursor = db.L("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1")) {
            if (cursor.moveToFirst()) {
                found = cursor.getString(0);
            }
        }
        if (!identityHash.equals(found) && !legacyHash.equals(found)) {
            throw new IllegalStateException("Room cannot verify the data integrity. Looks like you've changed"
                    + " schema but forgot to update the version number.");
        }
        b_2 result = delegate.g(db);
        if (!result.a) {
            throw new IllegalStateException("Migration didn't properly handle: " + result.b);
        }
        delegate.d(db);
    }
}
