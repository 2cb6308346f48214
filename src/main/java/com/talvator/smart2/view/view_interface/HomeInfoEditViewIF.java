/*
 * Contract for editing a home: the view supplies address and name, and receives the member list
 * and the delete result.
 */
package com.talvator.smart2.view.view_interface;

import com.talvator.smart.user.bean.bean.HomeMemberBean;
import com.talvator.smart.widget.ItemView;

import java.util.List;

public interface HomeInfoEditViewIF extends BaseViewIF {


  void updateInfo(List<HomeMemberBean> homeMemberBeanList);

  String getAddress();

  String getHomeName();

  void showInputDialog(ItemView delayTime);

  void deleteHomeSuccess();
}
