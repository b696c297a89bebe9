/* Stand-in for Room's TableInfo: a table's columns as expected, or as read from the database. */
package g1;

import android.database.Cursor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class d_2 {
    public final String name;
    public final Map<String, a_2> columns;
    public final Set<b_2> foreignKeys;
    public final Set<d_3> indices;

    public d_2(String name, Map<String, a_2> columns, Set<b_2> foreignKeys, Set<d_3> indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    /** A column: name, type, NOT NULL, position in the primary key (0 when not in it). */
    public static final class a_2 {
        public final String name;
        public final String type;
        public final boolean notNull;
        public final int primaryKeyPosition;

        public a_2(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue,
                int createdFrom) {
            this.name = name;
            this.type = type == null ? "" : type.toUpperCase();
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof a_2)) {
                return false;
            }
            a_2 other = (a_2) o;
            // Compares the upper-cased declared type as exact text and ignores the default value,
            // unlike Room, which compares type affinity and weighs default values by where each
            // column info came from.
            return name.equals(other.name) && type.equals(other.type) && notNull == other.notNull
                    && primaryKeyPosition == other.primaryKeyPosition;
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, type, notNull, primaryKeyPosition);
        }

        @Override
        public String toString() {
            return "Column{name='" + name + "', type='" + type + "', notNull=" + notNull
                    + ", primaryKeyPosition=" + primaryKeyPosition + "}";
        }
    }

    public static final class b_2 {
    }

    public static final class d_3 {
    }

    public static d_2 a(i1.b_2 db, String tableName) {
        Map<String, a_2> columns = new HashMap<>();
        try (Cursor cursor = db.L("PRAGMA table_info(`" + tableName + "`)")) {
            while (cursor.moveToNext()) {
                String column = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                columns.put(column, new a_2(column, cursor.getString(cursor.getColumnIndexOrThrow("type")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("notnull")) != 0,
                        cursor.getInt(cursor.getColumnIndexOrThrow("pk")), null, 2));
            }
        }
        return new d_2(tableName, columns, new HashSet<>(), new HashSet<>());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof d_2)) {
            return false;
        }
        d_2 other = (d_2) o;
        return name.equals(other.name) && columns.equals(other.columns)
                && foreignKeys.equals(other.foreignKeys) && indices.equals(other.indices);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + "}";
    }
}
