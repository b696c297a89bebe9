/* Stand-in for Room's RoomDatabase (androidx.room), under the shrunk name the app's code uses:
   opens the database through its open helper at first use and runs transactions on it. */
package e1;

import android.database.Cursor;

import i1.c_2;
import i1.f_2;

import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class t_2 {
    /** The open database, set by the open callback. */
    public volatile i1.b_2 a;
    /** The open helper that f() makes. */
    public c_2 c;
    /** Callbacks told when the database opens; none are added. */
    public List<Callback> f;

    public interface Callback {
        void a(i1.b_2 db);
    }

    public abstract c_2 f(i_2 config);

    public abstract o_2 e();

    /** Clears every table. */
    public abstract void d();

    public abstract Map<Class<?>, List<Class<?>>> i();

    public abstract Set<Class<? extends f1.a_2>> h();

    public abstract List g();

    public void init(i_2 config) {
        c = f(config);
    }

    /** Room's main-thread check; the app does its database work on its own threads. */
    public void a() {
    }

    /** Room's check against suspending transactions, which this app has none of. */
    public void b() {
    }

    public void c() {
        a();
        c.J().beginTransaction();
    }

    public void p() {
        c.J().setTransactionSuccessful();
    }

    public void l() {
        c.J().endTransaction();
    }

    public Cursor o(v_2 query) {
        a();
        return c.J().query(query);
    }

    public f_2 compileStatement(String sql) {
        a();
        return c.J().compileStatement(sql);
    }

    /** Sets up change tracking on an opened database; the app observes no tables. */
    public void m(i1.b_2 db) {
    }
}
