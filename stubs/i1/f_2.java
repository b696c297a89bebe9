/* Stand-in for SupportSQLiteStatement (androidx.sqlite): binds by position, over SQLiteStatement. */
package i1;

import android.database.sqlite.SQLiteStatement;

public final class f_2 {
    private final SQLiteStatement statement;

    public f_2(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void A(int index, long value) {
        statement.bindLong(index, value);
    }

    public void n(int index, String value) {
        statement.bindString(index, value);
    }

    public void q(int index) {
        statement.bindNull(index);
    }

    public long K() {
        return statement.executeInsert();
    }

    public int o() {
        return statement.executeUpdateDelete();
    }
}
