/*
 * Mutable row of the Doc table; docId maps to the column named id.
 */
package app.docs;

public final class Doc {
    public int docId;

    public String docName;

    public String docValue;

    public String docGroup;

    public String docType;
    
    public String docDate;
    
    public String docPhotoUriList;
}
