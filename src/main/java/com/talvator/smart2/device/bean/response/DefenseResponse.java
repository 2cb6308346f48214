/*
 * Reply bean whose zone list is reached as getParams().getDefenses(); both getters return null
 * when that part was never filled.
 */
package com.talvator.smart2.device.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart2.device.bean.DefenseBean;

import java.util.List;

/**
 * Reply to defense/getall; the defence zones sit inside params.defenses.
 */
public class DefenseResponse extends BaseResponse {

    Param params;

    public Param getParams() {
        return params;
    }

    /**
     * Non-static, so each Param belongs to an enclosing DefenseResponse.
     */
    public class Param {
        List<DefenseBean> defenses;

        public List<DefenseBean> getDefenses() {
            return defenses;
        }
    }
}
