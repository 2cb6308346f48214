/*
 * Carries a group name and order as a parameter object; both start null, and setters return this
 * for chaining.
 */
package com.talvator.smart2.device.bean;

public class DeleteGroupParam {
    String name;
    Integer order;

    public Integer getOrder() {
        return order;
    }

    public DeleteGroupParam setOrder(Integer order) {
        this.order = order;
        return this;
    }

    public String getName() {
        return name;
    }

    public DeleteGroupParam setName(String name) {
        this.name = name;
        return this;
    }
}
