/* Plain stand-in for the Mobile Ads AdListener: c failed to load, d closed, e loaded. */
package v2;

public abstract class c_2 {
    public void c(j_2 loadAdError) {
    }

    public void d() {
    }

    public void e() {
    }
}
