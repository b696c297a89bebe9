/*
 * Closes the message by calling dismiss on the held dialog and does nothing else.
 */
package promo;

import android.view.View;

import androidx.appcompat.app.b_2;

public final class PromoCloseListener implements View.OnClickListener {
    public final b_2 dialog;

    public PromoCloseListener(b_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
