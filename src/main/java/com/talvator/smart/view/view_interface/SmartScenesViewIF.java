/*
 * Declares the scene editor contract. Condition and execution lists of SmartScenesItemBean have
 * their own adapter setters, and items are added through the load methods. The view supplies the
 * scene bean, id, names, page type and type. It also exposes name, icon and delete dialog hooks.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.bean.TaskTime;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.widget.ItemView;

import java.util.List;

public interface SmartScenesViewIF extends BaseViewIF {

    SceneBean sceneParam();

    void showInputDialog(ItemView itemView);

    void loadConditionalAction(int pos, String name);

    List<SmartScenesItemBean> getConditionList();

    void loadExecutionScenes(SmartScenesItemBean itemBean);

    void loadConditionalDevice(SmartScenesItemBean itemBean);

    /**
     * An overload of loadConditionalDevice. This one takes an int and a TaskTime.
     */
    void loadConditionalDevice(int icon, TaskTime sunRiseSunSetTime);

    void loadExecutionDevice(SmartScenesItemBean itemBean);

    void setConditionAdapter(int type);

    void setExecutionAdapter(int type);

    List<SmartScenesItemBean> getExecutionList();

    /**
     * Exposes an older execution list, kept apart from the one returned by getExecutionList.
     */
    List<SmartScenesItemBean> getOldExecutionList();

    void addScenesSuccess();

    void saveScenes();

    void updateScenesName(String name);

    void updateScenesIcon(int row);

    void showDeleteScenesDialog(String content);

    Integer scenesId();

    String scenesName();

    int getPageType();

    /**
     * This is a second String name getter alongside scenesName.
     */
    String getScenesName();

    int getType();
}
