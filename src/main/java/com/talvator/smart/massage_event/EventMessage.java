/*
 * Generic event envelope that pairs an int code with an optional payload of type T. Receivers
 * compare getCode with the static code constants to decide what the data means.
 */
package com.talvator.smart.massage_event;

public class EventMessage<T> {

    //刷新添加的设备列表
    public static int code_add_dev = 1;
    /**
     * These codes are static but not final, so a receiver has to compare them with == in if
     * chains; as switch case labels they would not compile.
     */
    public static int code_get_scene = 2;
    public static int code_scene_add = 3;

    public static int code_scene_del = 4;
    public static int code_scene_update = 5;
    //添加单项任务
    public static int code_scene_add_item = 6;
    //添加单场景
    public static int code_scene_switch_add_scene = 7;
    public static int code_scene_switch_add_device = 8;
    //设备名更新
    public static int code_group_update = 9;
    //设备排序
    public static int code_group_sort = 10;

    public static int code_scene_switch_add_defense = 11;


    private int code;
    private T data;

    /**
     * Without data, getData returns null.
     */
    public EventMessage(int code) {
        this.code = code;
    }

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public EventMessage setCode(int code) {
        this.code = code;
        return this;
    }

    public T getData() {
        return data;
    }

    public EventMessage setData(T data) {
        this.data = data;
        return this;
    }

    @Override
    public String toString() {
        return "EventMessage{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
