package com.talvator.smart.utils.talvator;

import android.graphics.Bitmap;
import android.os.Environment;

import com.talvator.smart.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files of the camera snapshots: each camera row's last picture is kept as
 * monitorpicture/&lt;row&gt;.jpg on external storage, where MonitorRecycleAdapter reads it.
 */
public class Utils {

    private static final String TAG = "Utils";

    public static String getPictureDir() {
        // Top level of external storage rather than an app folder; the trailing "/" is part of the
        // path.
        return Environment.getExternalStorageDirectory() + "/monitorpicture/";
    }

    /**
     * Saves bitmap as JPEG under the picture folder as name + ".jpg"; true when written.
     */
    public static boolean saveBitmap(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return false;
        }
        File dir = new File(getPictureDir());
        // exists() is checked first, since mkdirs returns false for a folder that is already
        // there.
        if (!dir.exists() && !dir.mkdirs()) {
            LogUtils.e(TAG, "saveBitmap: can't create " + dir);
            return false;
        }
        File file = new File(dir, name + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 90. compress gives false when it cannot encode, and that result is passed
            // on.
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return written;
        } catch (IOException e) {
            LogUtils.e(TAG, "saveBitmap: " + e.getMessage());
            return false;
        } finally {
            // The stream is closed on every path, including a failed compress. A close failure is
            // ignored, as the result is already decided.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Deletes the picture saved under name.
     */
    public static boolean deleteBitmap(String name) {
        File file = new File(getPictureDir(), name + ".jpg");
        // False both when there is no such file and when deleting it fails.
        return file.exists() && file.delete();
    }

    /**
     * Deletes path: a file, or a folder with everything in it.
     */
    public static boolean deleteFile(String path) {
        return deleteFile(new File(path));
    }

    private static boolean deleteFile(File file) {
        if (!file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            // listFiles gives null for a folder it cannot list. Then only the delete below is
            // tried, which fails on a non-empty folder.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Results for the children are not checked; the folder's own delete fails if
                    // any of them is left.
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }
}
