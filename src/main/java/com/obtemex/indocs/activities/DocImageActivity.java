/*
 * Shows the photos of one stored document one at a time in a PinchZoomImageView, starting at the
 * index passed in the intent. onCreate reads the doc id and queries the document on a background
 * thread. It then posts back through handler to set the title, split the stored URI text into
 * photoUris and draw the current photo with showPhoto. The zoom view's previous and next callbacks
 * move photoIndex within photoUris and redraw. An interstitial loads in parallel, and back or up
 * navigation closes the screen through it when it has loaded.
 */
package com.obtemex.indocs.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.u_2;

import com.obtemex.indocs.PinchZoomImageView;
import com.obtemex.indocs.R;
import com.obtemex.indocs.database.AppDatabase;

import app.docs.Doc;

import e.e_2;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import utils.DatabaseProvider;
import images.ImageLoader;

import v2.j_2;

public class DocImageActivity extends e_2{
    /**
     * Built with the no-argument constructor while the activity is constructed, so it is bound to
     * that thread's looper; runnables the loader thread posts here therefore touch the views on
     * that thread.
     */
    public Handler handler = new Handler();
    public AppDatabase database;
    public DocImageActivity context;
    public Doc doc;
    public List<String> photoUris; //Uris of the doc's photos
    /**
     * Kept within 0 to photoUris.size() - 1 by the previous and next callbacks below.
     */
    public int photoIndex; //Which photo to retrieve from the list above
    public PinchZoomImageView imageView;
    public String docTitle;
    /**
     * Reassigned in onCreate; the anonymous listeners and the static showPhoto calls use it to
     * reach this instance.
     */
    public DocImageActivity self = this;
    public e3.a_2 interstitialAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_image);
        self = this;
        context = this;
        // Masking isolates the night bits of uiMode, so only an explicit night setting applies the
        // dark colour.
        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            Objects.requireNonNull(u()).c(new ColorDrawable(a0.a_2.d_2.a(context, R.color.my_black)));
        }
        //Load the Ad
        e3.a_2.a(context, "ca-app-pub-0000000000000000/0000000000", new v2.e_2(new v2.e_2.a_2()), new LoadCallback(this) {
            @Override
            public void g(j_2 loadAdError) {
                // A failed load leaves the field null, which makes back and up navigation finish
                // directly.
                interstitialAd = null;
            }
            @Override
            public void i(Object loadedAd) {
                interstitialAd = (e3.a_2) loadedAd;
                interstitialAd.b(new ImageActivityCallback(this));
            }
        });
        //Get the intent and retrieve the items
        Intent intent = getIntent();
        // Missing extras fall back to 0, meaning doc id 0 and the first photo.
        final int docId = intent.getIntExtra("docId", 0);
        photoIndex = intent.getIntExtra("photoNumber", 0);
        database = DatabaseProvider.getDatabase(this);
        imageView = findViewById(R.id.docPinchZoomImageView);
        imageView.setInterfaces(new PinchZoomImageView.PinchZoomListener() {
            @Override
            public void onPreviousPhoto() {
                // At index 0 a previous gesture does nothing, so the index never goes negative.
                if (photoIndex > 0) {
                    photoIndex -= 1;
                    showPhoto(self, photoIndex);
                }
            }
            @Override
            public void onNextPhoto() {
                // With 3 photos and index 2, 2 < 2 fails, so a next gesture on the last photo does
                // nothing.
                if (photoIndex < photoUris.size() - 1) {
                    photoIndex += 1;
                    showPhoto(self, photoIndex);
                }
            }
        });
        //Get the doc from the Db on a background thread to avoid blocking the UI.
        final Runnable loader = new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread; doc and docTitle are both assigned before the
                // runnable below is queued, so it always reads them set.
                doc = database.getDocDao().findById(docId);
                docTitle = doc.docName; //get the title
                //Show the title and the current photo on the main thread
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        e.a_2 actionBar = u();
                        if (actionBar != null) {
                            actionBar.f();
                            actionBar.d();
                            TextView title = actionBar.a().findViewById(R.id.action_bar_title);
                            title.setText(docTitle);
                            actionBar.e(true);
                        }
                        photoUris = Arrays.asList(doc.docPhotoUriList.replaceAll("[\\[\\]\\  ]", "").split(","));
                        showPhoto(self, photoIndex);
                    }
                });
            }
        };
        // Starts the worker; the rest of onCreate returns without waiting for the query.
        new Thread(loader).start();
    }

    /**
     * The interstitial's load callback and its activity.
     */
    public static class LoadCallback extends u_2 {
        public final DocImageActivity activity;

        public LoadCallback(DocImageActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Static, so it takes the activity explicitly. The bitmap is loaded on the calling thread,
     * which is the main thread for every call in this class.
     */
    public static void showPhoto(DocImageActivity activity, int index) {
        Bitmap bitmap = ImageLoader.loadBitmap(activity.context, Uri.parse(activity.photoUris.get(index)));
        activity.imageView.setImageBitmap(bitmap);
        activity.imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onBackPressed() {
        // When an ad is held, the activity is finished from the listener's f or h callback rather
        // than through super.onBackPressed.
        if (interstitialAd != null) {
            interstitialAd.d(this);
            interstitialAd.b(new u_2() {
                @Override
                public void f() {
                    self.finish();
                }

                @Override
                public void h() {
                    self.finish();
                }
            });
        } else { //use the back button
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so the menu is shown with no entries.
        return true;
    }

    //Handle actionbar navigation menu
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar's up button; it uses the same ad-then-finish path as
        // onBackPressed.
        if (item.getItemId() == android.R.id.home) { //pressed on the back button
            //Show Interstitial here
            if (interstitialAd != null) {
                interstitialAd.d(this);
                interstitialAd.b(new u_2() {
                    @Override
                    public void f() {
                        self.finish();
                    }
                    @Override
                    public void h() {
                        self.finish();
                    }
                });
            } else {
                self.finish();
            }
            // Consumes the up event so the superclass does not also handle it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
