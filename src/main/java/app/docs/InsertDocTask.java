/*
 * Writes one Doc through insertDocs, replaces repo.docs with a fresh read of every row, and posts
 * it to the MainActivity listener on uiHandler.
 */
package app.docs;

import com.obtemex.indocs.activities.MainActivity;

import java.util.ArrayList;

public final class InsertDocTask implements Runnable {
    public final DocRepository repo;
    public final Doc doc;
    
    public InsertDocTask(DocRepository repository, Doc doc) {
        this.repo = repository;
        this.doc = doc;
    }
    
    @Override
    public final void run() {
        this.repo.database.getDocDao().insertDocs(this.doc);
        this.repo.docs = this.repo.database.getDocDao().getAll();
        // The lambda reads repo.docs at run time, and listener must be a MainActivity or the cast
        // fails.
        this.repo.uiHandler.post(() -> {
            ((MainActivity) this.repo.listener).updateDocumentList((ArrayList<Doc>) this.repo.docs);
        });
    }
}
