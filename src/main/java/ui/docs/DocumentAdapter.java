/*
 * Shows a list of Doc rows sorted by name, where at most one row, the one at selectedPosition, is
 * expanded to show its value, a photo and the edit, share, delete and copy buttons; every other
 * row shows only its name and a dots image. Each view holder wires its buttons and its zoomable
 * photo to the listener, which is cast to MainActivity so that it can reach that activity's
 * listAdapter and docRepository. A document's photos are stored as one bracketed, comma-separated
 * string that is parsed into URI strings at bind and share time. photoIndex is a single
 * adapter-wide index that selects the photo an expanded row shows, and setDocs sorts the list,
 * clears the selection and refreshes every row.
 */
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

public final class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.DocumentViewHolder> {
    /**
     * Row positions index this name-sorted list, so handlers that act on the repository map a
     * row's Doc back to a repository index with indexOf.
     */
    public ArrayList<Doc> docs = new ArrayList<>();
    /**
     * Position of the expanded row; 9999 is the value stored whenever no row should be expanded
     * (in setDocs, on a collapse tap, and at bind).
     */
    public Integer selectedPosition = 9999;
    public Context context;
    public ActionListener listener;
    /**
     * Overwritten on every bind, so it holds the photo list of the row bound last, or null when
     * that row had no photos.
     */
    public List<String> photoPaths = new ArrayList<>();
    /**
     * Kept at 0 or above by the clamp in onBindViewHolder whenever it exceeds the last index of
     * the row being bound.
     */
    public int photoIndex = 0;

