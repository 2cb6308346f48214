/*
 * Reorders scene, group and device lists to match an order saved in FbSPUtils. When nothing is
 * saved yet, each method saves the current list as the order and returns its input unchanged.
 * Otherwise, items matching a saved entry are moved into a new list in saved order, and the
 * unmatched rest is appended at the end. The input lists are emptied of matched items along the
 * way.
 */
package com.talvator.smart.utils;

import android.text.TextUtils;
import android.util.Log;

import com.talvator.smart.R;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.GroupPicBean;
import com.talvator.smart.user.bean.bean.ScenePicBean;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.GroupBean2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortUtils {
    static String TAG = "SortUtils";

    /**
     * Scenes are only filtered and sorted when the current home exists and has at least one bind
     * entry; otherwise the list comes back untouched.
     */
    public static List<SceneBean> getSortSceneBean(List<SceneBean> sceneBeanList, List<ScenePicBean> scenePicBeans) {
        if (FbSPUtils.getInstance().getCurrentHomeInfo() ==null
                || FbSPUtils.getInstance().getCurrentHomeInfo().getBind() == null
            ||FbSPUtils.getInstance().getCurrentHomeInfo().getBind().size() <=0) {
            return sceneBeanList;
        }
            // The loop iterates backwards so that removing index i does not shift scenes still to
            // be visited.
            for (int i = sceneBeanList.size() -1;i>=0;i--) {
                boolean isDel = false;
                // The go-home and go-out scenes are always kept. Any other scene is dropped unless
                // one of its members has a non-null defense status or a non-empty uuid.
                if (!TalvaTorSdk.getContext().getResources().getString(R.string.go_home).equals(sceneBeanList.get(i).getSceneName())
                        && !TalvaTorSdk.getContext().getResources().getString(R.string.go_out).equals(sceneBeanList.get(i).getSceneName())) {
                    for (int k = 0; k < sceneBeanList.get(i).getSceneMembers().size(); k++) {
                        if (sceneBeanList.get(i).getSceneMembers().get(k).getDefenseStatus() != null
                                || !TextUtils.isEmpty(sceneBeanList.get(i).getSceneMembers().get(k).getUuid())) {
                            // When set, the scene is kept; the first qualifying member is enough
                            // to decide.
                            isDel = true;
                            break;
                        }
                    }
                    if (!isDel) {
                        sceneBeanList.remove(i);
                    }
                }
            }
        List<SceneBean> sceneList = new ArrayList<>();
        List<ScenePicBean> scenePicBeanList = FbSPUtils.getInstance().getSortSceneList();
        // First-run seed: each scene is saved with type 1 and pic 0, and the list is returned in
        // its filtered but unsorted order.
        if (scenePicBeanList == null || scenePicBeanList.size() <=0) {
            List<ScenePicBean> scenePicBeanList1 = new ArrayList<>();
            for (SceneBean sceneBean:
                    sceneBeanList) {
                scenePicBeanList1.add(new ScenePicBean()
                        .setId(sceneBean.getSceneID())
                        .setType(1)
                        .setPic(0)
                        .setName(sceneBean.getSceneName()));
            }
            FbSPUtils.getInstance().saveSortSceneList(scenePicBeanList1);
            return sceneBeanList;
        }
            // Each passed-in picture is copied onto the saved entry with the same id. Only the
            // match nearest the end is updated.
            for (ScenePicBean scenePic: scenePicBeans) {
                for (int i = scenePicBeanList.size() -1; i >=0; i--) {
                    if (scenePicBeanList.get(i).getId().equals(scenePic.getId())) {
                       scenePicBeanList.get(i).setPic(scenePic.getPic());
                        break;
                    }
                }
            }

        for (ScenePicBean sList :scenePicBeanList) {
            for (int i = sceneBeanList.size() -1; i >=0; i--) {
                // Only type-1 saved entries place scenes. Example: saved order [B, A] with scenes
                // [A, B, C] yields [B, A, C].
                if (sList.getType() == 1 && sceneBeanList.get(i).getSceneID().equals(sList.getId())) {
                    sceneBeanList.get(i).setIcon(sList.getPic());
                    sceneList.add(sceneBeanList.get(i));
                    sceneBeanList.remove(sceneBeanList.get(i));
                }
            }
        }
        sceneList.addAll(sceneBeanList);
        // Scene members are sorted by their number when there are at least two members and the
        // first one has a number.
        for (int i = 0; i< sceneList.size();i++) {
            Log.e(TAG, "getSortSceneBean: "+sceneList.get(i).getSceneName() );
            if (sceneList.get(i).getSceneMembers() != null && sceneList.get(i).getSceneMembers().size() >1) {
                if (sceneList.get(i).getSceneMembers().get(0).getNo() != null) {
                    Collections.sort(sceneList.get(i).getSceneMembers(), new Comparator<SceneBean.SceneMember>() {
                        @Override
                        public int compare(SceneBean.SceneMember lhs, SceneBean.SceneMember rhs) {
                            int count = lhs.getNo() - rhs.getNo();
                            if (count == 0) {
                                // This branch returns the same zero as count, so ties keep their
                                // relative order under the stable sort.
                                return lhs.getNo() - rhs.getNo();
                            } else {
                                return count;
                            }
                        }
                    });

                }
            }
        }
        return sceneList;
    }

    /**
     * Same scheme for groups, matched by group id; pictures from groupPicBeans are copied onto the
     * saved entries and then onto the groups.
     */
    public static List<GroupBean> getSortGroupBean(List<GroupBean> groupBeanList, List<GroupPicBean> groupPicBeans) {
        List<GroupBean> groupList = new ArrayList<>();
        List<GroupPicBean> groupPicBeanList = FbSPUtils.getInstance().getSortRoomList();
        // First-run seed: each group is saved with pic 0, and the input is returned as is.
        if (groupPicBeanList == null || groupPicBeanList.size() <=0) {
            List<GroupPicBean> groupPicBeanList1 = new ArrayList<>();
            for (GroupBean groupBean:
            groupBeanList) {
                groupPicBeanList1.add(new GroupPicBean()
                .setGroupID(groupBean.getGroupID())
                .setPic(0)
                .setGroupName(groupBean.getGroupName()));
            }
            FbSPUtils.getInstance().saveSortRoomList(groupPicBeanList1);
            return groupBeanList;
        }
        for (GroupPicBean gList: groupPicBeans) {
            for (int i = groupPicBeanList.size() -1; i >=0; i--) {
                if (groupPicBeanList.get(i).getGroupID().equals(gList.getGroupID())
                       ) {
                   groupPicBeanList.get(i).setPic(gList.getPic());
                    break;
                }
            }
        }

        for (GroupPicBean gList :groupPicBeanList) {
            for (int i = groupBeanList.size() -1; i >=0; i--) {
                // Every group sharing the saved id is moved; walking backwards means duplicates
                // land in reverse of their input order.
                if (groupBeanList.get(i).getGroupID().equals(gList.getGroupID())) {
                    groupBeanList.get(i).setPic(gList.getPic());
                    groupList.add(groupBeanList.get(i));
                    groupBeanList.remove(groupBeanList.get(i));
                }
            }
        }
            groupList.addAll(groupBeanList);
        return groupList;
    }

    /**
     * Groups are matched to the saved order by their order value rather than by an id.
     */
    public static List<GroupBean2> getSortGroupBean2(List<GroupBean2> groupBeanList) {
        List<GroupBean2> groupList = new ArrayList<>();
        List<GroupBean2> groupPicBeanList = FbSPUtils.getInstance().getSortRoomList2();
        // When nothing is saved, the incoming groups themselves become the stored order.
        if (groupPicBeanList == null || groupPicBeanList.size() <=0) {
            List groupPicBeanList1 = new ArrayList<>();
            for (GroupBean2 groupBean:
                    groupBeanList) {
                groupPicBeanList1.add(groupBean);
            }
            FbSPUtils.getInstance().saveSortRoomList(groupPicBeanList1);
            Log.e(TAG, "getSortGroupBean2: "+groupPicBeanList1);
            return groupBeanList;
        }


        for (GroupBean2 gList :groupPicBeanList) {
            for (int i = groupBeanList.size() -1; i >=0; i--) {
                if (groupBeanList.get(i).getOrder().equals(gList.getOrder())) {
                    groupList.add(groupBeanList.get(i));
                    groupBeanList.remove(groupBeanList.get(i));
                }
            }
        }
        groupList.addAll(groupBeanList);
        Log.e(TAG, "getSortGroupBean2: "+groupList.size());
        return groupList;
    }

    /**
     * Devices are placed by the saved order, and a device matches only when its child gateway id,
     * device uid and index all equal the saved entry's.
     */
    public static List<DeviceBean2> getSortDeviceBean2(List<DeviceBean2> deviceBeans) {
        List<DeviceBean2> deviceList = new ArrayList<>();
        List<DeviceBean2> savedDeviceList = FbSPUtils.getInstance().getSortDeviceBeanList2();
        // First-run seed: a copy of the incoming list is saved and the original is returned.
        if (savedDeviceList == null || savedDeviceList.size() <=0) {
            List<DeviceBean2> newDeviceList = new ArrayList<>();
            for (DeviceBean2 deviceBean:
                    deviceBeans) {
                newDeviceList.add(deviceBean);
            }
            FbSPUtils.getInstance().saveSortDeviceList2(newDeviceList);
            Log.e(TAG, "getSortGroupBean2: "+newDeviceList);
            return deviceBeans;
        }


        for (DeviceBean2 savedDevice :savedDeviceList) {
            for (int i = deviceBeans.size() -1; i >=0; i--) {
                if (deviceBeans.get(i).getChildGatewayId().equals( savedDevice.getChildGatewayId())
                        &&deviceBeans.get(i).getDeviceUid().equals (savedDevice.getDeviceUid())&&deviceBeans.get(i).getIndex().equals(savedDevice.getIndex()) ) {
                    deviceList.add(deviceBeans.get(i));
                    deviceBeans.remove(deviceBeans.get(i));
                }
            }
        }
        deviceList.addAll(deviceBeans);
        Log.e(TAG, "getSortDeviceBean2: "+deviceList.size());
        return deviceList;
    }
}
