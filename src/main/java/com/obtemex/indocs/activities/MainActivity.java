/*
 * Runs the main screen of a document list app: it loads saved documents into a RecyclerView
 * through DocRepository, filters them from the search box, and opens a dialog to create or edit a
 * document with a name, a value and any number of photos. The dialog works on shared fields
 * (dialogView, photoUri, photoUris, photoName, photoState, editingExisting), which
 * startNewDocument resets and which the camera and gallery results, showPhotoAt and
 * setPhotoPanelState then read and change, so the dialog must be open before those run. Photos
 * come from the camera (request 200) or the gallery (request 100) and are written under the app's
 * files directory by ImageLoader. The text of the URI list is saved by a background task. onCreate
 * also starts the ads SDK, shows an optional promotion dialog, loads a banner whose callbacks hide
 * the loading screen, and wires a side drawer with a theme switch, while saves count toward a
 * rating prompt.
 */
package com.obtemex.indocs.activities;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b3.h2_2;
import b3.i2_2;
import b3.k2_2;
import b3.l2_2;
import b3.m_2;

import c4.ds;
import c4.m00;
import c4.q80;
import c4.uq;
import c4.y80;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.obtemex.indocs.R;

import e.e_2;
import e.g_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import v2.j_2;

import ui.docs.DocumentAdapter;

import app.docs.AddDocTask;
import app.docs.Doc;
import app.docs.DocRepository;
import app.docs.InsertDocTask;
import app.docs.LoadDocsTask;
import app.docs.UpdateDocPhotosTask;
import app.docs.UpdateDocTask;

import images.ImageLoader;

import promo.PromoButtonListener;
import promo.PromoChecker;
import promo.PromoCloseListener;
import promo.PromoDismissListener;
import promo.PromoInfo;

import rating.AppUseCounter;
import rating.RatingPrompt;

import theme.ThemeManager;

/**
 * Both listener interfaces are implemented by this activity itself, which is handed as the
 * listener to DocumentAdapter in the constructor and to DocRepository in onCreate.
 */
public class MainActivity extends e_2 implements DocRepository.Listener, DocumentAdapter.ActionListener {

    /**
     * Covers the screen from onCreate until one of the banner's ad callbacks hides it.
     */
    public ConstraintLayout loadingLayout;
    public ProgressBar progressBar;


    public static final int DEFAULT_CODE = 0;
    /**
     * appContext, mainActivity and hostContext all hold this activity; the anonymous listeners
     * below use them in place of MainActivity.this.
     */
    public MainActivity appContext = this;
    public MainActivity mainActivity = this;
    /**
     * True while the open dialog edits a stored document; set from startNewDocument's index (below
     * 999) and read by the delete and cancel buttons to decide whether photo files may be removed.
     */
    public boolean editingExisting;
    public MainActivity hostContext;
    public RecyclerView documentsList;
    public Button newDocumentButton;
    /**
     * photoName is the base file name, without .jpg, that ImageLoader.saveBitmap is given;
     * photoUri is the photo being shown or just captured. Both are reset when a dialog opens and
     * after a save.
     */
    public String photoName;
    public Uri photoUri;

    public DocumentAdapter listAdapter;
    /**
     * URIs of the photos attached in the open dialog, in the order added; showPhotoAt moves within
     * it by index and saving stores its toString form.
     */
    public ArrayList<Uri> photoUris;
    public ImageView photoImageView;
    public ScrollView pictureScrollView;
    public View dialogView;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public SearchView searchView;
    /**
     * Holds only 7703 or 7701, since setPhotoPanelState records just those two; the attach button
     * toggles on this value.
     */
    public int photoState;
    /**
     * The adapter gets this activity twice, and photoState starts at 7703, the same value
     * startNewDocument resets it to.
     */
    public MainActivity() {
        listAdapter = new DocumentAdapter(this, this);
        photoUris = new ArrayList<>();
        hostContext = this;
        photoState = 7703;
    }

