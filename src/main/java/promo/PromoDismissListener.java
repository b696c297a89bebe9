/*
 * Records a message as seen by writing its title-and-body id under DISMISSED in the PROMO
 * preferences, which are the same file and key that PromoChecker.check compares against to set
 * shouldShow.
 */
package promo;

import android.content.Context;
import android.content.DialogInterface;

import com.obtemex.indocs.activities.MainActivity;

/**
 * Remembers a dismissed message so that it shows no more.
 */
public final class PromoDismissListener implements DialogInterface.OnDismissListener {
    public final PromoInfo promoInfo;
    public final Context context;

    public PromoDismissListener(PromoInfo promoInfo, MainActivity activity, Context context) {
        this.promoInfo = promoInfo;
        this.context = context;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // A message with a different title or body gets a different id, so it shows again; apply
        // writes in the background.
        context.getSharedPreferences("PROMO", Context.MODE_PRIVATE).edit()
                .putString("DISMISSED", PromoChecker.idOf(promoInfo)).apply();
    }
}
