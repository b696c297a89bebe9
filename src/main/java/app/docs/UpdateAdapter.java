/*
 * Supplies the SQL that updateDoc binds: name at 1, value at 2, id at 3.
 */
package app.docs;

import e1.t_2;
import e1.x_2;

public final class UpdateAdapter extends x_2 {
    public UpdateAdapter(t_2 database) {
        super(database);
    }
    
    @Override
    public final String c() {
        return "UPDATE Doc SET docName =?, docValue =? WHERE id=?";
    }
}
