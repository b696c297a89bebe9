/* Stand-in for the ads callbacks that the shrunk build merged into one class: the interstitial's
   load callback (g failed, i loaded) and its full-screen content callback (f, h, l). */
package androidx.fragment.app;

import v2.j_2;

public class u_2 {
    /** The full-screen ad was dismissed. */
    public void f() {
    }

    public void g(j_2 loadAdError) {
    }

    /** The full-screen ad failed to show. */
    public void h() {
    }

    public void i(Object loadedAd) {
    }

    /** The full-screen ad showed. */
    public void l() {
    }
}
