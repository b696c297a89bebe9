/* Stand-in for the shrunk string-builder helper the app's code calls from androidx.activity. */
package androidx.activity;

public class e_2 {
    public static StringBuilder b(String start) {
        StringBuilder builder = new StringBuilder();
        builder.append(start);
        return builder;
    }
}
