/* Stand-in for Room's entity insertion, deletion and update adapters. */
package e1;

import i1.f_2;

public abstract class k_2 extends x_2 {
    public k_2(t_2 database) {
        super(database);
    }

    public abstract void e(f_2 stmt, Object value);
}
