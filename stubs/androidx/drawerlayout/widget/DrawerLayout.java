/* Stand-in for DrawerLayout: a frame whose children with an edge layout_gravity are drawers,
   hidden until opened. */
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (edgeOf(getChildAt(i)) != 0) {
                getChildAt(i).setVisibility(GONE);
            }
        }
    }

    private int edgeOf(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            return 0;
        }
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK
                & (Gravity.LEFT | Gravity.RIGHT);
    }

    /** The drawer at this edge, or null. */
    public View d(int gravity) {
        int edge = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            if (edgeOf(getChildAt(i)) == edge) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /** Whether the drawer is open. */
    public boolean l(View drawer) {
        // Open here means visible; the library counts a drawer open only once it has fully slid
        // in.
        return drawer.getVisibility() == VISIBLE;
    }

    public void b(View drawer) {
        drawer.setVisibility(GONE);
    }

    /**
     * Shows the drawer at once; the library slides it in with animation and tells drawer
     * listeners.
     */
    public void n(View drawer) {
        drawer.setVisibility(VISIBLE);
        drawer.bringToFront();
    }

    public static String i(int gravity) {
        if ((gravity & Gravity.START) == Gravity.START) {
            return "START";
        }
        if ((gravity & Gravity.END) == Gravity.END) {
            return "END";
        }
        return Integer.toHexString(gravity);
    }
}
