/*
 * Builds the insert for one Doc: c() supplies the SQL and e() binds each field to its column's
 * placeholder, in order from id through docPhotoUriList.
 */
package app.docs;

import e1.k_2;
import e1.t_2;

import i1.f_2;

public final class InsertAdapter extends k_2 {
    public InsertAdapter(t_2 database) {
        super(database);
    }
    
    @Override
    public final String c() {
        // nullif turns a docId of 0 into NULL, so a new Doc with Java's default id 0 is not
        // inserted with id 0; OR ABORT stops the statement on any constraint violation.
        return "INSERT OR ABORT INTO `Doc` (`id`,`docName`,`docValue`,`docGroup`,`docType`,`docDate`,`docPhotoUriList`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }
    
    @Override
    public final void e(f_2 stmt, Object value) {
        Doc doc = (Doc) value;
        stmt.A(1, doc.docId);
        // Each text field goes through q when null and n otherwise, at indices 2 to 7; docId, a
        // primitive, is always bound with A.
        String text = doc.docName;
        if (text == null) {
            stmt.q(2);
        } else {
            stmt.n(2, text);
        }
        
        text = doc.docValue;
        if (text == null) {
            stmt.q(3);
        } else {
            stmt.n(3, text);
        }
        
        text = doc.docGroup;
        if (text == null) {
            stmt.q(4);
        } else {
            stmt.n(4, text);
        }
        
        text = doc.docType;
        if (text == null) {
            stmt.q(5);
        } else {
            stmt.n(5, text);
        }
        
        text = doc.docDate;
        if (text == null) {
            stmt.q(6);
        } else {
            stmt.n(6, text);
        }
        
        text = doc.docPhotoUriList;
        if (text == null) {
            stmt.q(7);
        } else {
            stmt.n(7, text);
        }
    }
}
