/* Stand-in for LinearLayoutManager: the list's orientation (0 horizontal, 1 vertical). */
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    final int orientation;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }
}
