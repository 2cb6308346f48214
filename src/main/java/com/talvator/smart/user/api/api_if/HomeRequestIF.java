package com.talvator.smart.user.api.api_if;

import android.support.annotation.NonNull;

import com.talvator.smart.user.bean.bean.HomeMemberNicknameParams;
import com.talvator.smart.user.bean.bean.HomeMemberParams;
import com.talvator.smart.user.bean.bean.HomeMemberPermissionParams;
import com.talvator.smart.user.bean.bean.HomeRecordParams;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.user.callback.OnHomeListener;
import com.talvator.smart.user.callback.OnHomeMemberListener;
import com.talvator.smart.user.callback.OnHomeMembersCallback;
import com.talvator.smart.user.callback.OnHomeRecordsCallback;
import com.talvator.smart.user.callback.OnResultCallback;

import java.io.File;
import java.util.List;

/**
 * Home, member, invite and gateway binding calls all deliver results through listeners.
 */
public interface HomeRequestIF {
    /**
     * 家庭 - 创建
     *
     * @param listener 结果监听
     */
    void createHome(@NonNull OnResultCallback listener);

    /**
     * 家庭 - 创建
     *
     * @param homeInfo 家庭信息
     */
    void createHomeWithHomeInfo(User.HomeInfo homeInfo, @NonNull OnResultCallback listener);

    /**
     * 家庭 - 升级创建后输入信息
     *
     * @param homeInfo 家庭信息
     * @param listener 结果监听
     */
    void updateHomeInfo(User.HomeInfo homeInfo, @NonNull OnResultCallback listener);

    /**
     * 家庭 - 获取信息
     *
     * @param homeId 家庭id
     * @param listener 结果监听
     */
    void getHomeInfo(@NonNull String homeId, @NonNull OnResultCallback listener);

    /**
     * 家庭 - 获取家庭列表
     *
     * @param listener 结果监听
     */
    void getHomeInfoList(@NonNull OnResultCallback listener);

    /**
     * 家庭 - 删除
     *
     * @param homeId 家庭id
     * @param listener 结果监听
     */
    void deleteHome(@NonNull String homeId, @NonNull final OnResultCallback listener);

    /**
     * 家庭 - 离开或退出
     *
     * @param homeId 家庭id
     * @param listener 结果监听
     */
    void quitHome(@NonNull String homeId, @NonNull final OnResultCallback listener);

    /**
     * 家庭 - 转移拥有权
     *
     * @param toId 转移目的id
     * @param listener 结果监听
     */
    void transferHome(@NonNull String homeId, @NonNull String toId, @NonNull final OnResultCallback listener);
    /**
     * 家庭 - 修改备注
     *
     * @param info 设置信息
     * @param listener 结果监听
     */
    void updateHomeMemberNickname(@NonNull HomeMemberNicknameParams info,
                           @NonNull final OnResultCallback listener);
    /**
     * 家庭 - 添加
     *
     * @param info 成员信息
     * @param listener 结果监听
     */
    void addHomeMember(@NonNull HomeMemberParams info,
                       @NonNull final OnResultCallback listener);

    /**
     * 家庭 - 扫码添加成员
     */
    void addHomeMemberWithQrCode(@NonNull String code,
                       @NonNull final OnResultCallback listener);
    /**
     * 家庭 - 设置成员处理邀请的方式
     *
     * @param homeId 家庭id
     * @param agree 操作方式
     * @param listener 结果监听
     */
    void setInviteStatusWithMember(@NonNull String homeId, @NonNull int agree, @NonNull final OnResultCallback listener);

    /**
     * 家庭 - 成员删除
     *
     * @param homeId 家庭id
     * @param objectId 删除成员id
     * @param listener 结果监听
     */
    void deleteHomeMember(@NonNull String homeId, @NonNull String objectId, @NonNull final OnResultCallback listener);

    /**
     * 家庭 - 成员管理权限设置
     *
     * @param info 设置信息
     * @param listener 结果监听
     */
    void updateHomeMemberPermission(@NonNull HomeMemberPermissionParams info, @NonNull final OnResultCallback listener);

    /**
     * 家庭 - 获取成员列表
     *
     * @param homeId 家庭id
     * @param listener 结果监听
     */
    void getHomeMemberList(@NonNull String homeId, @NonNull final OnHomeMembersCallback listener);

    /**
     * 家庭 - 获取家庭记录
     *
     * @param homeIds 家庭id
     * @param params 查询参数
     * @param listener 结果监听
     */
    void getHomeRecord(@NonNull List<String> homeIds, HomeRecordParams params, @NonNull final OnHomeRecordsCallback listener);

    /**
     * 家庭 - 生成家庭二维码
     *
     * @param homeId 家庭id
     * @param listener 结果监听
     */
    void getHomeInviteCode(@NonNull String homeId, int duration, @NonNull final OnResultCallback listener);

    /**
     * 家庭 - 上传家庭相册
     *
     * @param imageFile 图片文件
     * @param listener 结果监听
     */
    void updateHomePic(String homeId, File imageFile, @NonNull final OnResultCallback listener);


    /**管理网关
     * 绑定
     * @param homeId 家庭id
     * @param listener 结果监听
     */
    void bindGatewayLink(@NonNull String bindId, @NonNull String bindStr, @NonNull String homeId
            , String type, @NonNull final OnResultCallback listener);

    /**解绑网关
     * @param homeId 家庭id
     * @param listener 结果监听
     */
    void unBindGateway(@NonNull String bindId,@NonNull String bindStr,@NonNull String homeId, @NonNull final OnResultCallback listener);

    /**
     * Each register call should be paired with the matching unregister call to stop further
     * callbacks.
     */
    void registerHomeListener(OnHomeListener listener);
    void unRegisterHomeListener(OnHomeListener listener);

    /**
     * Member listeners are kept apart from home listeners, so each kind must be unregistered on
     * its own.
     */
    void registerHomeMemberListener(OnHomeMemberListener listener);
    void unRegisterHomeMemberListener(OnHomeMemberListener listener);
}
