/* Stand-in for a fragment transaction (BackStackRecord); only adding is used. */
package androidx.fragment.app;

public class a_2 {
    private final a0_2 manager;
    Fragment fragment;
    String tag;

    public a_2(a0_2 manager) {
        this.manager = manager;
    }

    public void f(int containerViewId, Fragment fragment, String tag, int command) {
        this.fragment = fragment;
        this.tag = tag;
    }

    public int c() {
        manager.pending.add(this);
        return -1;
    }
}
