package com.talvator.smart.presenter.presenter_interface;

/**
 * Presenter contract for the TV or set-top box remote, with the inherited listener pair.
 */
public interface TVOrBOXRemoteControlPresenterIF extends BasePresenterIF {

    /**
     * 发送控制命令
     * 参数1，deviceid
     * 参数2，key value
     * 参数3，组内序号
     */
    void sendControlCommand();
}
