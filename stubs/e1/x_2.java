/* Stand-in for Room's SharedSQLiteStatement: one compiled statement, shared while no other
   thread holds it. */
package e1;

import i1.f_2;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class x_2 {
    public final t_2 database;
    private final AtomicBoolean lock = new AtomicBoolean(false);
    private volatile f_2 statement;

    public x_2(t_2 database) {
        this.database = database;
    }

    public abstract String c();

    public f_2 a() {
        database.a();
        if (!lock.compareAndSet(false, true)) {
            return database.compileStatement(c());
        }
        if (statement == null) {
            statement = database.compileStatement(c());
        }
        return statement;
    }

    public void d(f_2 stmt) {
        if (stmt == statement) {
            lock.set(false);
        }
    }
}
