/*
 * Holds a group of devices: an ID, a name, a picture number, an integer value, a selection flag
 * and a list of members. Android can pass it between components because it is Parcelable. The
 * Parcel constructor and writeToParcel must handle fields in the same order (groupID, groupName,
 * pic, groupMembers, value), with each Integer preceded by a null-flag byte. The nested
 * GroupMember is parceled as six strings, and getGroupMembersJson turns a list of them into JSON
 * with Gson. GroupBean's setters return this, so a bean can be built in one chained expression.
 */
package com.talvator.smart.device.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

public class GroupBean implements Parcelable ,Cloneable{
    Integer groupID;
    String groupName;
    /**
     * Starts at 0 for a bean made with the no-argument constructor, but a parcel that carries a
     * null flag for it sets it back to null.
     */
    Integer pic = 0;
    boolean selectState;
    Integer value;
    List<GroupMember> groupMembers;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild beans from a parcel. createFromParcel
     * hands the parcel to the protected constructor, which reads fields in writeToParcel's order.
     */
    public static final Creator<GroupBean> CREATOR = new Creator<GroupBean>() {
        @Override
        public GroupBean createFromParcel(Parcel in) {
            return new GroupBean(in);
        }

        @Override
        public GroupBean[] newArray(int size) {
            return new GroupBean[size];
        }
    };

    public boolean getSelectState() {
        return selectState;
    }

    public GroupBean setSelectState(boolean selectState) {
        this.selectState = selectState;
        return this;
    }

    /**
     * One device entry inside a group. Every field is a String, so it can be parceled as a run of
     * strings and copied with a plain field copy.
     */
    public static class GroupMember  implements Parcelable  ,Cloneable{

        /**
         * Field-by-field copy from Object.clone. Every field is an immutable String, so the copy
         * can be edited without touching the original. Null comes back only if super.clone throws.
         */
        @Override
        public GroupMember clone() {
            GroupMember groupMember = null;
            try {
                groupMember = (GroupMember) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return groupMember;
        }

        String uuid;
        /**
         * deviceuid
         */
        String deviceuid;
        String deviceid;
        String deviceSnid;
        String zonetype;
        String devicetype;
        String deviceName;

        public String getDeviceSnid() {
            return deviceSnid;
        }

        public void setDeviceSnid(String deviceSnid) {
            this.deviceSnid = deviceSnid;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getDevicetype() {
            return devicetype;
        }

        public void setDevicetype(String devicetype) {
            this.devicetype = devicetype;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public static final Creator<GroupMember> CREATOR = new Creator<GroupMember>() {
            @Override
            public GroupMember createFromParcel(Parcel in) {
                return new GroupMember(in);
            }

            @Override
            public GroupMember[] newArray(int size) {
                return new GroupMember[size];
            }
        };

        public static Creator<GroupMember> getCREATOR() {
            return CREATOR;
        }

        public String getDeviceid() {
            return deviceid;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public String getZonetype() {
            return zonetype;
        }

        public void setZonetype(String zonetype) {
            this.zonetype = zonetype;
        }

        public String getUuid() {
            return uuid;
        }

        public GroupMember setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public String getDeviceuid() {
            return deviceuid;
        }

        public GroupMember setDeviceuid(String deviceuid) {
            this.deviceuid = deviceuid;
            return this;
        }

        public GroupMember() {
        }

        /**
         * Reads six strings in the order writeToParcel writes them: uuid, deviceuid, deviceid,
         * zonetype, devicetype, deviceName. Reordering one side alone swaps values between fields.
         */
        protected GroupMember(Parcel in) {
            uuid = in.readString();
            deviceuid = in.readString();
            deviceid = in.readString();
            zonetype = in.readString();
            devicetype = in.readString();
            deviceName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uuid);
            dest.writeString(deviceuid);
            dest.writeString(deviceid);
            dest.writeString(zonetype);
            dest.writeString(devicetype);
            dest.writeString(deviceName);
        }
    }

    public Integer getPic() {
        return pic;
    }

    public GroupBean setPic(Integer pic) {
        this.pic = pic;
        return this;
    }

    public Integer getValue() {
        return value;
    }

    public GroupBean setValue(Integer value) {
        this.value = value;
        return this;
    }

    public Integer getGroupID() {
        return groupID;
    }

    public GroupBean setGroupID(Integer groupID) {
        this.groupID = groupID;
        return this;
    }

    public String getGroupName() {
        return groupName;
    }

    public GroupBean setGroupName(String groupName) {
        this.groupName = groupName;
        return this;
    }

    public List<GroupMember> getGroupMembers() {
        return groupMembers;
    }

    /**
     * Builds a new Gson on each call and serialises the member list. A null list yields the text
     * null, and an empty list yields [].
     */
    public String getGroupMembersJson() {
        return new Gson().toJson(groupMembers);
    }

    public GroupBean setGroupMembers(List<GroupMember> groupMembers) {
        this.groupMembers = groupMembers;
        return this;
    }

    public GroupBean() {
    }

    protected GroupBean(Parcel in) {
        // A flag byte of 0 means the Integer was null and no int follows. For example, groupID 5
        // arrives as byte 1 then int 5, while a null groupID arrives as byte 0 alone.
        if (in.readByte() == 0) {
            groupID = null;
        } else {
            groupID = in.readInt();
        }
        groupName = in.readString();
        if (in.readByte() == 0) {
            pic = null;
        } else {
            pic = in.readInt();
        }
        // GroupMember's class loader lets the parcel find GroupMember.CREATOR for each element. A
        // list written as null reads back as null.
        groupMembers = in.readArrayList(GroupMember.class.getClassLoader());
        if (in.readByte() == 0) {
            value = null;
        } else {
            value = in.readInt();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no way to write a null int, so each Integer is preceded by a flag byte that
        // the Parcel constructor checks before reading the value.
        if (groupID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(groupID);
        }
        dest.writeString(groupName);
        if (pic == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(pic);
        }
        dest.writeList(groupMembers);
        if (value == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(value);
        }
    }

    /**
     * Shallow copy: the clone shares the same groupMembers list and GroupMember objects as the
     * original. Adding or editing members through one bean therefore shows in the other. Null
     * comes back only if super.clone throws.
     */
    @Override
    public GroupBean clone() {
        GroupBean groupBean = null;
        try {
            groupBean = (GroupBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return  groupBean;
    }
}
