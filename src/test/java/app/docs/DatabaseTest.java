/*
 * Exercises DocRepository through its task runnables as the activities run them. Each test opens
 * MainActivity, runs a task on a new thread, waits with Launcher.settle, and then checks DAO rows
 * or the adapter's list. Positions given to update and delete tasks index that list, which is
 * sorted by name. Clearing DatabaseProvider's static field makes the next activity reopen the
 * database file, which shows that rows persist.
 */
package app.docs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteConstraintException;

import com.obtemex.indocs.AppTest;
import com.obtemex.indocs.Launcher;
import com.obtemex.indocs.activities.MainActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import utils.DatabaseProvider;

/** Documents are stored through the repository tasks as MainActivity and LoginActivity run them. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest extends AppTest {
    private MainActivity main;
    private DocRepository repo;

    @Before
    public void openList() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the activity's first load finish so repo and the adapter are filled before a test
        // changes them.
        Launcher.settle();
        repo = main.docRepository;
    }

    static Doc doc(int id, String name, String value, String photos) {
        Doc doc = new Doc();
        doc.docId = id;
        doc.docName = name;
        doc.docValue = value;
        doc.docPhotoUriList = photos;
        return doc;
    }

    /**
     * Starting the thread with new Thread gives it a Thread-N name, which is what settle waits for
     * before idling the main looper to deliver the list update.
     */
    private void run(Runnable task) {
        new Thread(task).start();
        Launcher.settle();
    }

    private List<Doc> listed() {
        return main.listAdapter.docs;
    }

    @Test
    public void savedDocumentsShowAgainAfterRestart() throws Exception {
        run(new InsertDocTask(repo, doc(7, "PASSPORT", "X123", "[]")));
        // Drops the cached database so the restarted activity opens it again from its file, as a
        // new process would.
        Launcher.reset(DatabaseProvider.class, "database", null);
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        Launcher.settle();
        assertEquals(1, restarted.listAdapter.docs.size());
        assertEquals("X123", restarted.listAdapter.docs.get(0).docValue);
    }

    @Test
    public void insertGivesNewIdForZeroAndKeepsOthers() {
        // Id 0 gets a generated id and an explicit id such as 42 is kept; the list order of A then
        // B follows the names.
        run(new InsertDocTask(repo, doc(0, "A", "1", null)));
        run(new AddDocTask(repo, doc(42, "B", "2", null)));
        assertEquals(2, listed().size());
        assertTrue(listed().get(0).docId > 0);
        assertEquals(42, listed().get(1).docId);
    }

    @Test
    public void editStoresNameValueAndPhotosKeepingOtherColumns() {
        Doc stored = doc(5, "A", "1", "[content://p/files/a.jpg]");
        stored.docGroup = "group";
        run(new InsertDocTask(repo, stored));
        // Position 0 is the only document, id 5. The checks below show the photo list and the
        // group staying untouched by this task.
        run(new UpdateDocTask(repo, 0, "B", "2"));
        Doc edited = repo.database.getDocDao().findById(5);
        assertEquals("B", edited.docName);
        assertEquals("2", edited.docValue);
        assertEquals("[content://p/files/a.jpg]", edited.docPhotoUriList);
        assertEquals("group", edited.docGroup);

        // This task also replaces the photo list, and the change reaches the adapter's list.
        run(new UpdateDocPhotosTask(repo, 0, "C", "3", "[]"));
        edited = repo.database.getDocDao().findById(5);
        assertEquals("C", edited.docName);
        assertEquals("[]", edited.docPhotoUriList);
        assertEquals("group", edited.docGroup);
        assertEquals("C", listed().get(0).docName);
    }

    @Test
    public void deleteRemovesTheRow() {
        run(new InsertDocTask(repo, doc(1, "A", "1", null)));
        run(new InsertDocTask(repo, doc(2, "B", "2", null)));
        // Position 0 is A (id 1) because the list is sorted by name, so B is what remains.
        run(new DeleteDocTask(repo, 0));
        assertNull(repo.database.getDocDao().findById(1));
        assertEquals(1, listed().size());
        assertEquals("B", listed().get(0).docName);
    }

    @Test
    public void nullsStayNull() {
        // Null text columns come back as null, not as empty strings.
        run(new InsertDocTask(repo, doc(3, null, null, null)));
        Doc stored = repo.database.getDocDao().findById(3);
        assertNull(stored.docName);
        assertNull(stored.docValue);
        assertNull(stored.docPhotoUriList);
    }

    @Test
    public void conflictingIdIsRefusedAndAFailedWriteLeavesNoPartialChange() {
        DocDao dao = repo.database.getDocDao();
        // Calls the DAO directly on the test thread with no task or settle.
        dao.insertDocs(doc(1, "A", "1", null));
        // The second document reuses id 1, so the batch throws; the document with id 2 is not kept
        // either, leaving one row unchanged.
        assertThrows(SQLiteConstraintException.class, () -> dao.insertDocs(doc(2, "B", "2", null), doc(1, "C", "3", null)));
        assertEquals(1, dao.getAll().size());
        assertEquals("A", dao.findById(1).docName);
    }
}
