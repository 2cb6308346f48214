/*
 * Presenter contract for the central air list: per-index status changes, loading the list and its
 * floor-heating, fresh-air and overall states, loading and saving names, and number records.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface CentralAirListPresenterIF {

    void setCentralAirConditionerStatus(int index, int centerAirStatus);

    void getAllCentralAirList();

    void getCentralFloorHeatingAllStates();

    void getCentralFreshAirPanelAllStates();

    void getCentralAllStatus();

    void getCentralListName();

    void saveCentralAllName();


    void unAllCentralNumberRecord();

    void getAllCentralNumberRecord();
}
