/*
 * Contract for reading and writing Doc rows; DocDao_Impl implements every method with blocking
 * calls on the caller's thread.
 */
package app.docs;

import java.util.List;

public interface DocDao {
    /**
     // CREATE //
     */
    void insertDocs(Doc... docs);
    
    /**
     // READ //
     */
    List<Doc> getAll();
    
    /**
     * Returns null when no row has that id.
     */
    Doc findById(int docId);
    
    /**
     // UPDATE //
     */
    void updateDoc(int id, String name, String value);
    
    void updateDocWithPhotos(int id, String name, String value, String photoList);
    
    /**
     // DELETE //
     */
    void deleteDoc(Doc doc);
}
