package promo;

import android.content.Context;

import com.obtemex.indocs.R;

/**
 * Reads the message that ships in the app's resources. It is pending until it has been dismissed
 * once.
 */
public final class PromoChecker {
    public static PromoInfo check(Context context) {
        PromoInfo promoInfo = new PromoInfo();
        promoInfo.title = context.getString(R.string.promo_title);
        promoInfo.body = context.getString(R.string.promo_body);
        promoInfo.actionType = context.getString(R.string.promo_action);
        promoInfo.link = context.getString(R.string.promo_link);
        String dismissed = context.getSharedPreferences("PROMO", Context.MODE_PRIVATE).getString("DISMISSED", "");
        promoInfo.shouldShow = !dismissed.equals(idOf(promoInfo));
        return promoInfo;
    }

    static String idOf(PromoInfo promoInfo) {
        return promoInfo.title + "\n" + promoInfo.body;
    }
}
