/*
 * Updates only the name and value of the Doc at position index in repo.docs, leaving its stored
 * photo list unchanged, then reloads and posts the list as the other tasks do.
 */
package app.docs;

import com.obtemex.indocs.activities.MainActivity;

import java.util.ArrayList;

public final class UpdateDocTask implements Runnable {
    public final DocRepository repo;
    public final int index;
    public final String docName;
    public final String docValue;
    
    public UpdateDocTask(DocRepository repository, int index, String name, String value) {
        this.repo = repository;
        this.index = index;
        this.docName = name;
        this.docValue = value;
    }
    
    @Override
    public final void run() {
        // The row is found through the docId held in the cached list, not by its position in the
        // table.
        int docId = this.repo.docs.get(this.index).docId;
        this.repo.database.getDocDao().updateDoc(docId, this.docName, this.docValue);
        this.repo.docs = this.repo.database.getDocDao().getAll();
        this.repo.uiHandler.post(() -> {
            ((MainActivity) this.repo.listener).updateDocumentList((ArrayList<Doc>) this.repo.docs);
        });
    }
}
