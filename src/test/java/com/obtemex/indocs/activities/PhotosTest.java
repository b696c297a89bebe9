/*
 * Checks photo handling in the new-document dialog, the expanded document card, the full-screen
 * DocImageActivity viewer and the clean-up at start, drawing real bitmaps in native graphics mode.
 * The helpers build a 40x20 picture with a red left half and write it as JPEG into the app's files
 * directory or a content URI. They inspect results by file size, decoded width or whether a pixel
 * is red. Camera and gallery apps are registered as intent filters on the shadow package manager,
 * and the started-for-result intent is answered with receiveResult, then settle. Photos are
 * content URIs under the provider path, mapped back to files by their last path segment.
 */
package com.obtemex.indocs.activities;

import static com.obtemex.indocs.Launcher.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.obtemex.indocs.AppTest;
import com.obtemex.indocs.Launcher;
import com.obtemex.indocs.PinchZoomImageView;
import com.obtemex.indocs.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Photos in the dialog, in the cards, in the viewer, and the clean-up at start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotosTest extends AppTest {
    /**
     * Prefix of the content URIs for the app's files. The last path segment is the file name
     * inside getFilesDir(), which file() relies on.
     */
    private static final String FILES = "content://com.obtemex.indocs.provider/files/";

    /** A 40x20 picture, its left half red and its right half blue. */
    static Bitmap picture() {
        // Fills blue, then clips to the left 20x20 square and fills red, so x 0 to 19 is red and x
        // 20 to 39 is blue.
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLUE);
        canvas.clipRect(0, 0, 20, 20);
        canvas.drawColor(Color.RED);
        return bitmap;
    }

    /**
     * try-with-resources closes the given stream even if compress throws, so callers always pass a
     * new stream.
     */
    static void write(Bitmap bitmap, OutputStream stream) throws IOException {
        try (stream) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        }
    }

    static File file(String name) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    }

    /** The file is picture() as the camera or gallery gave it, saved again at this JPEG quality. */
    static void assertSavedAt(int quality, Uri photo) throws IOException {
        // Re-encodes the same source picture at the given quality and compares byte counts with
        // the stored file. The check relies on the encoder giving the same size for the same input
        // and quality, and the tests use 85 for camera photos and 90 for gallery ones.
        ByteArrayOutputStream given = new ByteArrayOutputStream();
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        write(picture(), given);
        BitmapFactory.decodeByteArray(given.toByteArray(), 0, given.size()).compress(Bitmap.CompressFormat.JPEG, quality, saved);
        assertEquals(saved.size(), file(photo.getLastPathSegment()).length());
    }

    /**
     * Loose thresholds, red above 200 and blue below 60, let a pixel survive JPEG colour drift.
     */
    static boolean red(int pixel) {
        return Color.red(pixel) > 200 && Color.blue(pixel) < 60;
    }

    /**
     * Assumes the view holds a BitmapDrawable; any other drawable fails with a ClassCastException.
     */
    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Installs an app that answers this action. */
    static void offerApp(String action, String scheme) throws Exception {
        // Registers an activity for the action with the default category, which implicit activity
        // intents need to match, plus an optional data scheme, so the app's intent can resolve to
        // a handler.
        PackageManager manager = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName app = new ComponentName("photo.app", "photo.app." + action);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        shadowOf(manager).addActivityIfNotPresent(app);
        shadowOf(manager).addIntentFilterForActivity(app, filter);
    }

    static void swipe(View view, float fromX, float toX) {
        // One finger moves along y=10 from fromX to toX through the midpoint over 20 ms. Equal
        // ends make a tap, e.g. 50 to 50 in the card test.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, toX, 10, 0));
        Launcher.settle();
    }

    /** Takes a photo with the camera app; the new one shows. */
    static Uri takePhoto(MainActivity main) throws IOException {
        // Reads the capture intent's EXTRA_OUTPUT URI, writes picture() there through the content
        // resolver, and then delivers RESULT_OK with no data, as a camera app would.
        click(main.dialogView, R.id.cameraBtn);
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        write(picture(), main.getContentResolver().openOutputStream(output));
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
        Launcher.settle();
        return output;
    }

    @Test
    public void dialogPhotosAreTakenPickedRotatedBrowsedAndDeleted() throws Exception {
        MainActivity main = DocumentListTest.openList();
        click(main, R.id.newDocumentBtn);
        click(main.dialogView, R.id.attachImageButton);
        assertEquals(View.VISIBLE, view(main.dialogView, R.id.addPhotoConstraintLayout).getVisibility());
        // Before the camera feature is declared, the camera button only toasts. The feature and a
        // capture app are added next.
        click(main.dialogView, R.id.cameraBtn);
        assertEquals(string(R.string.no_camera_device), ShadowToast.getTextOfLatestToast());

        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        offerApp(MediaStore.ACTION_IMAGE_CAPTURE, null);
        Uri first = takePhoto(main);
        assertTrue(first.toString().startsWith(FILES));
        // The camera photo is stored under the provider path at JPEG quality 85, and both the
        // saved and the shown bitmaps are 40 wide.
        assertSavedAt(85, first);
        Bitmap saved = BitmapFactory.decodeFile(file(first.getLastPathSegment()).getPath());
        assertEquals(40, saved.getWidth());
        assertEquals(40, shown(main.photoImageView).getWidth());

        // Rotating right turns 40x20 into 20x40 and moves the red half to the top, so (10, 5) is
        // red. Two left turns then put it at the bottom, where (10, 35) is red.
        click(main.dialogView, R.id.rotateRightBtn);
        saved = BitmapFactory.decodeFile(file(first.getLastPathSegment()).getPath());
        assertEquals(20, saved.getWidth());
        assertTrue(red(saved.getPixel(10, 5)));
        assertTrue(red(shown(main.photoImageView).getPixel(10, 5)));
        click(main.dialogView, R.id.rotateLeftBtn);
        click(main.dialogView, R.id.rotateLeftBtn);
        assertTrue(red(BitmapFactory.decodeFile(file(first.getLastPathSegment()).getPath()).getPixel(10, 35)));

        // The gallery source is written into files under its own name, so its provider URI
        // resolves to it.
        write(picture(), new FileOutputStream(file("picked.jpg")));
        offerApp(Intent.ACTION_PICK, "content");
        // Adding another photo switches the dialog to Photo 2 and offers a way back to the
        // existing photos.
        click(main.dialogView, R.id.addMorePhotoImageButton);
        assertEquals("Photo 2", text(main.dialogView, R.id.photoNumberTextView));
        assertEquals(View.VISIBLE, view(main.dialogView, R.id.returnToPhotosBtn).getVisibility());
        click(main.dialogView, R.id.galleryBtn);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Thread.sleep(1000);
        // The gallery result carries the picked URI as its data. The new entry becomes the current
        // photo, and its stored file is checked at quality 90.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(FILES + "picked.jpg")));
        Launcher.settle();
        assertEquals(2, main.photoUris.size());
        Uri second = main.photoUris.get(1);
        assertEquals(second, main.photoUri);
        assertSavedAt(90, second);
        // A cancelled capture adds nothing, and the navigation buttons stay hidden until
        // returnToPhotosBtn brings back the second photo.
        click(main.dialogView, R.id.addMorePhotoImageButton);
        click(main.dialogView, R.id.cameraBtn);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, view(main.dialogView, R.id.photoNavigationBtnsConstraint).getVisibility());
        click(main.dialogView, R.id.returnToPhotosBtn);
        assertEquals(second, main.photoUri);
        assertEquals(View.VISIBLE, view(main.dialogView, R.id.pictureScrollView).getVisibility());

        // Browsing stops at the ends: on the first photo the previous button hides.
        click(main.dialogView, R.id.previousPhotoImageButton);
        assertEquals(first, main.photoUri);
        assertEquals(View.GONE, view(main.dialogView, R.id.previousPhotoImageButton).getVisibility());
        click(main.dialogView, R.id.nextPhotoImageButton);
        assertEquals(second, main.photoUri);
        // Deleting the current photo removes its file at once and falls back to the first photo.
        click(main.dialogView, R.id.deletePhotoImageButton);
        assertFalse(file(second.getLastPathSegment()).exists());
        assertEquals(first, main.photoUri);

        type(main.dialogView, R.id.newDocNameTxt, "car");
        click(main.dialogView, R.id.newDocAddBtn);
        // The saved document holds its photo list as a bracketed string, e.g. one URI inside
        // brackets, and the file stays.
        assertEquals("[" + first + "]", main.docRepository.docs.get(0).docPhotoUriList);
        assertTrue(file(first.getLastPathSegment()).exists());

        click(main, R.id.newDocumentBtn);
        click(main.dialogView, R.id.attachImageButton);
        assertEquals(View.VISIBLE, view(main.dialogView, R.id.addPhotoConstraintLayout).getVisibility());
        Thread.sleep(1000);
        // A photo taken in a dialog that is then cancelled must be deleted, while the saved
        // document's photo stays.
        Uri dropped = takePhoto(main);
        click(main.dialogView, R.id.newDocCancelBtn);
        assertFalse(file(dropped.getLastPathSegment()).exists());
        assertTrue(file(first.getLastPathSegment()).exists());

        // Deleting a saved photo during an edit that is then cancelled must keep its file.
        DocumentListTest.card(main, 0).performClick();
        Launcher.settle();
        click(DocumentListTest.card(main, 0), R.id.editButton);
        click(main.dialogView, R.id.deletePhotoImageButton);
        click(main.dialogView, R.id.newDocCancelBtn);
        assertTrue(file(first.getLastPathSegment()).exists());
    }

    /** Stores a red-left picture as a.jpg and a blue one as b.jpg, and a document listing both. */
    static MainActivity openCardWithTwoPhotos() throws IOException {
        // a.jpg is picture() and b.jpg is plain blue, so red() on the left of the shown bitmap
        // tells which photo is on screen. The photo list uses the same bracketed form the app
        // saves.
        write(picture(), new FileOutputStream(file("a.jpg")));
        Bitmap blue = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        write(blue, new FileOutputStream(file("b.jpg")));
        return DocumentListTest.openList("CAR", "", "[" + FILES + "a.jpg, " + FILES + "b.jpg]");
    }

    @Test
    public void expandedCardBrowsesItsPhotosAndOpensTheViewer() throws Exception {
        MainActivity main = openCardWithTwoPhotos();
        DocumentListTest.card(main, 0).performClick();
        Launcher.settle();
        View card = DocumentListTest.card(main, 0);
        // Pixel (5, 10) lies in the red half of a.jpg and is blue in b.jpg. The card is looked up
        // again after each change rather than reused.
        assertTrue(red(shown((ImageView) view(card, R.id.docPhotoImageView)).getPixel(5, 10)));
        assertEquals(View.GONE, view(card, R.id.previousPhotoDocImageButton).getVisibility());
        click(card, R.id.nextPhotoDocImageButton);
        card = DocumentListTest.card(main, 0);
        assertFalse(red(shown((ImageView) view(card, R.id.docPhotoImageView)).getPixel(5, 10)));
        assertEquals(View.GONE, view(card, R.id.nextPhotoDocImageButton).getVisibility());
        // After next moved to photo 1, swiping right from 10 to 200 goes back to index 0 and
        // swiping left from 200 to 10 returns to index 1.
        swipe(view(card, R.id.docPhotoImageView), 10, 200);
        card = DocumentListTest.card(main, 0);
        assertEquals(0, main.listAdapter.photoIndex);
        swipe(view(card, R.id.docPhotoImageView), 200, 10);
        card = DocumentListTest.card(main, 0);
        assertEquals(1, main.listAdapter.photoIndex);

        // A tap opens DocImageActivity with the document id and the current photo index 1.
        swipe(view(card, R.id.docPhotoImageView), 50, 50);
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(DocImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(main.docRepository.docs.get(0).docId, viewer.getIntExtra("docId", -1));
        assertEquals(1, viewer.getIntExtra("photoNumber", -1));
    }

    @Test
    public void viewerShowsZoomsAndSwipesThePhotosAndCloses() throws Exception {
        MainActivity main = openCardWithTwoPhotos();
        // Only the document id is passed. The viewer starts on the red photo and titles its custom
        // action bar with the document name.
        Intent intent = new Intent(main, DocImageActivity.class).putExtra("docId", main.docRepository.docs.get(0).docId);
        DocImageActivity viewer = (DocImageActivity) Launcher.start(intent);
        assertEquals("CAR", text(viewer.getActionBar().getCustomView(), R.id.action_bar_title));
        PinchZoomImageView photo = viewer.findViewById(R.id.docPinchZoomImageView);
        assertTrue(red(shown(photo).getPixel(5, 10)));
        swipe(photo, 200, 10);
        assertFalse(red(shown(photo).getPixel(5, 10)));
        swipe(photo, 10, 200);
        assertTrue(red(shown(photo).getPixel(5, 10)));

        // Two pointers start at x 100, 200 px apart vertically, and the pointer-down action
        // carries index 1 in bits 8 and up. Moving the second pointer to y 500 and then 800 widens
        // the gap to 700, and the view must scale past 1.5.
        long time = SystemClock.uptimeMillis();
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[1].id = 1;
        at[0].x = at[1].x = 100;
        at[0].y = 100;
        at[1].y = 300;
        photo.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        for (int y : new int[] {500, 800}) {
            at[1].y = y;
            photo.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        assertTrue(photo.getScaleX() > 1.5f);

        // Both the up button and back must finish the viewer, so a second start checks back on its
        // own.
        shadowOf(viewer).clickMenuItem(android.R.id.home);
        assertTrue(viewer.isFinishing());
        viewer = (DocImageActivity) Launcher.start(intent);
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void startDeletesPhotoFilesThatNoDocumentLists() throws Exception {
        // At start, files in getFilesDir() that no document lists must go: a.jpg and b.jpg are
        // listed and kept, while gone.jpg is not listed and is deleted.
        openCardWithTwoPhotos();
        write(picture(), new FileOutputStream(file("gone.jpg")));
        Launcher.launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        assertTrue(file("a.jpg").exists());
        assertTrue(file("b.jpg").exists());
        assertFalse(file("gone.jpg").exists());
    }
}
