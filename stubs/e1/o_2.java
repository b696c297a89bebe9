/* Stand-in for Room's InvalidationTracker, which tells observers of table changes; the app has none. */
package e1;

import java.util.Map;
import java.util.Set;

public class o_2 {
    public o_2(t_2 database, Map<String, String> shadowTables, Map<String, Set<String>> viewTables,
            String... tableNames) {
    }
}
