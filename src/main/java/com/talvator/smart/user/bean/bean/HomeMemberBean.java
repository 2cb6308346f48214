/*
 * A Parcelable holder for one home member: permission and camerapermission as Integers, plus
 * username, address, nickname, objectid and pic strings. The Parcel constructor and writeToParcel
 * must handle the same fields in the same order, because a Parcel is read back purely by position.
 * Setters return this so they can be chained.
 */
package com.talvator.smart.user.bean.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeMemberBean implements Parcelable {
    /**
     * Both permission fields are Integer, not int, so a member can have either one left null.
     */
    Integer permission;
    Integer camerapermission;
    String username;
    String address;
    String nickname;
    String objectid;
    String pic;

    public Integer getCamerapermission() {
        return camerapermission;
    }

    public HomeMemberBean setCamerapermission(Integer camerapermission) {
        this.camerapermission = camerapermission;
        return this;
    }

    public String getUsername() {
        return username;
    }

    public HomeMemberBean setUsername(String username) {
        this.username = username;
        return this;
    }

    /**
     * A no-argument constructor for filling an instance through the chained setters.
     */
    public HomeMemberBean() {
    }

    public HomeMemberBean(Parcel in) {
        // readValue restores the Integer fields as written, so a null value returns as null.
        permission = (Integer) in.readValue(Integer.class.getClassLoader());
        camerapermission = (Integer) in.readValue(Integer.class.getClassLoader());
        // The strings must be read in the order writeToParcel writes them: address, nickname,
        // objectid, pic. Swapping two reads would swap their values without any error.
        address = in.readString();
        nickname = in.readString();
        objectid = in.readString();
        pic = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel. newArray
     * returns an array of the given size holding nulls.
     */
    public static final Creator<HomeMemberBean> CREATOR = new Creator<HomeMemberBean>() {
        @Override
        public HomeMemberBean createFromParcel(Parcel in) {
            return new HomeMemberBean(in);
        }

        @Override
        public HomeMemberBean[] newArray(int size) {
            return new HomeMemberBean[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public HomeMemberBean setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getNickname() {
        return nickname;
    }

    public HomeMemberBean setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public String getObjectid() {
        return objectid;
    }

    public HomeMemberBean setObjectid(String objectid) {
        this.objectid = objectid;
        return this;
    }

    public String getPic() {
        return pic;
    }

    public HomeMemberBean setPic(String pic) {
        this.pic = pic;
        return this;
    }

    public Integer getPermission() {
        return permission;
    }

    public HomeMemberBean setPermission(Integer permission) {
        this.permission = permission;
        return this;
    }

    @Override
    public int describeContents() {
        // 0 means no special contents, such as file descriptors, are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // permission and camerapermission are written with writeValue so a null value is kept.
        dest.writeValue(permission);
        dest.writeValue(camerapermission);
        // writeString keeps null, so a null string here reads back as null in the constructor.
        dest.writeString(address);
        dest.writeString(nickname);
        dest.writeString(objectid);
        dest.writeString(pic);
    }
}
