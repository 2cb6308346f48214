/*
 * Declares fetching all scenes and a set of scene pictures.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface SmartPresenterIF {
    /*************** 定义当前页面相关的MVPPresenter接口 ********/

    /**
     * 拉取所有的场景
     */
    void getAllScenes();

    /**
     * 获取一定数量的场景图片
     */
    void getScenePic();
}
