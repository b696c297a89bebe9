/*
 * Drives MainActivity as a user would. Documents are inserted straight through the DAO before the
 * activity starts. Cards are then found by position inside the recycler view and tapped, and
 * dialogs are answered through ShadowAlertDialog. Results are checked on views, the repository,
 * the clipboard, toasts and started intents. Card positions follow the list's order by name, or
 * the filtered list while a search is open.
 */
package com.obtemex.indocs.activities;

import static com.obtemex.indocs.Launcher.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import app.docs.Doc;
import app.docs.DocDao;

import com.obtemex.indocs.AppTest;
import com.obtemex.indocs.Launcher;
import com.obtemex.indocs.R;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import utils.DatabaseProvider;

/** The document list, driven through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class DocumentListTest extends AppTest {
    /** Stores documents given as name, value, photo list, then opens the list. */
    static MainActivity openList(String... docs) {
        // Opened on the test thread before the activity exists, so the activity's first load sees
        // these rows.
        DocDao dao = DatabaseProvider.getDatabase(RuntimeEnvironment.getApplication()).getDocDao();
        // Arguments come in threes; a count that is not a multiple of 3 throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < docs.length; i += 3) {
            // docId stays 0, so each row gets a generated id.
            Doc doc = new Doc();
            doc.docName = docs[i];
            doc.docValue = docs[i + 1];
            doc.docPhotoUriList = docs[i + 2];
            dao.insertDocs(doc);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Launcher.settle();
        return main;
    }

    static View card(MainActivity main, int position) {
        ViewGroup list = main.findViewById(R.id.documentsRecyclerView);
        // The recycler view's first child holds the cards, so position indexes that inner group.
        return ((ViewGroup) list.getChildAt(0)).getChildAt(position);
    }

    static int cardCount(MainActivity main) {
        // Counts the children of the same inner group, so it reflects the cards shown after
        // filtering.
        return ((ViewGroup) ((ViewGroup) main.findViewById(R.id.documentsRecyclerView)).getChildAt(0)).getChildCount();
    }

    static Intent shared(MainActivity main) {
        // Takes the next started intent off the queue, so each share must be read once and in
        // order.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(string(R.string.share_with), chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser carries the real share intent as its EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void cardsAreOrderedByNameAndATapExpandsOrCollapsesOne() {
        // VISA is inserted before ID, yet the cards come out ID then VISA, sorted by name.
        MainActivity main = openList("VISA", "4111", "[]", "ID", "77", "[]");
        assertEquals(2, cardCount(main));
        assertEquals("ID", text(card(main, 0), R.id.documentName));
        assertEquals("VISA", text(card(main, 1), R.id.documentName));
        assertEquals(View.GONE, card(main, 1).findViewById(R.id.documentValue).getVisibility());

        // Tapping card 0 and then card 1 leaves only card 1 open, so expanding one card collapses
        // the other.
        card(main, 0).performClick();
        card(main, 1).performClick();
        Launcher.settle();
        assertEquals(View.GONE, card(main, 0).findViewById(R.id.documentValue).getVisibility());
        assertEquals(View.INVISIBLE, card(main, 0).findViewById(R.id.editButton).getVisibility());
        assertEquals("4111", text(card(main, 1), R.id.documentValue));
        assertEquals(View.VISIBLE, card(main, 1).findViewById(R.id.documentValue).getVisibility());
        assertEquals(View.VISIBLE, card(main, 1).findViewById(R.id.editButton).getVisibility());
        // A second tap on the open card collapses it; its edit button becomes INVISIBLE, keeping
        // its space, not GONE.
        card(main, 1).performClick();
        Launcher.settle();
        assertEquals(View.GONE, card(main, 1).findViewById(R.id.documentValue).getVisibility());
        assertEquals(View.INVISIBLE, card(main, 1).findViewById(R.id.editButton).getVisibility());
    }

    @Test
    public void addingChecksTheFieldsAndStoresTheNameInCapitals() {
        MainActivity main = openList();
        click(main, R.id.newDocumentBtn);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Pressing add with both fields empty sets an error on each field and keeps the dialog
        // open.
        click(main.dialogView, R.id.newDocAddBtn);
        assertEquals(string(R.string.errorTypeAName), ((EditText) main.dialogView.findViewById(R.id.newDocNameTxt)).getError());
        assertEquals(string(R.string.errorTypeAValue), ((EditText) main.dialogView.findViewById(R.id.newDocValueTxt)).getError());
        assertTrue(dialog.isShowing());

        type(main.dialogView, R.id.newDocNameTxt, "passport");
        // With only the name filled, the dialog still stays open.
        click(main.dialogView, R.id.newDocAddBtn);
        assertTrue(dialog.isShowing());
        type(main.dialogView, R.id.newDocValueTxt, "X123");
        click(main.dialogView, R.id.newDocAddBtn);
        assertFalse(dialog.isShowing());
        // The typed "passport" is stored and shown as "PASSPORT".
        assertEquals("PASSPORT", text(card(main, 0), R.id.documentName));
        assertEquals("X123", main.docRepository.docs.get(0).docValue);

        click(main, R.id.newDocumentBtn);
        // Cancel closes the second dialog and adds no card.
        click(main.dialogView, R.id.newDocCancelBtn);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(1, cardCount(main));
    }

    @Test
    public void editingStoresTheChange() {
        MainActivity main = openList("ID", "77", "[]");
        // The card is expanded first, because its edit button shows only then.
        card(main, 0).performClick();
        Launcher.settle();
        click(card(main, 0), R.id.editButton);
        // The edit dialog reuses the add dialog's fields, filled with the document's current name
        // and value.
        assertEquals("ID", text(main.dialogView, R.id.newDocNameTxt));
        assertEquals("77", text(main.dialogView, R.id.newDocValueTxt));
        type(main.dialogView, R.id.newDocValueTxt, "78");
        click(main.dialogView, R.id.newDocAddBtn);
        assertEquals("78", main.docRepository.docs.get(0).docValue);
        // Expanding again shows the stored value 78 on the card.
        card(main, 0).performClick();
        Launcher.settle();
        assertEquals("78", text(card(main, 0), R.id.documentValue));
    }

    @Test
    public void deleteAsksThenRemovesTheDocumentAndItsPhotos() throws Exception {
        // A real a.jpg in the files directory matches the last segment of the first document's
        // photo URI, so its removal can be seen.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "a.jpg");
        assertTrue(photo.createNewFile());
        MainActivity main = openList("ID", "77", "[content://com.obtemex.indocs.provider/files/a.jpg]", "Z", "1", "[]");
        card(main, 0).performClick();
        Launcher.settle();
        click(card(main, 0), R.id.deleteButton);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(string(R.string.delete_dialog_msg), shadowOf(ask).getMessage().toString());
        // The negative button leaves both documents in place.
        press(ask, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, cardCount(main));

        click(card(main, 0), R.id.deleteButton);
        // The positive button deletes on a background thread, and press settles until that thread
        // ends.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, cardCount(main));
        // The card now at position 0 is Z and is collapsed, so the deleted card's open state did
        // not carry over to it.
        assertEquals(View.GONE, card(main, 0).findViewById(R.id.documentValue).getVisibility());
        assertEquals(1, main.docRepository.database.getDocDao().getAll().size());
        // The photo of the deleted document is gone from the files directory.
        assertFalse(photo.exists());
    }

    @Test
    public void copyPutsTheValueOnTheClipboardUnlessEmpty() {
        // A sorts before B, so card 0 holds the empty value and card 1 holds "secret".
        MainActivity main = openList("A", "", "[]", "B", "secret", "[]");
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        card(main, 0).performClick();
        Launcher.settle();
        click(card(main, 0), R.id.copyBtn);
        // An empty value leaves the clipboard untouched and shows no toast.
        assertFalse(clipboard.hasPrimaryClip());
        assertNull(ShadowToast.getLatestToast());

        card(main, 1).performClick();
        Launcher.settle();
        click(card(main, 1), R.id.copyBtn);
        assertEquals("secret", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(string(R.string.copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTextOrPhotos() {
        // Three cases: a name alone when the value is empty, "name: value" as text/plain, and
        // image/jpeg with streams when photos are listed.
        MainActivity main = openList("A", "", "[]", "B", "7", "[]",
                "C", "8", "[content://com.obtemex.indocs.provider/files/a.jpg, content://com.obtemex.indocs.provider/files/b.jpg]");
        // Share works on a collapsed card; A's empty value leaves the name alone as the text.
        click(card(main, 0), R.id.shareDocBtn);
        assertEquals("A", shared(main).getStringExtra(Intent.EXTRA_TEXT));
        click(card(main, 1), R.id.shareDocBtn);
        Intent text = shared(main);
        assertEquals("text/plain", text.getType());
        assertEquals("B: 7", text.getStringExtra(Intent.EXTRA_TEXT));

        click(card(main, 2), R.id.shareDocBtn);
        Intent photos = shared(main);
        assertEquals("image/jpeg", photos.getType());
        assertEquals("C: 8", photos.getStringExtra(Intent.EXTRA_TEXT));
        // The photo list is split into URIs in order, with the space after the comma dropped, so
        // index 1 is exactly b.jpg.
        ArrayList<Uri> streams = photos.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(Uri.parse("content://com.obtemex.indocs.provider/files/b.jpg"), streams.get(1));
    }

    @Test
    public void searchFiltersAndBackClosesSearchThenTheCardThenLeaves() {
        MainActivity main = openList("PASSPORT", "X1", "[]", "VISA", "4111", "[]");
        SearchView search = main.searchView;
        search.setIconified(false);
        // With submit false the list filters as the query changes, without a search being
        // submitted.
        search.setQuery("pass", false);
        assertEquals(1, cardCount(main));
        assertEquals("PASSPORT", text(card(main, 0), R.id.documentName));
        // The search also matches values and ignores case: "x1" finds PASSPORT through its value
        // X1.
        search.setQuery("x1", false);
        assertEquals(1, cardCount(main));
        // "41" matches only VISA's value 4111.
        search.setQuery("41", false);
        assertEquals("VISA", text(card(main, 0), R.id.documentName));

        // Back works in layers: the first press closes the search and brings both cards back.
        main.onBackPressed();
        assertTrue(search.isIconified());
        assertEquals(2, cardCount(main));
        card(main, 0).performClick();
        Launcher.settle();
        // With the search closed, back collapses the open card instead of leaving.
        main.onBackPressed();
        Launcher.settle();
        assertEquals(View.GONE, card(main, 0).findViewById(R.id.documentValue).getVisibility());
        assertFalse(main.isFinishing());
        // Only when nothing is open does back finish the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aFoundCardActsOnItsOwnDocument() {
        // VISA is at position 1 in the full list but at 0 once "41" filters it.
        MainActivity main = openList("PASSPORT", "X1", "[]", "VISA", "4111", "[]");
        main.searchView.setIconified(false);
        main.searchView.setQuery("41", false);
        card(main, 0).performClick();
        Launcher.settle();
        click(card(main, 0), R.id.copyBtn);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy gives 4111, so the filtered card acts on VISA and not on PASSPORT, which sits at
        // full-list position 0.
        assertEquals("4111", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(card(main, 0), R.id.deleteButton);
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // Deleting from the filtered card removes VISA and keeps PASSPORT.
        assertEquals(1, main.docRepository.docs.size());
        assertEquals("PASSPORT", main.docRepository.docs.get(0).docName);
    }
}