    /**
     * Opens the app's store page in the Google Play app by pinning the intent's package; if that
     * app is missing, the ActivityNotFoundException is caught and the same page is sent without a
     * package, so any handler of the URL can open it.
     */
    public static void openPlayStoreRating(MainActivity mainActivity) {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.obtemex.indocs"));
            intent.setPackage("com.android.vending");
            mainActivity.startActivity(intent);
        } catch (ActivityNotFoundException activityNotFoundException) {
            mainActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.obtemex.indocs")));
        }
    }

    /**
     * Switches the dialog's photo area between three layouts by view visibility; unknown values
     * change nothing. Only 7701 and 7703 are stored in photoState, so after 7704 photoState keeps
     * its earlier value.
     */
    public void setPhotoPanelState(int state) {

        switch (state) {
            // photo source buttons shown
            case 7701:

                dialogView.findViewById(R.id.addPhotoConstraintLayout).setVisibility(View.VISIBLE);
                dialogView.findViewById(R.id.addRemovePhotoBtnsConstrains).setVisibility(View.GONE);
                dialogView.findViewById(R.id.rotateBtnConstraint).setVisibility(View.GONE);
                dialogView.findViewById(R.id.pictureScrollView).setVisibility(View.GONE);
                photoState = 7701;
                dialogView.findViewById(R.id.photoNumberTextView).setVisibility(View.GONE);

                break;
            // photo panel hidden
            case 7703:

                dialogView.findViewById(R.id.addPhotoConstraintLayout).setVisibility(View.GONE);
                dialogView.findViewById(R.id.addRemovePhotoBtnsConstrains).setVisibility(View.GONE);
                dialogView.findViewById(R.id.rotateBtnConstraint).setVisibility(View.GONE);
                dialogView.findViewById(R.id.pictureScrollView).setVisibility(View.GONE);
                photoState = 7703;

                break;
            // adding one more photo
            case 7704:

                dialogView.findViewById(R.id.addPhotoConstraintLayout).setVisibility(View.VISIBLE);
                dialogView.findViewById(R.id.deletePhotoImageButton).setVisibility(View.GONE);
                dialogView.findViewById(R.id.addMorePhotoImageButton).setVisibility(View.GONE);
                dialogView.findViewById(R.id.returnToPhotosBtn).setVisibility(View.VISIBLE);
                dialogView.findViewById(R.id.rotateBtnConstraint).setVisibility(View.GONE);
                // INVISIBLE keeps the picture area's space in the layout, unlike GONE. Previous
                // and next go with the picture, so they never step from a photo not shown.
                dialogView.findViewById(R.id.pictureScrollView).setVisibility(View.INVISIBLE);
                dialogView.findViewById(R.id.photoNavigationBtnsConstraint).setVisibility(View.GONE);
                dialogView.findViewById(R.id.photoNumberTextView).setVisibility(View.VISIBLE);
                // Numbers the photo about to be added one past the current count: with 2 photos in
                // photoUris this reads the photo string followed by 3.
                String photoNumber = getString(R.string.photo)+" "+String.valueOf(photoUris.size()+1);
                ((TextView) dialogView.findViewById(R.id.photoNumberTextView)).setText(photoNumber);
                dialogView.findViewById(R.id.photoNumberTextView).setVisibility(View.VISIBLE);

                break;
            default:
                break;
        }
    }

    /**
     * Starts the camera app writing a full-size image to a new file in getFilesDir();
     * onActivityResult reads it back under request code 200. photoName and photoUri are set here
     * before the launch because the result handler uses them to load and save the picture. With no
     * camera feature a toast is shown; with no app to handle the intent nothing happens.
     */
    public void openCamera(View view) {

        if (appContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            if (intent.resolveActivity(getPackageManager()) != null) {
                File photofile = null;

                try {
                    File storageDir = getFilesDir();
                    // The name is the current time in yyyyMMdd_HHmmss form, to the second, and the
                    // file gets .jpg added.
                    photoName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                    photofile = new File(storageDir, photoName + ".jpg");
                    photoUri = Uri.parse(photofile.getAbsolutePath());

                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (photofile != null) {

                    // The path URI set above is replaced by the FileProvider URI, which is what
                    // the camera app receives in EXTRA_OUTPUT.
                    photoUri = FileProvider.a(this, "com.obtemex.indocs.provider").b(photofile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(intent, 200);

                }
            }

        } else {
            Toast.makeText(this, R.string.no_camera_device, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Created at construction, so it is bound to the looper of the thread that built the activity;
     * DocRepository receives it in onCreate.
     */
    public Handler handler = new Handler();
    public DocRepository docRepository;

    /**
     * Handles both photo sources for the open dialog. Gallery picks (100) are decoded, saved under
     * a new time-based name and shown; camera shots (200) are reloaded from the photoUri that
     * openCamera set and saved again under photoName. Either way the image is sized into the
     * scroll area and, unless cancelled, appended to photoUris.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        final int TAKE_PHOTO = 200;
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // A successful pick with no data returns early, before the photo list is touched.
            if (data == null) {
                return;
            }
            Uri photo = data.getData();
            try {

                InputStream imageStream = getContentResolver().openInputStream(photo);
                photoImageView = dialogView.findViewById(R.id.PhotoImageView);
                // The stream is read into a bitmap before it is closed; that bitmap, not the
                // stream, is what saveBitmap gets below.
                Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
                imageStream.close();

                File photoFile = null;

                try {

                    File storageDir = getFilesDir();
                    photoName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                    photoFile = new File(storageDir, photoName + ".jpg");
                    photoUri = Uri.parse(photoFile.getAbsolutePath());


                } catch (Exception e) {
                    e.printStackTrace();
                    photoFile = null;
                }

                if (photoFile != null) {

                    photoUri = FileProvider.a(this, "com.obtemex.indocs.provider").b(photoFile);

                }
                // The gallery path passes 90 to saveBitmap and the camera path 85; the returned
                // bitmap is the one shown.
                bitmap = ImageLoader.saveBitmap(getApplicationContext(), bitmap, photoName, 90);
                photoImageView.setImageBitmap(bitmap);
                dialogView.findViewById(R.id.rotateBtnConstraint).setVisibility(View.VISIBLE);
                resizePictureScroll(bitmap);

            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }

        // Request 200 is the camera launch from openCamera, so photoUri already points at its
        // output file.
        if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK) {

            // A null bitmap skips only the display; the append below does not depend on it.
            Bitmap bitmap = ImageLoader.loadBitmap(this, photoUri);
            if  (bitmap != null){
                photoImageView = dialogView.findViewById(R.id.PhotoImageView);
                bitmap = ImageLoader.saveBitmap(getApplicationContext(), bitmap, photoName, 85);
                photoImageView.setImageBitmap(bitmap);
                dialogView.findViewById(R.id.rotateBtnConstraint).setVisibility(View.VISIBLE);
                resizePictureScroll(bitmap);

            }

        }
        // Any result other than a cancel appends photoUri, whatever the request code (unless the
        // picked gallery item could not be opened), and then shows that last entry. A cancel
        // drops the pending URI, so a later save does not read it.
        if (resultCode == RESULT_CANCELED) {
            photoUri = null;
        } else {

            photoUris.add(photoUri);
            // show the photo just added
            showPhotoAt(8801);

        }
    }

    /**
     * Back first collapses an expanded search view, then clears a list selection by setting
     * selectedPosition back to 9999, and leaves the activity only when neither applies. searchView
     * is set in onCreateOptionsMenu, which has to have run first.
     */
    @Override
    public void onBackPressed() {
        if (!searchView.isIconified()) {
            searchView.onActionViewCollapsed();
        } else if (listAdapter.selectedPosition != 9999) {
            listAdapter.selectedPosition = 9999;
            listAdapter.d();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Labels the drawer's theme item with the current mode; any value of g_2.q other than 2 and 1
     * shows the system option.
     */
    public void updateDarkModeItem() {
        // 2: night mode forced on, 1: night mode forced off
        if (g_2.q == 2) {
            navigationView.getMenu().findItem(R.id.darkMode).setTitle(R.string.dark_mode);
            navigationView.getMenu()
                    .findItem(R.id.darkMode)
                    .setIcon(R.drawable.ic_baseline_nights_stay_24);

        } else if (g_2.q == 1) {
            navigationView.getMenu().findItem(R.id.darkMode).setTitle(R.string.light_mode);
            navigationView.getMenu()
                    .findItem(R.id.darkMode)
                    .setIcon(R.drawable.ic_baseline_wb_sunny_24);
        } else {
            navigationView.getMenu().findItem(R.id.darkMode).setTitle(R.string.system_mode);
            navigationView.getMenu()
                    .findItem(R.id.darkMode)
                    .setIcon(R.drawable.ic_baseline_brightness_6_24);
        }
    }

    /**
     * Order matters here: the layout is set before any findViewById, the loading layout is shown
     * before the banner request whose callbacks hide it, and docRepository is built before
     * LoadDocsTask runs. If a promotion dialog is shown, it opens over the list while documents
     * load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Only in system night mode is a my_black ColorDrawable passed through u(); otherwise the
        // default stays.
        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES) {
            Objects.requireNonNull(u()).c(new ColorDrawable(hostContext.getColor(R.color.my_black)));
        }
        loadingLayout = findViewById(R.id.loadingConstraintLayout);
        progressBar = findViewById(R.id.mainProgressBar);
        loadingLayout.setVisibility(View.VISIBLE);
        progressBar.animate();

        // Does nothing when called; it is only handed over so the initialization calls below have
        // a listener.
        z2.b_2 listener = new z2.b_2() {
            @Override
            public void a() {
            }
        };

        // Mobile Ads SDK initialization
        l2_2 adsInitializer = l2_2.b();
        // startInitialization turns true only in the last branch, so the second synchronized block
        // runs only when neither earlier test held; otherwise the listener is queued or
        // adsInitializer.a() is called and nothing more happens here.
        boolean startInitialization = false;
        synchronized (adsInitializer.a) {
            if (adsInitializer.c) {
                adsInitializer.b.add(listener);
            } else if (adsInitializer.d) {
                adsInitializer.a();
            } else {
                adsInitializer.c = true;
                adsInitializer.b.add(listener);
                startInitialization = true;
            }
        }
        if (startInitialization) {
            synchronized (adsInitializer.e) {
                try {
                    adsInitializer.e(this);
                    adsInitializer.f.W1(new k2_2(adsInitializer));
                    adsInitializer.f.w2(new m00());
                    Objects.requireNonNull(adsInitializer.g);
                    Objects.requireNonNull(adsInitializer.g);
                } catch (RemoteException e) {
                    y80.h("MobileAdsSettingManager initialization failed", e);
                }
                uq.c(this);
                // One of three paths runs the rest of initialization; going by the log lines, the
                // first runs on a background thread and the last on this calling thread, so
                // onCreate may wait there.
                if ((Boolean) ds.a.e() && (Boolean) m_2.d.c.a(uq.S7)) {
                    y80.b("Initializing on bg thread");
                    q80.a.execute(new h2_2(adsInitializer, this, listener));
                } else if ((Boolean) ds.b.e() && (Boolean) m_2.d.c.a(uq.S7)) {
                    q80.b.execute(new i2_2(adsInitializer, this, listener));
                } else {
                    y80.b("Initializing on calling thread");
                    adsInitializer.d(this);
                }
            }
        }

        // PromoChecker.check is called once for the decision and again for the content shown.
        boolean showPromotion = PromoChecker.check(this).shouldShow;
        if (showPromotion) {
            PromoInfo promoInfo = PromoChecker.check(this);
            final Context context = getApplicationContext();
            View promotionView = LayoutInflater.from(this).inflate(R.layout.inside_gx_msg,
                    findViewById(R.id.obteMexMsgScrollView));

            final androidx.appcompat.app.b_2.a_2 builder=new androidx.appcompat.app.b_2.a_2(this);
            builder.a.n = promotionView;

            final androidx.appcompat.app.b_2 dialogObteMex = builder.a();
            final TextView insideMsgTitleTextView = promotionView.findViewById(R.id.insideMsgTitleTextView);
            final TextView insideMsgBodyTextView = promotionView.findViewById(R.id.insideMsgBodyTextView);
            final Button obteMexMsgActionButton = promotionView.findViewById(R.id.obteMexMsgActionButton);
            final ImageButton obteMexMsgCloseImageButton = promotionView.findViewById(R.id.obteMexMsgCloseImageButton);
            insideMsgTitleTextView.setText(promoInfo.title);
            insideMsgBodyTextView.setText(promoInfo.body);
            // An action type of "link" labels the button with the access string; any other type
            // gets the OK string.
            obteMexMsgActionButton.setText(promoInfo.actionType.equals("link")
                    ? R.string.access : R.string.ok);

            obteMexMsgActionButton.setOnClickListener(new PromoButtonListener(promoInfo, this,dialogObteMex));
            dialogObteMex.show();
            obteMexMsgCloseImageButton.setOnClickListener(new PromoCloseListener(dialogObteMex));
            // The dismiss listener is given promoInfo and the application context, which outlives
            // the dialog.
            dialogObteMex.setOnDismissListener(new PromoDismissListener(promoInfo, this, context));

        }

        AdView mAdView = findViewById(R.id.bannerMain);
        v2.e_2 adRequest = new v2.e_2(new v2.e_2.a_2());

        mAdView.a(adRequest);
        // Each of the three overridden callbacks hides the loading layout, so the spinner stays
        // until the banner reports through one of them.
        mAdView.setAdListener(new v2.c_2() {
            @Override
            public void c(j_2 loadAdError) {
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void d() {
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void e() {
                loadingLayout.setVisibility(View.GONE);
            }
        });

        drawerLayout = findViewById(R.id.menuMoreDrawerLayout);
        navigationView = findViewById(R.id.menuMoreNavigationView);
        updateDarkModeItem();
        // Only the darkMode item acts: it advances the theme through ThemeManager and relabels
        // itself. True is returned for every item.
        navigationView.setNavigationItemSelectedListener(new NavigationView.a_2() {
            @Override
            public boolean a(MenuItem item) {
                if (item.getItemId() == R.id.darkMode) {
                    ThemeManager.nextMode(appContext);
                    updateDarkModeItem();
                }
                return true;
            }
        });

        documentsList = findViewById(R.id.documentsRecyclerView);
        newDocumentButton = findViewById(R.id.newDocumentBtn);

        documentsList.setAdapter(listAdapter);

        documentsList.setLayoutManager(new LinearLayoutManager(1));


        // The repository must exist before LoadDocsTask runs on its own thread.
        docRepository = new DocRepository(appContext, handler, this);
        // no recycled views are kept for view type 0
        RecyclerView.r_2.a_2 scrapData = documentsList.getRecycledViewPool().a(0);
        scrapData.b = 0;
        ArrayList<RecyclerView.a0_2> scrapHeap = scrapData.a;
        while (scrapHeap.size() > 0) {
            scrapHeap.remove(scrapHeap.size() - 1);
        }
        // Documents load off the main thread; results reach the screen through docRepository,
        // which holds the handler and this listener.
        new Thread(new LoadDocsTask(docRepository)).start();

        newDocumentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 9999 is not below 999, so startNewDocument treats it as a new document rather
                // than an index.
                startNewDocument(9999);
            }
        });
    }

    /**
     * Sends the store link as plain text through a chooser titled with share_with; the subject
     * uses share_app_title.
     */
    public void shareApp(){
        // Create and start the chooser
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_app_title));
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.obtemex.indocs");
        Intent chooserIntent = Intent.createChooser(sendIntent, getString(R.string.share_with));

        startActivity(chooserIntent);
    }

    /**
     * Returns true for the four items it handles and passes any other to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.passwordMenuItem:
                startActivity(new Intent(appContext, SetAuthenticationActivity.class));
                return true;

            case R.id.aboutUs:
                showAboutDialog();
                return true;

            case R.id.share:
                shareApp();
                return true;
            case R.id.more:
                // The drawer at the END side is looked up; the test through l picks b in the first
                // branch and n in the other, and each branch repeats the lookup and throws
                // IllegalArgumentException when it finds no drawer there.
                View drawerView = drawerLayout.d(GravityCompat.END);

                if (drawerView != null ? drawerLayout.l(drawerView) : false) {
                    View openDrawerView = drawerLayout.d(GravityCompat.END);
                    if (openDrawerView == null) {
                        throw new IllegalArgumentException("No drawer view found with gravity "
                                + DrawerLayout.i(GravityCompat.END));
                    } else {
                        drawerLayout.b(openDrawerView);
                    }
                } else {
                    View closedDrawerView = drawerLayout.d(GravityCompat.END);

                    if (closedDrawerView == null) {
                        throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.i(GravityCompat.END));
                    } else {
                        drawerLayout.n(closedDrawerView);
                    }
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }  // end of option menu

    /**
     * Builds and shows the add or edit dialog. An index below 999 loads that stored document's
     * name, value and photo list; 9999 from the new button starts empty. The per-dialog fields are
     * reset first so nothing from an earlier dialog carries over, and the listeners below then
     * share them with onActivityResult and showPhotoAt until the dialog closes.
     */
    public void startNewDocument(final int docIndex) {

        editingExisting = docIndex < 999;
        String docName, docValue;
        photoUri = null;
        photoName = null;
        photoUris.clear();
        photoState = 7703;

        dialogView = LayoutInflater.from(this).inflate(R.layout.add_new_document,
                findViewById(R.id.addNewDocConstraintLayout)
        );
        // Kept in a field because resizePictureScroll sets its height each time a new bitmap is
        // shown.
        pictureScrollView = dialogView.findViewById(R.id.pictureScrollView);
        final androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(this);

        builder.a.n = dialogView;

        // toggle buttons
        final ConstraintLayout addPhotoCL = dialogView.findViewById(R.id.addPhotoConstraintLayout);
        final View rotateBtnsCL = dialogView.findViewById(R.id.addRemovePhotoBtnsConstrains);
        final View photoNavigationBtns = dialogView.findViewById(R.id.photoNavigationBtnsConstraint);

        // The photo area starts collapsed; it opens through the attach button or, when editing a
        // document with photos, through showPhotoAt below.
        addPhotoCL.setVisibility(View.GONE);
        rotateBtnsCL.setVisibility(View.GONE);
        photoNavigationBtns.setVisibility(View.GONE);
        dialogView.findViewById(R.id.photoNumberTextView).setVisibility(View.GONE);


        final Button newDocAddBtn = dialogView.findViewById(R.id.newDocAddBtn);
        final Button newDocCancelBtn = dialogView.findViewById(R.id.newDocCancelBtn);
        final Button attachImageButton = dialogView.findViewById(R.id.attachImageButton);
        final ImageButton rotateLeftBtn = dialogView.findViewById(R.id.rotateLeftBtn);
        final ImageButton rotateRightBtn = dialogView.findViewById(R.id.rotateRightBtn);
        final Button cameraBtn = dialogView.findViewById(R.id.cameraBtn);
        final Button galleryBtn = dialogView.findViewById(R.id.galleryBtn);
        final ImageButton previousImageBtn = dialogView.findViewById(R.id.previousPhotoImageButton);
        final ImageButton nextImageBtn = dialogView.findViewById(R.id.nextPhotoImageButton);
        final ImageButton deleteImageBtn = dialogView.findViewById(R.id.deletePhotoImageButton);
        final ImageButton addMoreImageBtn = dialogView.findViewById(R.id.addMorePhotoImageButton);
        final ImageButton returnToPhotoBtn = dialogView.findViewById(R.id.returnToPhotosBtn);
        returnToPhotoBtn.setVisibility(View.GONE);


        final TextInputEditText editName = dialogView.findViewById(R.id.newDocNameTxt);
        final TextInputEditText editValue = dialogView.findViewById(R.id.newDocValueTxt);


        photoImageView = dialogView.findViewById(R.id.PhotoImageView);


        if (editingExisting) {
            docName = docRepository.docs.get(docIndex).docName;
            docValue = docRepository.docs.get(docIndex).docValue;
            String listURIString = docRepository.docs.get(docIndex).docPhotoUriList;
            List<String> uriString = new ArrayList<>();

            // Text of 5 characters or fewer, such as the "[]" of an empty list, leaves uriString
            // empty, so no photos are loaded.
            if (listURIString != null && listURIString.length()>5) {
                listURIString = listURIString.replaceAll("[\\[\\]\\  ]", "");
                uriString = Arrays.asList(listURIString.split(","));
            }

            photoUris.clear();
            for (String item : uriString
            ) {
                photoUris.add(Uri.parse(item));
            }

            if (docName != null && !docName.isEmpty()) {
                editName.setText(docName);
                editingExisting = true;
            }
            if (docValue != null && !docValue.isEmpty()) {
                editValue.setText(docValue);
            }
            // The first photo is loaded here, then showPhotoAt(8805) moves to the last one and
            // sets the navigation buttons; with a single photo its index 0 is both first and last,
            // so both arrows hide.
            if (uriString.size() > 0) {

                Bitmap photoBitmap = ImageLoader.loadBitmap(this, photoUris.get(0));
                photoImageView.setImageBitmap(photoBitmap);
                photoUri = photoUris.get(0);
                photoName = ImageLoader.fileNameOf(String.valueOf(photoUri));
                dialogView.findViewById(R.id.rotateBtnConstraint).setVisibility(View.VISIBLE);
                resizePictureScroll(photoBitmap);
                showPhotoAt(8805);
            }

        }
        final androidx.appcompat.app.b_2 dialog = builder.a();

        // A transparent window background lets only the inflated layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Editing puts the cursor in the value field, since the name is already filled; a new
        // document starts on the name.
        if (editingExisting) {
            editValue.requestFocus();
        } else {
            editName.requestFocus();
        }

        // Toggles between the hidden panel (7703) and the source buttons (7701); going from 7703
        // also empties photoUris, so the photo list starts over. The keyboard is then hidden, and
        // any failure doing that is ignored.
        attachImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (photoState == 7703) {

                    setPhotoPanelState(7701);

                    photoUris.clear();


                } else if (photoState == 7701) {

                    setPhotoPanelState(7703);


                }

                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(dialogView.getWindowToken(), 0);
                } catch (Exception ignored) {
                }
            }
        });

        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Goes through mainActivity because this refers to the click listener here.
                mainActivity.openCamera(v);
            }
        });

        galleryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_PICK on the media store images opens a picker whose result arrives in
                // onActivityResult as request 100; nothing happens when no app can handle it.
                Intent imageIntent = new Intent(Intent.ACTION_PICK, MediaStore
                        .Images
                        .Media
                        .EXTERNAL_CONTENT_URI);
                if (imageIntent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(imageIntent, 100);

                }
            }
        });

        addMoreImageBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows the source buttons while hiding the picture; the next camera or
                        // gallery result appends a photo and returns to the photo view.
                        setPhotoPanelState(7704);

                    }
                });
        deleteImageBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Context context = hostContext;
                        try {
                            // This takes the last path segment, e.g. ".../files/abc.jpg" gives
                            // "abc.jpg", which deleteFile looks up in this app's files directory.
                            // Failures are ignored, so the entry is still removed from the list.
                            // A stored document keeps the file until it is saved without it, so a
                            // cancel leaves it whole; the next start deletes files no document lists.
                            String[] fileName = String.valueOf(photoUri).split("/");
                            if (!editingExisting) {
                                context.deleteFile(fileName[fileName.length - 1]);
                            }
                        } catch (Exception ignored) {
                        }
                        // Removing by object drops the first entry equal to photoUri; 8802 then
                        // shows the first remaining photo, or the source buttons if none is left.
                        photoUris.remove(photoUri);
                        showPhotoAt(8802);

                    }
                });
        // Leaves the add-more view and returns to the last photo in the list.
        returnToPhotoBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        showPhotoAt(8805);

                    }
                });
        // 8804 and 8803 step one back or forward from photoUri's index; showPhotoAt hides each
        // arrow at its end of the list.
        previousImageBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPhotoAt(8804);
                    }
                });
        nextImageBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPhotoAt(8803);

                    }
                });


        // Both rotate buttons need photoUri set. rotateBitmap is given the URI, its file name and
        // the angle, and the bitmap it returns replaces the preview and resets the scroll height.
        rotateLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap photoBitmap;
                String name = ImageLoader.fileNameOf(photoUri.toString());
                photoBitmap = ImageLoader.rotateBitmap(getApplicationContext(), photoUri, name, -90f);
                photoImageView.setImageBitmap(photoBitmap);
                resizePictureScroll(photoBitmap);
            }
        });

        rotateRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap photoBitmap;
                String name = ImageLoader.fileNameOf(photoUri.toString());
                photoBitmap = ImageLoader.rotateBitmap(getApplicationContext(), photoUri, name, 90f);
                photoImageView.setImageBitmap(photoBitmap);
                resizePictureScroll(photoBitmap);
            }
        });


        // A final copy for the save listener; the field itself is overwritten the next time
        // startNewDocument runs.
        final boolean finalEditingExisting = editingExisting;
        newDocAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Names are stored uppercase; filterDocuments relies on this to match a lowercase
                // query.
                String docName = String.valueOf(editName.getText()).toUpperCase();
                String docValue = String.valueOf(editValue.getText());
                String docPhoto = photoUri == null ? "" : String.valueOf(photoUri);

                // The two errors are marked independently, so an empty name and an empty value can
                // both show at once.
                if (docName.length() == 0) {
                    editName.setError(getString(R.string.errorTypeAName));
                }
                if ((docValue.length() == 0 && docPhoto.length() < 1)) {
                    editValue.setError(getString(R.string.errorTypeAValue));
                }

                // Saving needs a name plus either a value or at least one photo; otherwise the
                // dialog stays open with the errors above.
                if (docName.length() > 0 && (docValue.length() > 0 || photoUris.size() > 0)) {

                    dialog.dismiss();
                    if (photoUris != null) {

                        // Editing updates the document at docIndex with the photo list text, while
                        // a new document gets a docId of floor(random * 1000), from 0 to 999, and
                        // is inserted. Both run on new threads, so the dialog has already closed
                        // when they finish.
                        if (finalEditingExisting) {
                            String photos = photoUris.toString();
                            new Thread(new UpdateDocPhotosTask(docRepository, docIndex, docName, docValue, photos)).start();
                        } else {
                            String photos = photoUris.toString();
                            Doc doc = new Doc();
                            doc.docId = (int) Math.floor(Math.random() * 1000.0);
                            doc.docName = docName.toUpperCase();
                            doc.docValue = docValue;
                            // The same bracketed list text that startNewDocument parses when the
                            // document is reopened.
                            doc.docPhotoUriList = String.valueOf(photos);
                            new Thread(new InsertDocTask(docRepository, doc)).start();
                        }
                    } else if (finalEditingExisting) {
                        new Thread(new UpdateDocTask(docRepository, docIndex, docName, docValue)).start();
                    } else {
                        Doc doc = new Doc();
                        doc.docId = (int) Math.floor(Math.random() * 1000.0);
                        doc.docName = docName.toUpperCase();
                        doc.docValue = docValue;
                        new Thread(new AddDocTask(docRepository, doc)).start();
                    }

                    // The tasks already hold the photo list as a string, so clearing these fields
                    // leaves what they save unchanged.
                    photoUri = null;
                    photoName = null;
                    photoUris.clear();
                    // The cast requires docRepository.docs to be an ArrayList at run time.
                    listAdapter.setDocs((ArrayList<Doc>) docRepository.docs);

                    // count saved documents and ask for a rating at certain totals
                    Context applicationContext = getApplicationContext();
                    // The count is read from preferences only while the in-memory value is 0, then
                    // raised by one and written back with apply(); the inner block re-enters the
                    // same monitor. Example: a stored 4 becomes 5, and if promptCounts contains 5
                    // the rating prompt is shown.
                    synchronized (AppUseCounter.class) {
                        int useCount;
                        synchronized (AppUseCounter.class) {
                            if (AppUseCounter.count == 0) {
                                AppUseCounter.count = applicationContext.getSharedPreferences("APP_USE_QTN", Context.MODE_PRIVATE)
                                        .getInt("APP_USE_QTN", 0);
                            }
                            useCount = AppUseCounter.count;
                        }
                        AppUseCounter.count = useCount + 1;
                        SharedPreferences.Editor editor = applicationContext.getSharedPreferences("APP_USE_QTN", Context.MODE_PRIVATE)
                                .edit();
                        editor.putInt("APP_USE_QTN", AppUseCounter.count);
                        editor.apply();
                        if (RatingPrompt.promptCounts.contains(AppUseCounter.count)) {
                            RatingPrompt.askForRating(applicationContext, mainActivity);
                        }
                    }

                }

            }
        });

        newDocCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only new documents have their photo files removed on cancel; an edited
                // document's files may still be listed by the stored record.
                if (!editingExisting) {
                    ImageLoader.deleteImages(hostContext, photoUris);
                }
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Moves a list item's photo index within the adapter's photoPaths: 8803 goes forward unless
     * already at the last path, and 8804 goes back unless at 0. With 3 paths and photoIndex 2,
     * next leaves it at 2. docIndex is then passed to listAdapter.a.c whether or not the index
     * moved.
     */
    public void navigatePhoto(int docIndex, int photoIndex, int direction) {
        List<String> photos = listAdapter.photoPaths;

        switch (direction) {
            // next photo
            case 8803:
                if (photoIndex < photos.size() - 1) {
                    listAdapter.photoIndex = photoIndex + 1;
                }
                break;
            // previous photo
            case 8804:
                if (photoIndex > 0) {
                    listAdapter.photoIndex = photoIndex - 1;

                }
                break;
            default:
                break;
        }

        listAdapter.a.c(docIndex);
    }

    /**
     * Hooks up the action bar search view: each keystroke and each submit filters the list, and
     * closing the view restores the full list. Returning false lets the view keep its default
     * handling.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.app_bar_search);
        searchView = (SearchView) searchItem.getActionView();
        // The maximum width is given in pixels.
        searchView.setMaxWidth(450);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit (String query){
                filterDocuments(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filterDocuments(newText);
                return false;
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                listAdapter.setDocs((ArrayList<Doc>) docRepository.docs);
                return false;
            }
        });

        return true;
    }

    /**
     * Sets the picture area's height from the bitmap's shape at full screen width, up to half the
     * screen, or wrap content for shorter images. On a 1080x2340 screen a 3000x4000 photo scales
     * to 1440 px, over the 1170 limit, so the area gets 1170; a 4000x3000 photo scales to 810 and
     * wraps. A null bitmap leaves the height alone.
     */
    public void resizePictureScroll(Bitmap bitmap) {
        if (bitmap == null){
            return;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        float aspectRatio = (float) bitmap.getHeight() / bitmap.getWidth();
        int bitmapHeight = (int) (width * aspectRatio);
        height = (bitmapHeight < height/2) ? ConstraintLayout.LayoutParams.WRAP_CONTENT : height / 2;
        ViewGroup.LayoutParams params = pictureScrollView.getLayoutParams();
        params.height = height;
        pictureScrollView.requestLayout();

    }

    /**
     * Shows the about layout in a dialog; its rating button closes the dialog before opening the
     * store page.
     */
    public void showAboutDialog() {

        View aboutDialogView = LayoutInflater.from(this).inflate(R.layout.about,
                findViewById(R.id.aboutScrollView));
        final androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(this);
        builder.b(aboutDialogView);
        final androidx.appcompat.app.b_2 aboutDialog = builder.a();
        aboutDialog.show();
        Button ratingAppBtn = aboutDialogView.findViewById(R.id.ratingAppBtn);
        ratingAppBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aboutDialog.dismiss();
                openPlayStoreRating(MainActivity.this);
            }
        });

    }

    /**
     * Keeps documents whose name or value contains the query as typed or in uppercase; since names
     * are saved uppercase, "pass" finds "PASSPORT" through the uppercase test. The result replaces
     * the adapter's list, while docRepository.docs keeps every document.
     */
    public void filterDocuments(String query) {

        ArrayList<Doc> docsList = (ArrayList<Doc>) docRepository.docs;
        ArrayList<Doc> filteredDocs=new ArrayList<>();
        for (Doc doc : docsList) {

            if (doc.docName.contains(query)||doc.docValue.contains(query)
                    || doc.docName.contains(query.toUpperCase())
                    || doc.docValue.contains(query.toUpperCase())) {
                filteredDocs.add(doc);
            }
        }

        listAdapter.setDocs(filteredDocs);

    }

    /**
     * Moves the open dialog's preview to the photo chosen by direction and redraws its controls.
     * After loading the bitmap it stores the chosen URI in photoUri and sets the arrows from that
     * photo's new index.
     */
    public void showPhotoAt(int direction) {

        dialogView.findViewById(R.id.photoNavigationBtnsConstraint).setVisibility(View.VISIBLE);
        Bitmap photoBitmap;
        Uri picture = photoUri;
        // The index is taken from the current photo before moving, so next and previous step from
        // what is on screen. They do no bounds check. They stay in range only because the matching
        // button is hidden at either end below, and both are hidden while no photo is shown.
        int index = photoUris.indexOf(photoUri);

        switch (direction) {

            // last photo, just added
            case 8801:
                // Needs a non-empty list; it is used straight after an append.
                picture = photoUris.get(photoUris.size() - 1);
                break;
            // first photo, after a delete
            case 8802:
                if (photoUris.size() > 0) {
                    picture = photoUris.get(0);
                    break;
                }
                photoUri = null;
                picture = null;
                break;
            // next photo
            case 8803:
                picture = photoUris.get(index + 1);
                break;
            // previous photo
            case 8804:
                picture = photoUris.get(index - 1);
                break;
            // last photo, if any
            case 8805:
                if (photoUris.size() > 0) {
                    picture = photoUris.get(photoUris.size() - 1);
                }
                break;
            default:
                break;

        }

        // This is reached with no picture when a delete emptied the list, or when none was
        // chosen. The source buttons are then shown instead of an empty picture.
        if (picture == null) {
            setPhotoPanelState(7701);
            return;
        }

        dialogView.findViewById(R.id.addPhotoConstraintLayout).setVisibility(View.GONE);
        dialogView.findViewById(R.id.addRemovePhotoBtnsConstrains).setVisibility(View.VISIBLE);
        dialogView.findViewById(R.id.rotateBtnConstraint).setVisibility(View.VISIBLE);
        dialogView.findViewById(R.id.pictureScrollView).setVisibility(View.VISIBLE);
        photoBitmap = ImageLoader.loadBitmap(this, picture);

        photoImageView.setImageBitmap(photoBitmap);
        resizePictureScroll(photoBitmap);
        photoUri = picture;
        // Example: with [A, B, C] and photoUri B, next shows C at index 2, which equals size - 1,
        // so the next arrow hides and previous shows.
        index = photoUris.indexOf(picture);

        View previousNavigationBtn = dialogView.findViewById(R.id.previousPhotoImageButton);

        if (index == 0) {
            previousNavigationBtn.setVisibility(View.GONE);
        } else {
            previousNavigationBtn.setVisibility(View.VISIBLE);
        }
        if (index == photoUris.size() - 1) {
            dialogView.findViewById(R.id.nextPhotoImageButton).setVisibility(View.GONE);
        } else {
            dialogView.findViewById(R.id.nextPhotoImageButton).setVisibility(View.VISIBLE);
        }
        // Leaving the add-more view: delete and add-more come back and the return button hides.
        dialogView.findViewById(R.id.deletePhotoImageButton).setVisibility(View.VISIBLE);
        dialogView.findViewById(R.id.addMorePhotoImageButton).setVisibility(View.VISIBLE);
        dialogView.findViewById(R.id.returnToPhotosBtn).setVisibility(View.GONE);

    }

    /**
     * Replaces the adapter's documents with docs as given.
     */
    public void updateDocumentList(ArrayList<Doc> docs) {
        listAdapter.setDocs(docs);
    }
}
