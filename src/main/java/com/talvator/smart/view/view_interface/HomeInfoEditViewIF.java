/*
 * Home edit contract: supplies the home name and address, and receives an input-dialog request,
 * the member list and a deletion success.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.user.bean.bean.HomeMemberBean;
import com.talvator.smart.widget.ItemView;

import java.util.List;

public interface HomeInfoEditViewIF extends BaseViewIF {

    String getHomeName();

    void showInputDialog(ItemView itemView);

    String getAddress();

    void updateInfo(List<HomeMemberBean> list);

    void deleteHomeSuccess();
}
