package images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads, saves, rotates and deletes the photo files. A photo is the JPEG file name.jpg in the
 * app's files, and its URI's last segment is that file name.
 */
public final class ImageLoader {
    /** Returns null when the URI gives no picture. */
    public static Bitmap loadBitmap(Context context, Uri uri) {
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Saves the bitmap as name.jpg and returns the picture read back from that file. */
    public static Bitmap saveBitmap(Context context, Bitmap bitmap, String name, int quality) {
        File file = new File(context.getFilesDir(), name + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return BitmapFactory.decodeFile(file.getPath());
    }

    /** The photo's name: the URI's last segment without ".jpg". */
    public static String fileNameOf(String uri) {
        String fileName = uri.substring(uri.lastIndexOf('/') + 1);
        return fileName.endsWith(".jpg") ? fileName.substring(0, fileName.length() - 4) : fileName;
    }

    /** Turns the photo by the given degrees, clockwise, and saves it as name.jpg. */
    public static Bitmap rotateBitmap(Context context, Uri uri, String name, float degrees) {
        Bitmap bitmap = loadBitmap(context, uri);
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return saveBitmap(context, rotated, name, 90);
    }

    public static void deleteImages(Context context, ArrayList<Uri> uris) {
        for (Uri uri : uris) {
            context.deleteFile(uri.getLastPathSegment());
        }
    }
}
