package com.talvator.smart.app.bean;

import java.io.Serializable;

/**
 * The latest release of the app as the download server describes it (first entry of
 * &lt;appName&gt;.js): the version code and name, what is new, and the apk file name.
 */
public class AppInfoBean implements Serializable {

    /**
     * Only description has a setter. The other fields keep the values the object was read with.
     */
    private int verCode;

    private String verName;

    private String description;

    /**
     * A file name only, not a path.
     */
    private String apkname;

    public int getVerCode() {
        return verCode;
    }

    public String getVerName() {
        return verName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getApkname() {
        return apkname;
    }
}
