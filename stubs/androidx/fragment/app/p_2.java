/* Stand-in for FragmentActivity (androidx.fragment), under the shrunk name the app's code uses. */
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;

public class p_2 extends Activity {
    private final a0_2 fragmentManager = new a0_2(this);
    boolean stateSaved;

    public a0_2 getSupportFragmentManager() {
        return fragmentManager;
    }

    @Override
    protected void onStart() {
        stateSaved = false;
        super.onStart();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }
}
