/* Stand-in for Room's AutoMigrationSpec. */
package f1;

public interface a_2 {
}
