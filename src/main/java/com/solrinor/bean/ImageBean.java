/*
 * Keeps one process-wide bitmap with an associated sid string, reached through a lazily created
 * shared instance.
 */
package com.solrinor.bean;

import android.graphics.Bitmap;

public class ImageBean {
    private  String sid;
    private  Bitmap bitmap = null;
    private static ImageBean imageBean;
    public  static  ImageBean getInstance() {
        if (imageBean == null) {
            imageBean = new ImageBean();
        }
        return imageBean;
    }

    /**
     * Replaces the shared instance; passing null makes the next getInstance call build a fresh,
     * empty one.
     */
    public static void setImageBean(ImageBean imageBean) {
        ImageBean.imageBean = imageBean;
    }
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }



}
