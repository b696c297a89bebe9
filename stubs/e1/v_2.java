/* Stand-in for Room's RoomSQLiteQuery: a query and its arguments, bound by position. */
package e1;

import android.database.sqlite.SQLiteProgram;

public class v_2 {
    public final String sql;
    private Object[] args;

    private v_2(String sql, int argCount) {
        this.sql = sql;
        this.args = new Object[argCount + 1];
    }

    public static v_2 u(String sql, int argCount) {
        return new v_2(sql, argCount);
    }

    public void A(int index, long value) {
        args[index] = value;
    }

    public void bindTo(SQLiteProgram program) {
        for (int i = 1; i < args.length; i++) {
            if (args[i] == null) {
                program.bindNull(i);
            } else {
                program.bindLong(i, (Long) args[i]);
            }
        }
    }

    /** Releases the arguments. */
    public void v() {
        // Only clears the arguments, whereas Room puts the query back in a shared pool.
        args = new Object[args.length];
    }
}
