/* Plain stand-in for the Mobile Ads banner: no ad is ever served, so every load reports a
   failure to the listener, later, on the main looper. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import v2.c_2;
import v2.e_2;
import v2.j_2;

public class AdView extends FrameLayout {
    private c_2 listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads an ad. */
    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.c(new j_2(3, "No ad to show."));
            }
        });
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }
}
