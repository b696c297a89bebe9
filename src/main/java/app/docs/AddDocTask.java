/*
 * Inserts one Doc, then reloads the whole table into repo.docs and posts that list to the
 * MainActivity listener on uiHandler.
 */
package app.docs;

import com.obtemex.indocs.activities.MainActivity;

import java.util.ArrayList;

public final class AddDocTask implements Runnable {
    public final DocRepository repo;
    public final Doc doc;
    
    public AddDocTask(DocRepository repository, Doc doc) {
        this.repo = repository;
        this.doc = doc;
    }
    
    @Override
    public final void run() {
        this.repo.database.getDocDao().insertDocs(this.doc);
        this.repo.docs = this.repo.database.getDocDao().getAll();
        // The posted lambda reads repo.docs when it runs, not when it is posted, so it shows the
        // list assigned last.
        this.repo.uiHandler.post(() -> {
            ((MainActivity) this.repo.listener).updateDocumentList((ArrayList<Doc>) this.repo.docs);
        });
    }
}
