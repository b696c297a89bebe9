/*
 * Acts on the message button: an actionType of exactly "link" starts an ACTION_VIEW intent on the
 * link, and the held dialog is dismissed after that in every case.
 */
package promo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.b_2;

import com.obtemex.indocs.activities.MainActivity;

/**
 * The message's action: a link message opens its link; every message then closes.
 */
public final class PromoButtonListener implements View.OnClickListener {
    public final PromoInfo promoInfo;
    public final MainActivity activity;
    public final b_2 dialog;

    public PromoButtonListener(PromoInfo promoInfo, MainActivity activity, b_2 dialog) {
        this.promoInfo = promoInfo;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // An exact match is needed; any other action text only closes the message.
        if (promoInfo.actionType.equals("link")) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(promoInfo.link)));
        }
        // Runs after any intent has started, so the message closes whether or not a link was
        // opened.
        dialog.dismiss();
    }
}
