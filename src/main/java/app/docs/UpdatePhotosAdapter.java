/*
 * Supplies the SQL for updateDocWithPhotos: name at 1, value at 2, photo list at 3, id at 4; other
 * columns stay unchanged.
 */
package app.docs;

import e1.t_2;
import e1.x_2;

public final class UpdatePhotosAdapter extends x_2 {
    public UpdatePhotosAdapter(t_2 database) {
        super(database);
    }
    
    @Override
    public final String c() {
        return "UPDATE Doc SET docName =?, docValue =?, docPhotoUriList =?  WHERE id=?";
    }
}
