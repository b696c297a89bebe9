/* Stand-in for androidx.fragment.app.Fragment: the parts a headless fragment uses. */
package androidx.fragment.app;

public class Fragment {
    private p_2 host;

    /** Called when a committed transaction adds the fragment to its activity. */
    public void onAttach(p_2 activity) {
        host = activity;
    }

    public final p_2 j() {
        return host;
    }

    public final String z(int resId) {
        return host.getString(resId);
    }
}
