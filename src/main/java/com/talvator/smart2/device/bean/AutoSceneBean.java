/*
 * Describes an automation scene as a tree of serializable objects: a scene has a name, order, type
 * and image order, an Event holding Conditions joined by a relation value, an Action, and a list
 * of nested AutoSceneBean tasks. Condition and Action each address a device by gateway id, device
 * uid, device type, index and type, and Condition carries its values in State objects. Every
 * setter returns its own object, so a whole scene can be built in one chained expression. All
 * fields are boxed or references, so an unset value is null rather than zero.
 */
package com.talvator.smart2.device.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Each nested type implements Serializable too, because Java serialization walks every
 * non-transient field and throws NotSerializableException on any object in the graph that does not
 * implement it.
 */
public class AutoSceneBean implements Serializable{
    Event event;
    /**
     * Holds child scenes of this same type, so a scene can nest to any depth; serialization
     * recurses into each element, so the List implementation itself must be serializable as well.
     */
    List<AutoSceneBean> tasks;
    Action action;
    String name;
    /**
     * order and type stay null until set; reading them into an int, as in int o = bean.getOrder(),
     * throws NullPointerException on unboxing.
     */
    Integer order;
    Integer type;

    public Integer getImgOrder() {
        return imgOrder;
    }

    /**
     * Returns this so setters chain, e.g. new
     * AutoSceneBean().setName("a").setOrder(1).setImgOrder(2) yields one bean with all three
     * fields set.
     */
    public AutoSceneBean setImgOrder(Integer imgOrder) {
        this.imgOrder = imgOrder;
        return this;
    }

    /**
     * Package-private like the other fields, so classes in this package can read or write it
     * directly without going through the accessors.
     */
    Integer imgOrder;

    public Action getAction() {
        return action;
    }

    public AutoSceneBean setAction(Action action) {
        this.action = action;
        return this;
    }

    public String getName() {
        return name;
    }

    public AutoSceneBean setName(String name) {
        this.name = name;
        return this;
    }

    public Integer getOrder() {
        return order;
    }

    public AutoSceneBean setOrder(Integer order) {
        this.order = order;
        return this;
    }

    public Integer getType() {
        return type;
    }

    public AutoSceneBean setType(Integer type) {
        this.type = type;
        return this;
    }

    public Event getEvent() {
        return event;
    }

    public AutoSceneBean setEvent(Event event) {
        this.event = event;
        return this;
    }

    public List<AutoSceneBean> getTasks() {
        return tasks;
    }

    public AutoSceneBean setTasks(List<AutoSceneBean> tasks) {
        this.tasks = tasks;
        return this;
    }

    /**
     * Static nested, so an Event can be created and serialized without an enclosing AutoSceneBean;
     * a non-static inner class would carry a hidden reference to its outer instance.
     */
    public static class Event implements Serializable{
        List<Condition> conditions;
        Integer relation;

        public Integer getRelation() {
            return relation;
        }

        public Event setRelation(Integer relation) {
            this.relation = relation;
            return this;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing conditions through it
         * changes this Event.
         */
        public List<Condition> getConditions() {
            return conditions;
        }

        public Event setConditions(List<Condition> conditions) {
            this.conditions = conditions;
            return this;
        }

        /**
         * Carries two kinds of data: State fields for five specific readings, and a device address
         * with a general state; this class does not enforce which of them are filled for a given
         * type.
         */
        public static class Condition implements Serializable{
            State temperature;//            温度
            State humidity;//            湿度
            State level;//亮度
            State power;//功率
            State time;//时间

            public State getTemperature() {
                return temperature;
            }

            public Condition setTemperature(State temperature) {
                this.temperature = temperature;
                return this;
            }

            public State getHumidity() {
                return humidity;
            }

            public Condition setHumidity(State humidity) {
                this.humidity = humidity;
                return this;
            }

            public State getLevel() {
                return level;
            }

            public Condition setLevel(State level) {
                this.level = level;
                return this;
            }

            public State getPower() {
                return power;
            }

            public Condition setPower(State power) {
                this.power = power;
                return this;
            }

            public State getTime() {
                return time;
            }

            public Condition setTime(State time) {
                this.time = time;
                return this;
            }

            /**
             * index, together with gatewayId, deviceUid and deviceType below, matches the
             * addressing fields on Action, so a condition and an action can name the same device
             * the same way.
             */
            Integer index;


            String gatewayId;
            Integer type;
            String deviceUid;
            String deviceType;
            /**
             * A general State, separate from the five reading-specific State fields above; each is
             * an independent reference and may be null.
             */
            State state;

            public Integer getIndex() {
                return index;
            }

            public Condition setIndex(Integer index) {
                this.index = index;
                return this;
            }

            public String getGatewayId() {
                return gatewayId;
            }

            public Condition setGatewayId(String gatewayId) {
                this.gatewayId = gatewayId;
                return this;
            }

            public Integer getType() {
                return type;
            }

            public Condition setType(Integer type) {
                this.type = type;
                return this;
            }

            public String getDeviceUid() {
                return deviceUid;
            }

            public Condition setDeviceUid(String deviceUid) {
                this.deviceUid = deviceUid;
                return this;
            }

            public String getDeviceType() {
                return deviceType;
            }

            public Condition setDeviceType(String deviceType) {
                this.deviceType = deviceType;
                return this;
            }

            public State getState() {
                return state;
            }

            public Condition setState(State state) {
                this.state = state;
                return this;
            }
        }
    }

