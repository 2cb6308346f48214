/*
 * Presenter contract for an air-conditioner remote: code-group check, delete by uuid, key commands
 * with windTemp and Mode, and on/off.
 */
package com.talvator.smart2.presenter.presenter_interface;

/**
 * 空调遥控器接口
 */
public interface AirControlPresenterIF2 {

    void checkCodeGroup();

    void delete(String uuid);

    void sendControlCommand(String keyIndex, int windTemp, int Mode);

    void openAirControl();

    void closeAirControl();
}
