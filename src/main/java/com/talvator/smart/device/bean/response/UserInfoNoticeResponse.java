/*
 * Describes one user-related notice as a subject acting on an object, with ids and names for both
 * sides, an action code and a status text, plus attached data such as a User, scene pictures, a
 * home id and a NoticeBean. The class only stores values. It implements Serializable, so Java
 * serialization writes every non-transient field, including the nested User, ScenePicBean list and
 * NoticeBean. A few setters return this for chaining, while the rest return void.
 */
package com.talvator.smart.device.bean.response;

import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.user.bean.bean.ScenePicBean;
import com.talvator.smart.user.bean.bean.User;

import java.io.Serializable;
import java.util.List;

/**
 *         subject        "操作主体的userid"
 *         subject_username    "操作主体的username"
 *         subject_nickname    "操作主体的usernickname"
 *         object         "被操作的家边界userid"
 *         objectcomplement    "修改后的设备名称"
 *         status         "成功状态"
 */
public class UserInfoNoticeResponse implements Serializable {
   /**
    * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or
    * removing a field changes it, and forms serialized before the change then fail to read.
    */
   String  subject;

    /**
     * picuri : http://img.example/
     * picmd5 : a3bc65f1521e3b299b014e404a3f0f99
     * picname : defaultPic
     */
   List<ScenePicBean> sceneinfo;
    /**
     * Serialized with the rest of the object, so NoticeBean must itself be serializable for
     * writeObject on this class to succeed.
     */
    NoticeBean noticeBean;

    public NoticeBean getNoticeBean() {
        return noticeBean;
    }

    /**
     * setNoticeBean, setAction and setStatus return this, so they chain, e.g.
     * r.setAction(1).setStatus(s); the other setters return void.
     */
    public UserInfoNoticeResponse setNoticeBean(NoticeBean noticeBean) {
        this.noticeBean = noticeBean;
        return this;
    }

    public List<ScenePicBean> getSceneinfo() {
        return sceneinfo;
    }

    public void setSceneinfo(List<ScenePicBean> sceneinfo) {
        this.sceneinfo = sceneinfo;
    }

    /**
     * A full User record carried with the notice; like sceneinfo, it is held by reference and not
     * copied.
     */
    User data;

    public User getData() {
        return data;
    }

    public void setData(User data) {
        this.data = data;
    }

    /**
     * Separate from the lower-case object field below; the two are stored independently and never
     * synced. The setter assigns without this because its parameter differs only in case.
     */
    String ObjectID;

    public String getObjectID() {
        return ObjectID;
    }

    public void setObjectID(String objectID) {
        ObjectID = objectID;
    }

    String homeid;

    public String getHomeid() {
        return homeid;
    }

    public void setHomeid(String homeid) {
        this.homeid = homeid;
    }

    //主体信息id
    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * 主体信息的username
     */
    String subject_username;
    public String getSubject_username() {
        return subject_username;
    }

    public void setSubject_username(String subject_username) {
        this.subject_username = subject_username;
    }
    /**
     * 主体信息的nickname
     */
    String subject_nickname;
    public String getSubject_nickname() {
        return subject_nickname;
    }

    public void setSubject_nickname(String subject_nickname) {
        this.subject_nickname = subject_nickname;
    }
    /**
     * 客体信息的id
     */
    String object;
    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }
    /**
     * 客体信息的稀奇name
     */
    String object_username;
    public String getObject_username() {
        return object_username;
    }

    public void setObject_username(String object_username) {
        this.object_username = object_username;
    }

    /**
     * 客体信息的稀奇nickname
     */
    String object_nickname;
    public String getObject_nickname() {
        return object_nickname;
    }

    public void setObject_nickname(String object_nickname) {
        this.object_nickname = object_nickname;
    }
    /**
     * 客体信息的附加条件
     */
    String objectcomplement;
    public String getObjectcomplement() {
        return objectcomplement;
    }

    public void setObjectcomplement(String objectcomplement) {
        this.objectcomplement = objectcomplement;
    }

    /**
     * 操作行为
     */
    Integer action;
    /**
     * Boxed, so null when unset; unboxing the result to int without a check throws
     * NullPointerException.
     */
    public Integer getAction() {
        return action;
    }

    public UserInfoNoticeResponse setAction(Integer action) {
        this.action = action;
        return this;
    }

    String status;

    public String getStatus() {
        return status;
    }

    public UserInfoNoticeResponse setStatus(String status) {
        this.status = status;
        return this;
    }


}
