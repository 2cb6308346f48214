/*
 * Holds a group id, name and pic number; the setters return this, and pic starts at 0.
 */
package com.talvator.smart.user.bean.bean;

public class GroupPicBean implements Cloneable {
    Integer groupID;
    String groupName;
    Integer pic=0;

    @Override
    public GroupPicBean clone() {
        GroupPicBean groupPicBean = null;
        try {
            // super.clone copies fields shallowly. The Integer and String fields are immutable, so
            // the copy cannot change the original through them.
            groupPicBean = (GroupPicBean) super.clone();

        } catch (CloneNotSupportedException e) {
            // Object.clone throws this only for a class that is not Cloneable, and this one is; in
            // that case the method would return the initial null.
            e.printStackTrace();
        }
        return groupPicBean;
    }

    public Integer getGroupID() {
        return groupID;
    }

    public GroupPicBean setGroupID(Integer groupID) {
        this.groupID = groupID;
        return this;
    }

    public String getGroupName() {
        return groupName;
    }

    public GroupPicBean setGroupName(String groupName) {
        this.groupName = groupName;
        return this;
    }

    public Integer getPic() {
        return pic;
    }

    public GroupPicBean setPic(Integer pic) {
        this.pic = pic;
        return this;
    }
}
