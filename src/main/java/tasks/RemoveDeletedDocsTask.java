/*
 * Collects the file name of each photo URI in each stored document, then deletes each .jpg in the
 * app's files directory whose name is not among them.
 */
package tasks;

import android.content.Context;
import android.net.Uri;

import app.docs.Doc;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import utils.DatabaseProvider;

/**
 * Deletes the photo files in the app's files that no saved document lists, such as those of
 * deleted documents.
 */
public final class RemoveDeletedDocsTask {
    public final Context context;

    public RemoveDeletedDocsTask(Context context) {
        this.context = context;
    }

    public void removeUnlistedPhotos() {
        Set<String> listed = new HashSet<>();
        for (Doc doc : DatabaseProvider.getDatabase(context).getDocDao().getAll()) {
            // Lists of five characters or fewer, such as "[]", are skipped as holding no URI.
            if (doc.docPhotoUriList != null && doc.docPhotoUriList.length() > 5) {
                for (String uri : doc.docPhotoUriList.replaceAll("[\\[\\]\\  ]", "").split(",")) {
                    listed.add(Uri.parse(uri).getLastPathSegment());
                }
            }
        }
        // Only .jpg names can be deleted; other files in the directory stay.
        for (File file : context.getFilesDir().listFiles((dir, name) -> name.endsWith(".jpg"))) {
            if (!listed.contains(file.getName())) {
                file.delete();
            }
        }
    }
}
