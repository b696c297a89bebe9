package ui.docs;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.docs.Doc;

import com.obtemex.indocs.PinchZoomImageView;
import com.obtemex.indocs.R;
import com.obtemex.indocs.activities.DocImageActivity;
import com.obtemex.indocs.activities.MainActivity;

import util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import images.ImageLoader;

import dialogs.CancelClickListener;
import dialogs.DeleteDialogListener;

/**
 * Shows documents as cards. Only the card at selectedPosition is expanded with its value, photos
 * and action buttons.
 */
public final class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.DocumentViewHolder> {
    public ArrayList<Doc> docs = new ArrayList<>();
    /**
     * 9999 is the value used when no card is expanded. It matches no position below 9999.
     */
    public Integer selectedPosition = 9999;
    public Context context;
    public ActionListener listener;
    /**
     * photoPaths and photoIndex are shared by all rows and rewritten on every bind, so they
     * describe whichever row was bound last.
     */
    public List<String> photoPaths = new ArrayList<>();
    public int photoIndex = 0;

    /**
     * shownPhotoIndex holds the photo index captured at this holder's last bind. The navigation
     * and open-image handlers pass it on.
     */
    public static final class DocumentViewHolder extends RecyclerView.ViewHolder {
        public int shownPhotoIndex = 0;
        public final Button copyButton;
        public final Button shareButton;
        public final ConstraintLayout photoNavigation;
        public final ImageButton previousPhotoButton;
        public final ImageButton nextPhotoButton;
        public final Button editButton;
        public final Button deleteButton;
        public final TextView nameText;
        public final TextView valueText;
        public final ScrollView photoScrollView;
        public final PinchZoomImageView photoImageView;
        public final ImageView dotsImageView;

