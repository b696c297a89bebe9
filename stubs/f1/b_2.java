/* Stand-in for Room's Migration; the app has none. */
package f1;

public abstract class b_2 {
}
