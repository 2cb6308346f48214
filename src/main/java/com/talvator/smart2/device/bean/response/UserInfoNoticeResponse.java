/*
 * Holds one notice tagged with a home id. It records a subject and an object, each with its own
 * username and nickname fields, along with an object complement, an action code, a status, a User
 * payload, a list of scene pictures and an object id. It is a plain Serializable bean with no
 * logic. Every field is package-private, starts as null, and is exposed through a matching getter
 * and setter pair that performs no checks or conversions.
 */
package com.talvator.smart2.device.bean.response;

import com.talvator.smart.user.bean.bean.ScenePicBean;
import com.talvator.smart.user.bean.bean.User;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object succeeds only if the User and the ScenePicBean list it
 * references are themselves serializable at runtime.
 */
public class UserInfoNoticeResponse implements Serializable {
    String homeid;
    String subject;
    String subject_username;
    String subject_nickname;
    String object;
    String object_username;
    String object_nickname;
    String objectcomplement;
    /**
     * This is a boxed Integer, so it stays null until set, and unboxing it to int without a check
     * throws a NullPointerException.
     */
    Integer action;
    String status;
    User data;
    /**
     * The setter stores the caller's list reference as given, so later changes to that list are
     * visible through this bean.
     */
    List<ScenePicBean> sceneinfo;
    /**
     * The capitalised name differs from the other fields, so any name-based mapping must match
     * "ObjectID" exactly.
     */
    String ObjectID;

    public List<ScenePicBean> getSceneinfo() {
        return sceneinfo;
    }

    public void setSceneinfo(List<ScenePicBean> sceneinfo) {
        this.sceneinfo = sceneinfo;
    }

    public User getData() {
        return data;
    }

    public void setData(User data) {
        this.data = data;
    }

    public String getObjectID() {
        return ObjectID;
    }

    /**
     * The parameter differs from the field only in case, which is why the plain assignment reaches
     * the field without needing "this".
     */
    public void setObjectID(String objectID) {
        ObjectID = objectID;
    }

    public String getHomeid() {
        return homeid;
    }

    public void setHomeid(String homeid) {
        this.homeid = homeid;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject_username() {
        return subject_username;
    }

    public void setSubject_username(String subject_username) {
        this.subject_username = subject_username;
    }

    public String getSubject_nickname() {
        return subject_nickname;
    }

    public void setSubject_nickname(String subject_nickname) {
        this.subject_nickname = subject_nickname;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public String getObject_username() {
        return object_username;
    }

    public void setObject_username(String object_username) {
        this.object_username = object_username;
    }

    public String getObject_nickname() {
        return object_nickname;
    }

    public void setObject_nickname(String object_nickname) {
        this.object_nickname = object_nickname;
    }

    public String getObjectcomplement() {
        return objectcomplement;
    }

    public void setObjectcomplement(String objectcomplement) {
        this.objectcomplement = objectcomplement;
    }

    public Integer getAction() {
        return action;
    }

    public void setAction(Integer action) {
        this.action = action;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
