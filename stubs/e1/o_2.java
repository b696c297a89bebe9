/* Stand-in for Room's InvalidationTracker: holds the tables it would watch; the app observes none. */
package e1;

import java.util.Map;
import java.util.Set;

public class o_2 {
    public final t_2 database;
    public final String[] tableNames;

    public o_2(t_2 database, Map<String, String> shadowTables, Map<String, Set<String>> viewTables,
            String... tableNames) {
        this.database = database;
        this.tableNames = tableNames;
    }
}
