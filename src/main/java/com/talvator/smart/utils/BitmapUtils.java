/*
 * Manages the head.png image under AppUtils.SAVE_REAL_PATH and offers general bitmap helpers.
 * saveFile writes a bitmap there, and getBitmap reads it back. If the image is taller than 350
 * pixels, getBitmap re-decodes it smaller, rewrites the file and restores its EXIF orientation,
 * then rotates the in-memory result by that orientation. Other helpers turn a content Uri into
 * uppercase hex of PNG bytes, decode Base64 text to a bitmap, read EXIF rotation from any path and
 * rotate a bitmap.
 */
package com.talvator.smart.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.talvator.smart.application.MyApplication;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    private static String TAG = BitmapUtils.class.getName();

    /**
     * saveFile, getBitmap, getdegree and setdegree all build their path from this field, so
     * changing it moves every one of them together.
     */
    public static String fileName = "head.png";//头像文件名称
    public static String fileName2 = "temp.png";//摄像头文件名称

    /**
     * 保存Bitmap
     */
    public static void saveFile(Bitmap bitmap) throws IOException {
        // The directory tree is made first because createNewFile needs an existing parent.
        File file = new File(AppUtils.SAVE_REAL_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(AppUtils.SAVE_REAL_PATH, fileName);
        if (!file.exists()) {
            file.createNewFile();
        }
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        // The bytes are JPEG whatever the extension says; BitmapFactory decodes by content, so
        // getBitmap can still read them.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
    }

    /**
     * 获取Bitmap
     */
    public static Bitmap getBitmap() {
        // Returns null when the file is absent or fails to decode.
        FileInputStream fis = null;
        // Returns null when the file is missing or does not decode.
        try {
            fis = new FileInputStream(AppUtils.SAVE_REAL_PATH + "/" + fileName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeStream(fis);
        if (bitmap == null) {
            return null;
        }
        // Re-saving through saveFile writes fresh JPEG bytes without EXIF data. The orientation is
        // therefore read beforehand and written back afterwards with setdegree.
        if (bitmap.getHeight() > 350) {
            int degree = getdegree();
            LogUtils.i(TAG, "saveFile:" + bitmap.getHeight() + "........" + degree);
            // Decodes at a reduced sample size; readBitmapFromFileDescriptor below shows how
            // 300x300 becomes the factor.
            bitmap = readBitmapFromFileDescriptor(AppUtils.SAVE_REAL_PATH + "/" + fileName, 300, 300);
            try {
                saveFile(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
            setdegree(degree);
        }

        // Read again after the possible rewrite, so both branches rotate by the same stored
        // orientation.
        int degree2 = getdegree();
        LogUtils.i(TAG, "getBitmap....degree2:" + degree2);
        if (degree2 != 0) {
            // 旋转照片
            Matrix m = new Matrix();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            m.setRotate(degree2);
            // Rotates only the returned bitmap; the file keeps its original pixels and EXIF tag.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true);

        }
        return bitmap;
    }

    /**
     * convert Bitmap to String
     */
    public static String bitmapToString(Uri uri) {
        // Returns null when the Uri cannot be loaded.
        Bitmap bitmap = null;
        try {
            // A failed load leaves bitmap null and null is returned.
            bitmap = MediaStore.Images.Media.getBitmap(MyApplication.applicationContext.getContentResolver(), uri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] b;
        // The quality value is ignored for lossless PNG.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        b = baos.toByteArray();
        // Each byte becomes two hex digits, so the text is twice the byte count.
        return byte2HexStr(b);
    }

    //2进制转16进制
    private static String byte2HexStr(byte[] b) {
        String stmp = "";
        StringBuilder sb = new StringBuilder("");
        for (int n = 0; n < b.length; n++) {
            // Masking with 0xFF turns byte -1 into 255, giving "ff" rather than a sign-extended
            // value. A single digit such as "a" is padded to "0a" before uppercasing.
            stmp = Integer.toHexString(b[n] & 0xFF);
            sb.append((stmp.length() == 1) ? "0" + stmp : stmp);
        }
        return sb.toString().toUpperCase().trim();
    }

    /**
     * convert String to Bitmap
     */
    public static Bitmap stringToBitmap(String string) {
        //将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            // Expects Base64, a different encoding from the hex that bitmapToString produces. Any
            // decoding exception is caught and leaves null.
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 设置旋转角度
     * angle  旋转角度
     */
    private static int setdegree(int angle) {
        // Maps 90, 180 and 270 to the EXIF rotate constants; any other angle, including 0, writes
        // 0. It returns that EXIF constant, not degrees, or the input angle if the IOException is
        // caught.
        try {
            ExifInterface exifInterface = new ExifInterface(AppUtils.SAVE_REAL_PATH + "/" + fileName);
            int orientation = 0;
            switch (angle) {
                case 90:
                    orientation = ExifInterface.ORIENTATION_ROTATE_90;
                    break;
                case 180:
                    orientation = ExifInterface.ORIENTATION_ROTATE_180;
                    break;
                case 270:
                    orientation = ExifInterface.ORIENTATION_ROTATE_270;
                    break;
            }
            angle = orientation;
            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, "" + orientation);
            // saveAttributes rewrites the file so the new orientation tag persists for the next
            // getdegree.
            exifInterface.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }


        return angle;
    }

    /**
     * 获取照片角度
     */
    private static int getdegree() {
        // Maps the EXIF tag of head.png to 90, 180 or 270. Normal, undefined and the mirrored
        // orientations all give 0.
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(AppUtils.SAVE_REAL_PATH + "/" + fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        //1表示没有旋转为正常图片。3表示旋转180-转回,6表示顺时针旋转90度-转回,8表示逆时针旋转270度-转回
        int sValue = 0;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                sValue = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                sValue = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                sValue = 270;
                break;
            default:
                break;
        }
        return sValue;
    }

    /**
     * 加载本地图片，
     * reqWidth 要求图片的宽度
     * reqHeight 要求图片的高度
     */
    public static Bitmap readBitmapFromFileDescriptor(String path, int reqWidth, int reqHeight) {
        /* 如果是想加载指定大小的本地图片，先去获取他的宽高属性 */
        try {
            // Two-pass decode: first read only the dimensions, then decode with a sample size
            // taken from the shorter side.
            FileInputStream fis = new FileInputStream(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, the decode fills outWidth and outHeight without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fis.getFD(), null, options);

            int inSampleSize = 1;

            float inputWidth = (float) options.outWidth;
            float inputHeight = (float) options.outHeight;

            // A 1200x1600 image is taller than wide, so the factor is round(1200/300) = 4 and the
            // image decodes to about 300x400. The decoder may round the factor down to a power of
            // two.
            if (inputHeight > reqHeight || inputWidth > reqWidth) {

                if (inputWidth > inputHeight) {

                    inSampleSize = Math.round(inputHeight / reqHeight);
                } else {
                    inSampleSize = Math.round(inputWidth / reqWidth);
                }

            }

            // 使用获取到的InSampleSize再次读取图
            options.inJustDecodeBounds = false;
            options.inSampleSize = inSampleSize;

            // Any exception in either pass returns null.
            return BitmapFactory.decodeFileDescriptor(fis.getFD(), null, options);

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 判断图片是否需要旋转
     */
    public static int getBitmapDegree(String path) {
        // Same mapping as getdegree, but for any path; an unreadable file yields 0.
        int degree = 0;
        try {

            // 从指定路径下读取图片，并获取其EXIF信息

            ExifInterface exifInterface = new ExifInterface(path);

            // 获取图片的旋转信息

            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {

                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;

            }

        } catch (IOException e) {

            e.printStackTrace();

        }

        return degree;
    }

    /**
     * 将图片按照某个角度进行旋转
     */

    public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {

        // If rotation succeeds with a new bitmap, bm is recycled, so callers must use only the
        // returned bitmap. If memory runs out, bm is returned unchanged.
        Bitmap returnBm = null;

        // 根据旋转角度，生成旋转矩阵

        Matrix matrix = new Matrix();

        matrix.postRotate(degree);

        try {

            // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
            returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),bm.getHeight(), matrix, true);

        } catch (OutOfMemoryError e) {

        }

        if (returnBm == null) {

            returnBm = bm;

        }

        // createBitmap can return bm itself, for example with an identity matrix at 0 degrees;
        // this check keeps that bitmap from being recycled.
        if (bm != returnBm) {

            bm.recycle();


        }

        return returnBm;
    }

    /**
     * Distinct request codes let a result handler tell a camera capture from a gallery pick.
     */
    public final static int CAMERA_REQUEST_CODE = 0;//相机
    public final static int GALLERY_REQUEST_CODE = 1;//相册
}
