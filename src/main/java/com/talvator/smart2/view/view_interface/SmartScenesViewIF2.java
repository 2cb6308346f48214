package com.talvator.smart2.view.view_interface;

import android.widget.EditText;

import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.view.view_interface.BaseViewIF;
import com.talvator.smart2.bean.SceneActionItemBean;
import com.talvator.smart2.bean.SceneConditionItemBean;
import com.talvator.smart2.device.bean.AutoSceneBean;

import java.util.List;

/**
 * Smart scene editor contract for the second gateway model. The presenter builds an AutoSceneBean
 * from the condition and execution lists, the relation and the scene name.
 */
public interface SmartScenesViewIF2 extends BaseViewIF {

    SceneBean sceneParam();

    AutoSceneBean getAutoSceneBean();

    void showInputDialog(EditText editText);

    List<SceneConditionItemBean> getConditionList();

    /**
     * The time-bucket condition, or null when the scene has none.
     */
    AutoSceneBean.Event.Condition getTimeBucketCondition();

    int getRelation();

    /**
     * The condition list and the execution list each choose their adapter by their own int type.
     */
    void setConditionAdapter(int type);

    void setExecutionAdapter(int type);

    List<SceneActionItemBean> getExecutionList();

    /**
     * The old execution list uses SmartScenesItemBean, not the SceneActionItemBean that
     * getExecutionList returns.
     */
    List<SmartScenesItemBean> getOldExecutionList();

    void addScenesSuccess();

    void saveScenes();

    void updateScenesName(String name);

    void updateScenesIcon(int row);

    void showDeleteScenesDialog(String content);

    /**
     * scenesId returns a boxed Integer, which may be null.
     */
    Integer scenesId();

    String scenesName();

    int getPageType();

    /**
     * This is separate from scenesName; the two may be backed by different values.
     */
    String getScenesName();

    int getType();
}
