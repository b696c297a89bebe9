/*
 * Deletion statement for one Doc, matched only by docId; the other fields of the passed Doc are
 * ignored.
 */
package app.docs;

import e1.k_2;
import e1.t_2;

import i1.f_2;

public final class DeleteAdapter extends k_2 {
    public DeleteAdapter(t_2 database) {
        super(database);
    }
    
    @Override
    public final String c() {
        return "DELETE FROM `Doc` WHERE `id` = ?";
    }
    
    @Override
    public final void e(f_2 stmt, Object value) {
        stmt.A(1, ((Doc) value).docId);
    }
}
