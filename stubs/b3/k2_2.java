/* Plain stand-in for the Mobile Ads start-up listener given to the service. */
package b3;

public class k2_2 {
    public k2_2(l2_2 manager) {
    }
}
