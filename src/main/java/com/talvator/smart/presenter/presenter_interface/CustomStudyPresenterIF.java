/*
 * Adds infrared learning-key management to BasePresenterIF's listener pair: adding, deleting,
 * saving, fetching and resizing keys, loading or saving the infrared device, and sending commands.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface CustomStudyPresenterIF extends BasePresenterIF {

    /**
     * 添加学习键
     */
    void addStudyKey();

    /**
     * 删除学习键
     *
     * @param position
     */
    void deleteStudyKey(int position, String keyValue, String groupNumber);

    /**
     * 获取设备信息
     */
    void getAllInfraredDevice();

    /**
     * 保存设备
     */
    void saveInfraredDevice();

    /**
     * 保存学习键
     */
    void saveStudyKey();

    /**
     * 发送控制命令
     */
    void sendControlCommand();

    /**
     * 拉取学习键
     */
    void getAllStudyKey();

    /**
     * 修正尺寸
     */
    void fixStudyKey();
}