    /**
     * Mixes three groups of optional fields: defense settings, device addressing with a delay, and
     * the output values level, saturation, color and irState; each setter touches only its own
     * field.
     */
    public static class Action implements Serializable{
        /**
         * defenseId, defenseName and defenseState line up with DefenseBean's defenseId, name and
         * state, so a defense group's values can be copied here field by field.
         */
        Integer defenseId;
        String  defenseName;
        Integer defenseState;
        /**
         * state is a plain Integer here while Condition.state is a State object, so the two are
         * not interchangeable despite the shared name.
         */
        Integer state;
        String gatewayId;
        /**
         * Nullable and not range-checked; this class fixes no unit for it.
         */
        Integer delay;
        Integer type;
        String deviceUid;
        String deviceType;
        Integer index;
        Integer level;
        Integer saturation;
        Integer color;
        Integer irState;

        public Integer getDefenseId() {
            return defenseId;
        }

        public Action setDefenseId(Integer defenseId) {
            this.defenseId = defenseId;
            return this;
        }

        public String getDefenseName() {
            return defenseName;
        }

        public Action setDefenseName(String defenseName) {
            this.defenseName = defenseName;
            return this;
        }

        public Integer getDefenseState() {
            return defenseState;
        }

        public Action setDefenseState(Integer defenseState) {
            this.defenseState = defenseState;
            return this;
        }

        public Integer getSaturation() {
            return saturation;
        }

        public Action setSaturation(Integer saturation) {
            this.saturation = saturation;
            return this;
        }

        public Integer getLevel() {
            return level;
        }

        public Action setLevel(Integer level) {
            this.level = level;
            return this;
        }

        public Integer getColor() {
            return color;
        }

        public Action setColor(Integer color) {
            this.color = color;
            return this;
        }

        public Integer getIrState() {
            return irState;
        }

        public Action setIrState(Integer irState) {
            this.irState = irState;
            return this;
        }

        public Integer getIndex() {
            return index;
        }

        public Action setIndex(Integer index) {
            this.index = index;
            return this;
        }

        public Integer getState() {
            return state;
        }

        public Action setState(Integer state) {
            this.state = state;
            return this;
        }

        public String getGatewayId() {
            return gatewayId;
        }

        public Action setGatewayId(String gatewayId) {
            this.gatewayId = gatewayId;
            return this;
        }

        public Integer getDelay() {
            return delay;
        }

        public Action setDelay(Integer delay) {
            this.delay = delay;
            return this;
        }

        public Integer getType() {
            return type;
        }

        public Action setType(Integer type) {
            this.type = type;
            return this;
        }

        public String getDeviceUid() {
            return deviceUid;
        }

        public Action setDeviceUid(String deviceUid) {
            this.deviceUid = deviceUid;
            return this;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public Action setDeviceType(String deviceType) {
            this.deviceType = deviceType;
            return this;
        }
    }

    /**
     * Holds three nullable Integers, cmp, val1 and val2; the class adds no checks, so any
     * combination, including all null, is accepted.
     */
    public static class State implements Serializable{
        Integer cmp;
        Integer val1;
        Integer val2;

        public Integer getCmp() {
            return cmp;
        }

        public State setCmp(Integer cmp) {
            this.cmp = cmp;
            return this;
        }

        public Integer getVal1() {
            return val1;
        }

        public State setVal1(Integer val1) {
            this.val1 = val1;
            return this;
        }

        public Integer getVal2() {
            return val2;
        }

        public State setVal2(Integer val2) {
            this.val2 = val2;
            return this;
        }
    }
}
