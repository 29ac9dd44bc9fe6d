/*
 * Stand-in for the maker's base library class cn.jiujiudai.library.mvvmbase.utils.file.FileUtils
 * (not published). Written from its callers: a bitmap or a file as Base64 text (what the uploads
 * send as imgBase), and a bitmap saved as a picture file. Nothing here throws a checked exception:
 * callers use it inside Rx lambdas.
 */
package cn.jiujiudai.library.mvvmbase.utils.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

public class FileUtils {

    private static final int JPEG_QUALITY = 90;

    private FileUtils() {
    }

    /**
     * The bitmap as JPEG, in Base64 (no line breaks).
     */
    public static String bitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * The form of the bitmap that the upload requests send (imgBase): the same as
     * {@link #bitmapToString(Bitmap)}.
     */
    public static String saveBitmap(Bitmap bitmap) {
        return bitmapToString(bitmap);
    }

    /**
     * Writes the bitmap as a JPEG file dir/fileName (making dir if needed), lets the media scanner
     * know of it, and returns the file's path.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String fileName, File dir) {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new UncheckedIOException(new IOException("Cannot make directory " + dir));
        }
        File file = new File(dir, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        return file.getAbsolutePath();
    }

    public static File getFile(String path) {
        return new File(path);
    }

    /**
     * The file's bytes in Base64 (no line breaks).
     */
    public static String encodeBase64(File file) {
        try {
            return Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
