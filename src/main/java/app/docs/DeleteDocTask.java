/*
 * Deletes the Doc at position index in repo.docs. It first passes the URIs from the Doc's photo
 * list to ImageLoader.deleteImages, then deletes the row, then reloads the list and posts it to
 * the MainActivity listener on uiHandler.
 */
package app.docs;

import android.net.Uri;

import com.obtemex.indocs.activities.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import images.ImageLoader;

public final class DeleteDocTask implements Runnable {
    public final DocRepository repo;
    public final int index;
    
    public DeleteDocTask(DocRepository repository, int index) {
        this.repo = repository;
        this.index = index;
    }
    
    @Override
    public final void run() {
        String listAsString = this.repo.docs.get(this.index).docPhotoUriList;
        
        // Values of five characters or fewer, such as "[]", count as having no photos, so no
        // images are deleted.
        if (listAsString != null && listAsString.length() > 5) {
            // Brackets and spaces are stripped before splitting on commas, so "[a, b]" yields the
            // items "a" and "b".
            List<String> itemsList = Arrays.asList(listAsString.replaceAll("[\\[\\]\\  ]", "").split(","));
            
            ArrayList<Uri> uriList = new ArrayList<>();
            
            for (String uriAsString: itemsList) {
                uriList.add(Uri.parse(uriAsString));
            }
            
            ImageLoader.deleteImages(this.repo.context, uriList);
        }
        
        // repo.docs still holds the list from before the delete, so index picks the same Doc as
        // above.
        this.repo.database.getDocDao().deleteDoc(this.repo.docs.get(this.index));
        this.repo.docs = this.repo.database.getDocDao().getAll();
        
        this.repo.uiHandler.post(() -> {
            ((MainActivity) this.repo.listener).updateDocumentList((ArrayList<Doc>) this.repo.docs);
        });
    }
}
