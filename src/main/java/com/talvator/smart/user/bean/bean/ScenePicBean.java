/*
 * Holds a name, type, id and pic value, with chained setters and a public clone that returns a
 * field-for-field copy.
 */
package com.talvator.smart.user.bean.bean;

public class ScenePicBean implements Cloneable {
    String name;
    Integer type;
    Integer id;
    /**
     * Only field with a start value, so a new bean returns 0 from getPic but null from the other
     * getters.
     */
    Integer pic = 0;

    /**
     * Shallow copy that shares the immutable Integer and String values, which is harmless; because
     * the class is Cloneable, the catch branch is not reached.
     */
    @Override
    public ScenePicBean clone() {
        ScenePicBean bean = null;
        try {
            bean = (ScenePicBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return bean;
    }

    public String getName() {
        return name;
    }

    public ScenePicBean setName(String name) {
        this.name = name;
        return this;
    }

    public Integer getType() {
        return type;
    }

    public ScenePicBean setType(Integer type) {
        this.type = type;
        return this;
    }

    public Integer getId() {
        return id;
    }

    public ScenePicBean setId(Integer id) {
        this.id = id;
        return this;
    }

    public Integer getPic() {
        return pic;
    }

    public ScenePicBean setPic(Integer pic) {
        this.pic = pic;
        return this;
    }
}
