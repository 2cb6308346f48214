package com.talvator.smart.bean;

/**
 * The Facebook user returned by the Graph "me" request, read with Gson: its id and name.
 */
public class FaceBookBean {

    /**
     * Gson matches these fields to the JSON keys "id" and "name" by name, so renaming them stops
     * them from being read.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
