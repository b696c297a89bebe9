/* Stand-in for FragmentManager (androidx.fragment): holds the activity's fragments by tag and runs
   committed transactions. */
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class a0_2 {
    final p_2 host;
    final Map<String, Fragment> fragments = new HashMap<>();
    final List<a_2> pending = new ArrayList<>();

    a0_2(p_2 host) {
        this.host = host;
    }

    /** Whether the activity has saved its state, after which no transaction may run. */
    public boolean S() {
        return host.stateSaved;
    }

    public Fragment I(String tag) {
        return fragments.get(tag);
    }

    /** Runs the pending transactions. */
    public boolean C(boolean allowStateLoss) {
        boolean ran = !pending.isEmpty();
        for (a_2 transaction : new ArrayList<>(pending)) {
            pending.remove(transaction);
            fragments.put(transaction.tag, transaction.fragment);
            transaction.fragment.onAttach(host);
        }
        return ran;
    }

    public boolean J() {
        return C(false);
    }
}
