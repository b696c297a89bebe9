/*
 * Fills a dialog builder with the rate_app, rate_app_msg, yes and cancel strings and two click
 * listeners, then shows the dialog. One listener sends the activity to
 * MainActivity.openPlayStoreRating and the other cancels through CancelClickListener.
 */
package rating;

import android.content.Context;
import android.content.DialogInterface;

import com.obtemex.indocs.R;
import com.obtemex.indocs.activities.MainActivity;

import dialogs.CancelClickListener;

import java.util.Arrays;
import java.util.List;

/**
 * Asks the user to rate the app when the count of saved documents reaches one of promptCounts.
 */
public final class RatingPrompt {
    /**
     * Not read by askForRating. Testing a count against it gives, for example, contains(20) true
     * and contains(21) false.
     */
    public static final List<Integer> promptCounts = Arrays.asList(5, 20, 50);

    /**
     * The context supplies the strings, while the activity builds the dialog and receives the
     * rating call; it is final so the anonymous listener can capture it.
     */
    public static void askForRating(Context context, final MainActivity activity) {
        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(activity);
        builder.a.d = context.getString(R.string.rate_app);
        builder.a.f = context.getString(R.string.rate_app_msg);
        builder.a.g = context.getString(R.string.yes);
        builder.a.h = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MainActivity.openPlayStoreRating(activity);
            }
        };
        builder.a.i = context.getString(R.string.cancel);
        builder.a.j = new CancelClickListener();
        builder.a().show();
    }
}
