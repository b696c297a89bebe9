/* Plain stand-in for the Mobile Ads OnInitializationCompleteListener. */
package z2;

public interface b_2 {
    void a();
}
