/*
 * Pairs a list of names with a list of AutoSceneBean.Action items; both fluent setters keep the
 * caller's list by reference, and nothing here ties the two lists to the same length.
 */
package com.talvator.smart2.device.bean;

import java.io.Serializable;
import java.util.List;

public class SceneSwitchBean2 implements Serializable {

    List<String> names;
    List<AutoSceneBean.Action> actions;

    public List<String> getNames() {
        return names;
    }

    public SceneSwitchBean2 setNames(List<String> names) {
        this.names = names;
        return this;
    }

    public List<AutoSceneBean.Action> getActions() {
        return actions;
    }

    public SceneSwitchBean2 setActions(List<AutoSceneBean.Action> actions) {
        this.actions = actions;
        return this;
    }

}
