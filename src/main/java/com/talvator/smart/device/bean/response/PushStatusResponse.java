package com.talvator.smart.device.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.device.bean.PushSettingBean;

import java.util.List;

/**
 * Reply to getPushStatus, told apart from other replies by its "total" key: the push
 * registrations found for the uid / aID asked about. An absent or empty item list means push is
 * off.
 */
public class PushStatusResponse extends BaseResponse {
    Integer total;
    List<PushSettingBean> item;

    /**
     * May return null as well as an empty list; both must be handled before reading entries.
     */
    public List<PushSettingBean> getItem() {
        return item;
    }
}
