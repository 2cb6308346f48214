/*
 * Event object holding the uuid of a deleted device, set at construction and replaceable through
 * its setter.
 */
package com.talvator.smart.massage_event;

public class DeviceDeleteEvent {

    String deleteUuid;

    public String getDeleteUuid() {
        return deleteUuid;
    }

    public void setDeleteUuid(String deleteUuid) {
        this.deleteUuid = deleteUuid;
    }

    public DeviceDeleteEvent(String deleteUuid) {
        this.deleteUuid = deleteUuid;
    }
}
