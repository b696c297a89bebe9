/* Plain stand-in for the Mobile Ads mediation adapter creator. */
package c4;

public class m00 {
}
