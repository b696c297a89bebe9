/*
 * Drives Robolectric activities for tests. launch builds an activity through its whole lifecycle
 * from an explicit intent, and start and next follow the chain of activities that one activity
 * starts. settle alternates idling the main looper with polling for live threads named Thread-N,
 * Java's default names, which the app's new Thread calls get. click, press and wait settle after
 * acting so assertions see the finished result.
 */
package com.obtemex.indocs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Starts activities as the system would, acts as the user, and waits for the app's own threads. */
public final class Launcher {
    /** Starts the activity for this intent, then each one it starts while it finishes. */
    public static Activity start(Intent intent) {
        Activity activity = launch(intent);
        Intent next;
        // A finishing activity that has started another is replaced by that one, repeatedly; one
        // with nothing queued is returned as it is.
        while (activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = launch(next);
        }
        return activity;
    }

    /** Starts the activity that the last one started. */
    public static Activity next(Activity from) {
        settle();
        // Settles first so that an activity started from a background thread or a posted message
        // is already queued when it is read.
        return start(shadowOf(from).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) {
        try {
            // Works only for explicit intents: the component must be set, and an unknown class
            // name fails the test.
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start, postCreate, resume and visible before the looper is
            // settled.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            settle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the app's background threads are done. */
    public static void settle() {
        // Up to 1000 rounds with a 10 ms sleep each, about ten seconds plus looper time, before
        // giving up.
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            boolean busy = Thread.getAllStackTraces().keySet().stream()
                    .anyMatch(t -> t.isAlive() && t.getName().matches("Thread-\\d+"));
            if (!busy) {
                // Idles once more after the last thread ends, so messages that thread posted are
                // run.
                ShadowLooper.idleMainLooper();
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("background work did not finish");
    }

    public static void wait(Duration duration) {
        // Advances the main looper's clock by the duration, running messages that fall due within
        // it.
        ShadowLooper.idleMainLooper(duration.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        settle();
    }

    /** Draws the view into target/screens/name.png and gives the picture. */
    public static Bitmap screenshot(View view, String name) throws IOException {
        // The view must be laid out: a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // The path is relative to the working directory of the test run.
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return bitmap;
    }

    public static View view(Object in, int id) {
        // Accepts an Activity or a View; anything else fails the cast.
        return in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
    }

    public static void click(Object in, int id) {
        view(in, id).performClick();
        settle();
    }

    public static void press(AlertDialog dialog, int button) {
        // button is one of the DialogInterface.BUTTON_* constants.
        dialog.getButton(button).performClick();
        settle();
    }

    public static String text(Object in, int id) {
        return ((TextView) view(in, id)).getText().toString();
    }

    public static void type(Object in, int id, String text) {
        ((EditText) view(in, id)).setText(text);
    }

    public static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Sets a static field back to its start value, as a new process would have it. */
    public static void reset(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        // setAccessible lets private static fields such as DatabaseProvider.database be written.
        field.setAccessible(true);
        // The target is null because the field is static; a primitive field takes a boxed value,
        // such as 0 for an int.
        field.set(null, value);
    }
}
