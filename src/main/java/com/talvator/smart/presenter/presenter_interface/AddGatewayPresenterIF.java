/*
 * Declares five parameterless void operations that fetch home info and add or fetch groups and
 * scenes; none of them hands data back through a return value.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface AddGatewayPresenterIF {
    /**
     * 获取家的信息
     */
    void getHomeInfo();

    /**
     * 添加群组
     */
    void addGrouops();

    /**
     * 添加场景
     */
    void addScenes();

    /**
     * 获取场景信息
     */
    void getScenes();

    /**
     * 获取群组信息
     */
    void getGrouops();
}
