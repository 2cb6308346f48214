/*
 * Holds three strings, a name, an array-content string and a path, all set together by the only
 * constructor and replaceable through setters. Nothing parses or checks arrayContent or path; they
 * are stored exactly as given.
 */
package com.talvator.smart.bean;

/**
 * 产品类型模型数据Bean
 */
public class ModelBean {
    private String name;
    private String arrayContent;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArrayContent() {
        return arrayContent;
    }

    public void setArrayContent(String arrayContent) {
        this.arrayContent = arrayContent;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public ModelBean(String name, String arrayContent, String path) {
        this.name = name;
        this.arrayContent = arrayContent;
        this.path = path;
    }
}