        /**
         * listener must be a MainActivity. Every handler casts to it, so any other ActionListener
         * throws ClassCastException on click.
         */
        public DocumentViewHolder(View view, final ActionListener listener) {
            super(view);
            this.nameText = (TextView) view.findViewById(R.id.documentName);
            this.valueText = (TextView) view.findViewById(R.id.documentValue);
            this.photoScrollView = (ScrollView) view.findViewById(R.id.docPhotoScrollView);
            this.photoImageView = (PinchZoomImageView) view.findViewById(R.id.docPhotoImageView);
            CardView documentCard = (CardView) view.findViewById(R.id.documentCard);
            this.editButton = (Button) view.findViewById(R.id.editButton);
            Button button = (Button) view.findViewById(R.id.shareDocBtn);
            this.shareButton = button;
            this.deleteButton = (Button) view.findViewById(R.id.deleteButton);
            this.copyButton = (Button) view.findViewById(R.id.copyBtn);
            ImageView imageView = (ImageView) view.findViewById(R.id.dotsImageView);
            this.dotsImageView = imageView;
            this.photoNavigation = (ConstraintLayout) view.findViewById(R.id.photoDocNavigationBtnsConstraint);
            this.previousPhotoButton = (ImageButton) view.findViewById(R.id.previousPhotoDocImageButton);
            ImageButton imageButton = (ImageButton) view.findViewById(R.id.nextPhotoDocImageButton);
            this.nextPhotoButton = imageButton;
            // Next passes 8803 and previous passes 8804. The pinch-zoom callbacks below pass the
            // same codes, so swipes and buttons behave alike.
            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    ((MainActivity) listener).navigatePhoto(DocumentViewHolder.this.e(), DocumentViewHolder.this.shownPhotoIndex, 8803);
                }
            });
            this.previousPhotoButton.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    ((MainActivity) listener).navigatePhoto(DocumentViewHolder.this.e(), DocumentViewHolder.this.shownPhotoIndex, 8804);
                }
            });
            documentCard.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    // Tapping the expanded card collapses it by restoring 9999. Tapping any other
                    // card makes that card the only expanded one: the card that was open is
                    // rebound first, so the tapped one is the row bound last.
                    int e = DocumentAdapter.DocumentViewHolder.this.e();
                    MainActivity mainActivity = (MainActivity) listener;
                    int open = mainActivity.listAdapter.selectedPosition.intValue();
                    if (open == e) {
                        mainActivity.listAdapter.selectedPosition = 9999;
                    } else {
                        mainActivity.listAdapter.selectedPosition = Integer.valueOf(e);
                        mainActivity.listAdapter.a.c(open);
                    }
                    mainActivity.listAdapter.a.c(e);
                }
            });
            this.copyButton.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    int e = DocumentViewHolder.this.e();
                    MainActivity mainActivity = (MainActivity) listener;
                    String str = mainActivity.listAdapter.docs.get(e).docValue;
                    // An empty value copies nothing and shows no toast. A null value throws here.
                    if (!str.isEmpty()) {
                        ((ClipboardManager) mainActivity.appContext.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Doc", str));
                        Toast.makeText(mainActivity.hostContext, R.string.copied, 0).show();
                    }
                }
            });
            button.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    int e = DocumentViewHolder.this.e();
                    MainActivity mainActivity = (MainActivity) listener;
                    Objects.requireNonNull(mainActivity);
                    Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
                    String str = mainActivity.listAdapter.docs.get(e).docName;
                    String str2 = mainActivity.listAdapter.docs.get(e).docValue;
                    String str3 = mainActivity.listAdapter.docs.get(e).docPhotoUriList;
                    // The subject is the document string, a space and the name. The text becomes
                    // "name: value" only when value is non-empty.
                    String subject = StringUtils.concat(mainActivity.getString(R.string.document) + " ", str);
                    if (str2 != null && str2.length() > 0) {
                        str = StringUtils.concat(str, ": ", str2);
                    }
                    // A photos string of 5 characters or fewer counts as no photos, and the
                    // document is shared as plain text.
                    if (str3 == null || str3.length() <= 5) {
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.SUBJECT", subject);
                        intent.putExtra("android.intent.extra.TEXT", str);
                    } else {
                        String[] split = str3.replaceAll("[\\[\\]\\  ]", "").split(",");
                        ArrayList<Uri> arrayList = new ArrayList<>();
                        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                        for (String str4 : split) {
                            arrayList.add(Uri.parse(str4));
                        }
                        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true).putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
                        intent.putExtra("android.intent.extra.TEXT", str);
                        intent.setType("image/jpeg");
                    }
                    mainActivity.startActivity(Intent.createChooser(intent, mainActivity.getString(R.string.share_with)));
                }
            });
            this.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    int e = DocumentViewHolder.this.e();
                    MainActivity mainActivity = (MainActivity) listener;
                    Objects.requireNonNull(mainActivity);
                    AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                    AlertController.AlertParams messageParams = builder.P;
                    messageParams.f = messageParams.mContext.getText(R.string.delete_dialog_msg);
                    // The confirm listener gets the index, in the repository's list, of the
                    // document this card shows, captured at click time.
                    DeleteDialogListener deleteDialogListener = new DeleteDialogListener(mainActivity,
                            mainActivity.documentAdapter.docs.indexOf(mainActivity.listAdapter.docs.get(e)));
                    AlertController.AlertParams buttonParams = builder.P;
                    buttonParams.g = buttonParams.mContext.getText(R.string.yes);
                    builder.P.h = deleteDialogListener;
                    CancelClickListener cancelDialogListener = new CancelClickListener();
                    builder.P.i = builder.P.mContext.getText(R.string.cancel);
                    builder.P.j = cancelDialogListener;
                    builder.a();
                    builder.a().show();
                }
            });
            this.editButton.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    MainActivity mainActivity = (MainActivity) listener;
                    mainActivity.startNewDocument(mainActivity.documentAdapter.docs
                            .indexOf(mainActivity.listAdapter.docs.get(DocumentViewHolder.this.e())));
                }
            });
            this.photoImageView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    int e = DocumentViewHolder.this.e();
                    int i = DocumentViewHolder.this.shownPhotoIndex;
                    MainActivity mainActivity = (MainActivity) listener;
                    Objects.requireNonNull(mainActivity);
                    // The image screen receives the document id rather than its position, plus the
                    // photo index this card shows.
                    Intent intent = new Intent(mainActivity.hostContext, DocImageActivity.class);
                    intent.putExtra("docId", mainActivity.listAdapter.docs.get(e).docId);
                    intent.putExtra("photoNumber", i);
                    mainActivity.startActivity(intent);
                }
            });
            this.photoImageView.setInterfaces(new PinchZoomImageView.PinchZoomListener() {
                @Override // com.obtemex.indocs.PinchZoomImageView.PinchZoomListener
                public final void onPreviousPhoto() {
                    ((MainActivity) listener).navigatePhoto(DocumentViewHolder.this.e(), DocumentViewHolder.this.shownPhotoIndex, 8804);
                }

                @Override // com.obtemex.indocs.PinchZoomImageView.PinchZoomListener
                public final void onNextPhoto() {
                    ((MainActivity) listener).navigatePhoto(DocumentViewHolder.this.e(), DocumentViewHolder.this.shownPhotoIndex, 8803);
                }
            });
        }
    }

    /**
     * This interface declares no methods, so handlers reach MainActivity by casting.
     */
    public interface ActionListener {
    }

    /**
     * Names are ordered by String.compareTo, which is case-sensitive. A null name throws
     * NullPointerException.
     */
    public static final class NameComparator implements Comparator<Doc> {
        @Override // java.util.Comparator
        public final int compare(Doc doc, Doc doc2) {
            return doc.docName.compareTo(doc2.docName);
        }
    }

    public DocumentAdapter(Context context, ActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.docs.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(DocumentViewHolder documentViewHolder, int i) {
        DocumentViewHolder documentViewHolder2 = documentViewHolder;
        // A recycled holder that still shows its edit button was last bound as the expanded card.
        // The selection is cleared before this row is checked against it.
        if (documentViewHolder2.editButton.getVisibility() == 0) {
            this.selectedPosition = 9999;
        }
        String str = this.docs.get(i).docName;
        String str2 = this.docs.get(i).docValue;
        String str3 = this.docs.get(i).docPhotoUriList;
        documentViewHolder2.nameText.setText(str);
        // Photos use the same 5-character threshold and parsing as sharing. photoPaths becomes
        // null when there are none.
        if (str3 == null || str3.length() <= 5) {
            this.photoPaths = null;
        } else {
            List<String> asList = Arrays.asList(this.docs.get(i).docPhotoUriList.replaceAll("[\\[\\]\\  ]", "").split(","));
            this.photoPaths = asList;
            // photoIndex falls back to 0 when it points past the list. Example: index 3 with two
            // photos becomes 0.
            if (this.photoIndex > asList.size() - 1) {
                this.photoIndex = 0;
            }
            documentViewHolder2.shownPhotoIndex = this.photoIndex;
        }
        // Visibility values are 0 for visible, 4 for invisible (keeps layout space) and 8 for
        // gone.
        if (this.selectedPosition.intValue() == i) {
            documentViewHolder2.itemView.setEnabled(true);
            documentViewHolder2.editButton.setVisibility(0);
            documentViewHolder2.shareButton.setVisibility(0);
            documentViewHolder2.deleteButton.setVisibility(0);
            documentViewHolder2.copyButton.setVisibility(0);
            documentViewHolder2.valueText.setVisibility(0);
            documentViewHolder2.dotsImageView.setVisibility(8);
            // Expanded rows need a non-null value. An empty value hides the text but keeps its
            // space.
            if (!str2.isEmpty()) {
                documentViewHolder2.valueText.setText(str2);
            } else {
                documentViewHolder2.valueText.setVisibility(4);
            }
            List<String> list = this.photoPaths;
            if (list == null || list.size() <= 0) {
                documentViewHolder2.photoNavigation.setVisibility(8);
                return;
            }
            documentViewHolder2.photoScrollView.setVisibility(0);
            Bitmap b = ImageLoader.loadBitmap(this.context, Uri.parse(this.photoPaths.get(this.photoIndex)));
            if (b != null) {
                documentViewHolder2.photoImageView.setImageBitmap(b);
            }
            documentViewHolder2.photoNavigation.setVisibility(0);
            // Next shows only before the last photo, and previous only after the first. With one
            // photo, both are gone.
            if (this.photoIndex < this.photoPaths.size() - 1) {
                documentViewHolder2.nextPhotoButton.setVisibility(0);
            } else {
                documentViewHolder2.nextPhotoButton.setVisibility(8);
            }
            if (this.photoIndex > 0) {
                documentViewHolder2.previousPhotoButton.setVisibility(0);
                return;
            }
            documentViewHolder2.previousPhotoButton.setVisibility(8);
            return;
        }
        // Collapsed rows keep space for the action buttons but drop the value, photos and
        // navigation, and show the dots icon.
        documentViewHolder2.editButton.setVisibility(4);
        documentViewHolder2.shareButton.setVisibility(4);
        documentViewHolder2.deleteButton.setVisibility(4);
        documentViewHolder2.copyButton.setVisibility(4);
        documentViewHolder2.valueText.setVisibility(8);
        documentViewHolder2.photoScrollView.setVisibility(8);
        documentViewHolder2.dotsImageView.setVisibility(0);
        documentViewHolder2.photoNavigation.setVisibility(8);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final DocumentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new DocumentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.document, viewGroup, false), this.listener);
    }

    public final void setDocs(ArrayList<Doc> arrayList) {
        // The caller's list is sorted in place and kept as is, so later changes to it show in the
        // adapter.
        Collections.sort(arrayList, new NameComparator());
        this.docs = arrayList;
        this.selectedPosition = 9999;
        notifyDataSetChanged();
    }
}
