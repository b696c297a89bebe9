/*
 * Overwrites the name, value and photo list of the Doc at position index in repo.docs, then
 * reloads all docs and posts them to the MainActivity listener on uiHandler.
 */
package app.docs;

import com.obtemex.indocs.activities.MainActivity;

import java.util.ArrayList;

public final class UpdateDocPhotosTask implements Runnable {
    public final DocRepository repo;
    public final int index;
    public final String docName;
    public final String docValue;
    public final String docPhotoUriList;
    
    public UpdateDocPhotosTask(DocRepository repository, int index, String name, String value, String photoList) {
        this.repo = repository;
        this.index = index;
        this.docName = name;
        this.docValue = value;
        this.docPhotoUriList = photoList;
    }
    
    @Override
    public final void run() {
        // index is resolved against repo.docs when run() executes, so the list must already be
        // loaded and the position must be in range.
        int docId = this.repo.docs.get(this.index).docId;
        this.repo.database.getDocDao().updateDocWithPhotos(docId, this.docName, this.docValue, this.docPhotoUriList);
        this.repo.docs = this.repo.database.getDocDao().getAll();
        this.repo.uiHandler.post(() -> {
            ((MainActivity) this.repo.listener).updateDocumentList((ArrayList<Doc>) this.repo.docs);
        });
    }
}