    public static final class DocumentViewHolder extends RecyclerView.ViewHolder {
        /**
         * Copy of photoIndex taken at bind; it is passed to navigatePhoto and to DocImageActivity.
         * A bind of a row without photos leaves it untouched, so it keeps the value from the
         * holder's earlier row.
         */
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
         * Listeners are attached once per holder and each casts listener to MainActivity, so any
         * other ActionListener makes every click throw a ClassCastException.
         */
        public DocumentViewHolder(View view, final ActionListener listener) {
            super(view);
            this.nameText = view.findViewById(R.id.documentName);
            this.valueText = view.findViewById(R.id.documentValue);
            this.photoScrollView = view.findViewById(R.id.docPhotoScrollView);
            this.photoImageView = view.findViewById(R.id.docPhotoImageView);
            CardView documentCard = view.findViewById(R.id.documentCard);
            this.editButton = view.findViewById(R.id.editButton);
            this.shareButton = view.findViewById(R.id.shareDocBtn);
            this.deleteButton = view.findViewById(R.id.deleteButton);
            this.copyButton = view.findViewById(R.id.copyBtn);
            this.dotsImageView = view.findViewById(R.id.dotsImageView);
            this.photoNavigation = view.findViewById(R.id.photoDocNavigationBtnsConstraint);
            this.previousPhotoButton = view.findViewById(R.id.previousPhotoDocImageButton);
            this.nextPhotoButton = view.findViewById(R.id.nextPhotoDocImageButton);
            // The next button and the zoom view's onNextPhoto callback make the identical
            // navigatePhoto call, and so do the previous button and onPreviousPhoto, so a tap and
            // a swipe move through photos in the same way.
            this.nextPhotoButton.setOnClickListener(new View.OnClickListener() {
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
                    int position = DocumentViewHolder.this.e();
                    MainActivity mainActivity = (MainActivity) listener;
                    int open = mainActivity.listAdapter.selectedPosition;
                    if (open == position) {
                        mainActivity.listAdapter.selectedPosition = 9999;
                    } else {
                        mainActivity.listAdapter.selectedPosition = position;
                        mainActivity.listAdapter.a.c(open);
                    }
                    mainActivity.listAdapter.a.c(position);
                }
            });
            this.copyButton.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    int position = DocumentViewHolder.this.e();
                    MainActivity mainActivity = (MainActivity) listener;
                    String value = mainActivity.listAdapter.docs.get(position).docValue;
                    // An empty value copies nothing and shows no toast.
                    if (!value.isEmpty()) {
                        ((ClipboardManager) mainActivity.appContext.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Doc", value));
                        Toast.makeText(mainActivity.hostContext, R.string.copied, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            this.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    int position = DocumentViewHolder.this.e();
                    MainActivity mainActivity = (MainActivity) listener;
                    Objects.requireNonNull(mainActivity);
                    // SEND_MULTIPLE is used in both branches below; only the type and extras
                    // differ between text-only and photo sharing.
                    Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
                    String text = mainActivity.listAdapter.docs.get(position).docName;
                    String value = mainActivity.listAdapter.docs.get(position).docValue;
                    String photos = mainActivity.listAdapter.docs.get(position).docPhotoUriList;
                    String subject = StringUtils.concat(mainActivity.getString(R.string.document) + " ", text);
                    // Text becomes "name: value" when a value exists, for example "Passport" and
                    // "123" give "Passport: 123"; the subject is the localized document label, a
                    // space, then the name alone.
                    if (value != null && value.length() > 0) {
                        text = StringUtils.concat(text, ": ", value);
                    }
                    // A photo string of five characters or fewer counts as no photos, for example
                    // "[]"; onBindViewHolder uses the same threshold.
                    if (photos == null || photos.length() <= 5) {
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.SUBJECT", subject);
                        intent.putExtra("android.intent.extra.TEXT", text);
                    } else {
                        String[] split = photos.replaceAll("[\\[\\]\\  ]", "").split(",");
                        ArrayList<Uri> uris = new ArrayList<>();
                        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                        for (String uri : split) {
                            uris.add(Uri.parse(uri));
                        }
                        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true).putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
                        intent.putExtra("android.intent.extra.TEXT", text);
                        intent.setType("image/jpeg");
                    }
                    mainActivity.startActivity(Intent.createChooser(intent, mainActivity.getString(R.string.share_with)));
                }
            });
            this.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    int position = DocumentViewHolder.this.e();
                    MainActivity mainActivity = (MainActivity) listener;
                    Objects.requireNonNull(mainActivity);
                    AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                    AlertController.AlertParams messageParams = builder.P;
                    messageParams.f = messageParams.mContext.getText(R.string.delete_dialog_msg);
                    // The confirm listener gets the index, in the repository's list, of the
                    // document this card shows, captured at click time.
                    DeleteDialogListener deleteDialogListener = new DeleteDialogListener(mainActivity,
                            mainActivity.docRepository.docs.indexOf(mainActivity.listAdapter.docs.get(position)));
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
            // The row position follows the adapter's sorted list, so it is turned into an index in
            // the repository's list before starting the editor.
            this.editButton.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    MainActivity mainActivity = (MainActivity) listener;
                    mainActivity.startNewDocument(mainActivity.docRepository.docs
                            .indexOf(mainActivity.listAdapter.docs.get(DocumentViewHolder.this.e())));
                }
            });
            this.photoImageView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    int position = DocumentViewHolder.this.e();
                    MainActivity mainActivity = (MainActivity) listener;
                    Objects.requireNonNull(mainActivity);
                    // Opens the full image screen for this document at the photo index this holder
                    // last showed.
                    Intent intent = new Intent(mainActivity.hostContext, DocImageActivity.class);
                    intent.putExtra("docId", mainActivity.listAdapter.docs.get(position).docId);
                    intent.putExtra("photoNumber", DocumentViewHolder.this.shownPhotoIndex);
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

    public interface ActionListener {
    }

    /**
     * String.compareTo orders by UTF-16 code units, so it is case-sensitive: "Zeta" sorts before
     * "alpha".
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
    public final void onBindViewHolder(DocumentViewHolder holder, int position) {
        // A visible edit button means this holder was last bound as the expanded row; then
        // selectedPosition is reset to 9999 before the comparison below, so this bind and later
        // ones treat no row as expanded until it is set again.
        if (holder.editButton.getVisibility() == View.VISIBLE) {
            this.selectedPosition = 9999;
        }
        String name = this.docs.get(position).docName;
        String value = this.docs.get(position).docValue;
        String photos = this.docs.get(position).docPhotoUriList;
        holder.nameText.setText(name);
        // The photo string is parsed here for every row, expanded or not, which is also what sets
        // holder.shownPhotoIndex.
        if (photos == null || photos.length() <= 5) {
            this.photoPaths = null;
        } else {
            this.photoPaths = Arrays.asList(photos.replaceAll("[\\[\\]\\  ]", "").split(","));
            // Clamps an index that is out of range for this row's list, for example photoIndex 3
            // with two photos becomes 0.
            if (this.photoIndex > this.photoPaths.size() - 1) {
                this.photoIndex = 0;
            }
            holder.shownPhotoIndex = this.photoIndex;
        }
        if (this.selectedPosition == position) {
            holder.itemView.setEnabled(true);
            holder.editButton.setVisibility(View.VISIBLE);
            holder.shareButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.copyButton.setVisibility(View.VISIBLE);
            holder.valueText.setVisibility(View.VISIBLE);
            holder.dotsImageView.setVisibility(View.GONE);
            // An empty value hides the text as INVISIBLE, which keeps its layout space, rather
            // than GONE.
            if (!value.isEmpty()) {
                holder.valueText.setText(value);
            } else {
                holder.valueText.setVisibility(View.INVISIBLE);
            }
            // With no photos the navigation bar is hidden and binding ends here.
            if (this.photoPaths == null || this.photoPaths.size() <= 0) {
                holder.photoNavigation.setVisibility(View.GONE);
                return;
            }
            holder.photoScrollView.setVisibility(View.VISIBLE);
            // Loads the photo at photoIndex from its URI; a null result leaves the image view
            // unchanged.
            Bitmap bitmap = ImageLoader.loadBitmap(this.context, Uri.parse(this.photoPaths.get(this.photoIndex)));
            if (bitmap != null) {
                holder.photoImageView.setImageBitmap(bitmap);
            }
            holder.photoNavigation.setVisibility(View.VISIBLE);
            // Next shows only if a photo follows and previous only if one precedes: with three
            // photos, index 0 shows only next and index 2 shows only previous.
            if (this.photoIndex < this.photoPaths.size() - 1) {
                holder.nextPhotoButton.setVisibility(View.VISIBLE);
            } else {
                holder.nextPhotoButton.setVisibility(View.GONE);
            }
            if (this.photoIndex > 0) {
                holder.previousPhotoButton.setVisibility(View.VISIBLE);
                return;
            }
            holder.previousPhotoButton.setVisibility(View.GONE);
            return;
        }
        // Collapsed rows make the buttons INVISIBLE, which keeps their space, while the value,
        // photo and navigation are GONE.
        holder.editButton.setVisibility(View.INVISIBLE);
        holder.shareButton.setVisibility(View.INVISIBLE);
        holder.deleteButton.setVisibility(View.INVISIBLE);
        holder.copyButton.setVisibility(View.INVISIBLE);
        holder.valueText.setVisibility(View.GONE);
        holder.photoScrollView.setVisibility(View.GONE);
        holder.dotsImageView.setVisibility(View.VISIBLE);
        holder.photoNavigation.setVisibility(View.GONE);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final DocumentViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is
        // passed so the layout parameters of the row are applied.
        return new DocumentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.document, viewGroup, false), this.listener);
    }

    /**
     * Collections.sort reorders the caller's list in place, and that same list object becomes the
     * adapter's list; the selection is cleared and all rows are rebound.
     */
    public final void setDocs(ArrayList<Doc> docs) {
        Collections.sort(docs, new NameComparator());
        this.docs = docs;
        this.selectedPosition = 9999;
        notifyDataSetChanged();
    }
}
