package com.talvator.smart.device.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One brand of the infrared code library (an element of brand.json): Chinese and English name,
 * the root path of its files and its model names. Serializable, because the list is handed to
 * BrandListActivity as an Intent extra.
 */
public class BrandBeanResponse implements Serializable {
    String namech;
    String nameen;
    String root;
    /**
     * The object travels as an Intent extra, so the list instance it holds must itself be
     * Serializable.
     */
    List<String> models;

    public String getNamech() {
        return namech;
    }

    public String getNameen() {
        return nameen;
    }

    public String getRoot() {
        return root;
    }

    public List<String> getModels() {
        return models;
    }
}
