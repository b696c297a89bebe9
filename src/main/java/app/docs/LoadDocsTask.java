/*
 * Read-only task: replaces repo.docs with every stored Doc and posts that list to the MainActivity
 * listener on uiHandler; the cast fails if listener is not a MainActivity.
 */
package app.docs;

import com.obtemex.indocs.activities.MainActivity;

import java.util.ArrayList;

public final class LoadDocsTask implements Runnable {
    public final DocRepository repo;
    
    public LoadDocsTask(DocRepository repository) {
        this.repo = repository;
    }
    
    @Override
    public final void run() {
        this.repo.docs = this.repo.database.getDocDao().getAll();
        this.repo.uiHandler.post(() -> {
            ((MainActivity) this.repo.listener).updateDocumentList((ArrayList<Doc>) this.repo.docs);
        });
    }
}
