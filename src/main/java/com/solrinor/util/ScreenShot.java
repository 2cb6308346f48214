/*
 * Turns a decoded frame into a saved picture. shoot copies the frame into a mutable bitmap, draws
 * the watermark 10 pixels in from the bottom-right corner and writes a quality-90 JPEG named after
 * time. When a resolver is given, it also registers the file's path with the media store.
 * getCurrentData supplies a 14-digit timestamp suited to that name. Any failure is printed and
 * gives a null result instead of an exception.
 */
package com.solrinor.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Saves a video frame as a JPEG in UtilParam.ScreenShotPath, with the watermark in its lower right
 * corner, and adds it to the media store.
 */
public class ScreenShot {

    /**
     * 当前时间，格式yyyyMMddHHmmss
     */
    public String getCurrentData() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
    }

    /**
     * 截图并保存。time作为文件名；netChannel是拍摄时的网络类型，记入媒体库的描述
     *
     * @return 保存的文件，失败时返回null
     */
    public File shoot(Context context, Bitmap frame, String time, Bitmap watermark,
                      ContentResolver resolver, int netChannel) {
        if (frame == null) {
            return null;
        }
        try {
            // The copy is needed because Canvas only draws on mutable bitmaps, and a decoded frame
            // may be immutable; it also keeps the watermark off the caller's frame.
            Bitmap shot = frame.copy(Bitmap.Config.ARGB_8888, true);
            if (watermark != null) {
                Canvas canvas = new Canvas(shot);
                // Example: a 1280x720 shot with a 200x50 watermark puts its top-left corner at
                // (1070, 660), leaving a 10-pixel margin at the right and bottom.
                canvas.drawBitmap(watermark, shot.getWidth() - watermark.getWidth() - 10,
                        shot.getHeight() - watermark.getHeight() - 10, null);
            }
            File dir = new File(UtilParam.ScreenShotPath);
            if (!dir.exists()) {
                // If the directory cannot be made, the FileOutputStream below throws and shoot
                // returns null.
                dir.mkdirs();
            }
            // Every character other than a letter, digit, underscore or hyphen is stripped, so
            // "12:30/5" becomes "12305.jpg". A time with nothing left gives ".jpg", and an
            // existing file of the same name is overwritten.
            File file = new File(dir, time.replaceAll("[^0-9A-Za-z_-]", "") + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            try {
                shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            } finally {
                // Closing in finally releases the file even when compress throws.
                out.close();
            }
            if (resolver != null) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.DESCRIPTION, "channel " + netChannel);
                // netChannel goes only into the description text, e.g. "channel 2" for 2.
                resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
