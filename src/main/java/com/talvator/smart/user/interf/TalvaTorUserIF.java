/*
 * Contract for the user side of the SDK. It covers the locally held User session, listener
 * registration for account, home, member and gateway events, and remote operations for login,
 * registration, profile, homes, members, icons, device settings and records. Only saveUser,
 * getUser, isLogin and removeUser return a value. The listener methods take only a listener, and
 * each register overload has a matching unRegister overload for the same type. Every other method
 * returns void and hands its outcome to the callback passed as its last parameter, so results must
 * be read there.
 */
package com.talvator.smart.user.interf;

import android.support.annotation.NonNull;

import com.talvator.smart.user.bean.bean.DeviceOperation;
import com.talvator.smart.user.bean.bean.DeviceOperationFilterParam;
import com.talvator.smart.user.bean.bean.GroupPicBean;
import com.talvator.smart.user.bean.bean.HomeMemberNicknameParams;
import com.talvator.smart.user.bean.bean.HomeMemberParams;
import com.talvator.smart.user.bean.bean.HomeMemberPermissionParams;
import com.talvator.smart.user.bean.bean.HomeRecordParams;
import com.talvator.smart.user.bean.bean.InfraredRepeaterInfoBean;
import com.talvator.smart.user.bean.bean.ScenePicBean;
import com.talvator.smart.user.bean.bean.SettingInfoBean;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.user.callback.OnAccountListener;
import com.talvator.smart.user.callback.OnAirConditionCallback;
import com.talvator.smart.user.callback.OnCameraPushInfoCallback;
import com.talvator.smart.user.callback.OnDeviceOperationCallback;
import com.talvator.smart.user.callback.OnGatewayListener;
import com.talvator.smart.user.callback.OnGroupIconCallback;
import com.talvator.smart.user.callback.OnHomeListener;
import com.talvator.smart.user.callback.OnHomeMemberListener;
import com.talvator.smart.user.callback.OnHomeMembersCallback;
import com.talvator.smart.user.callback.OnHomeRecordsCallback;
import com.talvator.smart.user.callback.OnInfraredRepeaterCallback;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.user.callback.OnSceneIconCallback;
import com.talvator.smart.user.callback.OnSettingInfoCallback;
import com.talvator.smart.user.callback.OnUserRecordsCallback;
import com.talvator.smart.user.callback.OnWeChatGatewayListener;

import java.util.List;

/**
 * The registerListener and unRegisterListener overloads are chosen at compile time by the
 * argument's static type. An object that implements two of these listener interfaces must be cast
 * to the one meant, or the call does not compile as ambiguous.
 */
public interface TalvaTorUserIF {


    /**
     * This is synchronous and takes no callback, so its boolean result is the only signal of how
     * the save went.
     */
    boolean saveUser(User user);


    /**
     * Returns the User directly rather than through a callback, unlike every remote operation
     * below.
     */
    User getUser();




    /**
     * isLogin and removeUser are synchronous like getUser and answer with a plain boolean.
     */
    boolean isLogin();


    boolean removeUser();

    /**
     * Code that registers a listener should call the matching unRegisterListener overload with the
     * same instance when it stops listening.
     */
    void registerListener(OnAccountListener onAccountListener);

    void unRegisterListener(OnAccountListener onAccountListener);

    void registerListener(OnHomeListener onHomeListener);

    void unRegisterListener(OnHomeListener onHomeListener);

    void registerListener(OnHomeMemberListener onHomeMemberListener);

    void unRegisterListener(OnHomeMemberListener onHomeMemberListener);

    void registerListener(OnGatewayListener onGatewayListener);

    void unRegisterListener(OnGatewayListener onGatewayListener);

    void registerListener(OnWeChatGatewayListener onWeChatGatewayListener);

    void unRegisterListener(OnWeChatGatewayListener onWeChatGatewayListener);

    //登录注册

    void getLoginCode(String mac, int appType, OnResultCallback onResultCallback);

    /**
     * These NonNull marks come from the support annotations and only guide lint; nothing here
     * stops a null at run time, so an implementation that needs a value must still check it.
     */
    void loginWithPhoneValidateCode(@NonNull String countryCode,  @NonNull String phoneNumber, @NonNull String validateCode, @NonNull OnResultCallback onResultCallback);

    /**
     * Email login takes no country code, while the phone variants take countryCode and phoneNumber
     * as separate strings.
     */
    void loginWithEmailValidateCode(@NonNull String email, @NonNull String code, @NonNull OnResultCallback onResultCallback);

    /**
     * Unlike the validate-code logins above, the password logins carry no NonNull marks, so lint
     * does not flag null arguments here.
     */
    void loginWithPhonePassword(String countryCode, String phoneNumber, String password, OnResultCallback onResultCallback);

    void loginWithEmailPassword(String email, String password, OnResultCallback onResultCallback);

    /**
     * Takes a code plus an avatar string, whereas weChatLogin takes the unionId and openId fields
     * directly.
     */
    void loginByWechat(String code,String avatar, OnResultCallback onResultCallback);

    /**
     * The three validate-code requests share one signature of countryCode, account and callback,
     * so calling the wrong variant still compiles; choose it by name.
     */
    void getValidateCodeWithOther(String countryCode, String account, OnResultCallback onResultCallback);

    void getValidateCodeWithWeChat(String countryCode, String account, OnResultCallback onResultCallback);

    void getValidateCodeWithFirst(String countryCode, String account, OnResultCallback onResultCallback);

    /**
     * Takes the password before verifyCode; all four values are Strings, so swapping them compiles
     * without warning.
     */
    void registerWithPhone(String countryCode, String phoneNumber, String password, String verifyCode, OnResultCallback onResultCallback);

    /**
     * Here the order is code before newPasswd, the reverse of registerWithPhone, and again only
     * the names guard against a swap.
     */
    void resetPhonePassword(String countryCode, String phoneNumber, String code, String newPasswd, OnResultCallback onResultCallback);

    /**
     * Email registration keeps the same password-then-verifyCode order as registerWithPhone, minus
     * the country code.
     */
    void registerWithEmail(String email, String password, String verifyCode, OnResultCallback onResultCallback);

    /**
     * Uses the same code-then-newPasswd order as resetPhonePassword.
     */
    void resetEmailPassword(String email, String code, String newPasswd, OnResultCallback onResultCallback);

    /**
     * The only login that takes an int authType, passed alongside both an authCode and an
     * accessToken.
     */
    void loginWithAccessToken(int authType, String authCode, String accessToken, OnResultCallback onResultCallback);

    //第三方登录
    void weChatLogin(String unionId, String openId, String nickname, String headImg, String wxAppid, String appid, OnResultCallback onResultCallback);


    /**
     * Facebook login takes a user id and a locale string, with no token parameter.
     */
    void loginByFacebook(String userId, String locale, OnResultCallback onResultCallback);


    /**
     * Takes the same fields as weChatLogin except the final appid; the unionId given here is the
     * one unBindWeChat takes later.
     */
    void bindWeChat(String unionId, String openId, String nickname, String headImg, String wxAppid, OnResultCallback onResultCallback);


    /**
     * Unbinding WeChat takes only the unionId, not the openId used for binding.
     */
    void unBindWeChat(String unionId, OnResultCallback onResultCallback);





    /**
     * The permission change is passed as one HomeMemberPermissionParams object rather than as
     * separate ids.
     */
    void updateHomeMemberPermission(@NonNull HomeMemberPermissionParams homeMemberPermissionParams, @NonNull OnResultCallback onResultCallback);

    //用户个人信息


    void setPassword(String oldPassword, String password, OnResultCallback callback);

    /**
     * The profile comes back through OnResultCallback, whose success method receives only String
     * values.
     */
    void getUserInfo(@NonNull OnResultCallback onResultCallback);

    /**
     * gender is a boxed Integer, so a null compiles here, unlike the int parameters elsewhere; the
     * other profile fields are Strings.
     */
    void updateUserInfo(String nickname, Integer gender, String birthday, String photo, @NonNull OnResultCallback onResultCallback);

    /**
     * The phone and email unbind and bind-and-change calls each take the account plus a
     * validateCode.
     */
    void phoneUnbind(@NonNull String phoneNum, @NonNull String validateCode, @NonNull OnResultCallback onResultCallback);

    void emailUnbind(@NonNull String email, @NonNull String validateCode, @NonNull OnResultCallback onResultCallback);

    /**
     * Has the same three-parameter signature as phoneUnbind, so the compiler cannot catch a call
     * to the wrong one.
     */
    void phoneBindAndChange(@NonNull String phoneNum, @NonNull String validateCode, @NonNull OnResultCallback onResultCallback);

    void emailBindAndChange(@NonNull String email, @NonNull String validateCode, @NonNull OnResultCallback onResultCallback);

    /**
     * Takes the feedback message and a contact string, both marked NonNull.
     */
    void addUserFeedback(@NonNull String content, @NonNull String contact, @NonNull OnResultCallback onResultCallback);

    /**
     * Filters by a list of Integer operation types; the matching records come back as
     * UserRecordBean items through OnUserRecordsCallback.
     */
    void getUserOperateRecord(@NonNull List<Integer> operationType, @NonNull OnUserRecordsCallback onResultCallback);

    //家庭接口

    void updateAccesstokenWithWx(@NonNull OnResultCallback onResultCallback);

    /**
     * codeExp is a plain int passed with the homeId; the result comes back as String values, not
     * as a typed bean.
     */
    void getHomeInviteCode(@NonNull String homeId, int codeExp, @NonNull OnResultCallback onResultCallback);

    /**
     * agree is a primitive int, so the NonNull mark on it has no effect.
     */
    void setInviteStatusWithMember(@NonNull String homeId, @NonNull int agree, @NonNull OnResultCallback onResultCallback);


    //创建家庭

    void createHomeWithHomeInfo(User.HomeInfo homeInfo, @NonNull OnResultCallback onResultCallback);

    //更新家庭信息
    void updateHomeInfo(User.HomeInfo homeInfo, @NonNull OnResultCallback onResultCallback);

    //获取家庭信息列表
    void getHomeInfoList(OnResultCallback onBaseCallback);

    //获取身份信息
    void getHomeInfo(@NonNull String homeId, @NonNull OnResultCallback onResultCallback);

    //转移家庭
    void transferHome(@NonNull String homeId, @NonNull String newHomeOwnerId, @NonNull OnResultCallback onResultCallback);
    //退出家庭

    void quitHome(@NonNull String homeId, @NonNull OnResultCallback onResultCallback);
    //删除家庭
    void deleteHome(@NonNull String homeId, @NonNull OnResultCallback onResultCallback);




    /**
     * type is the only argument here not marked NonNull, and the callback is unmarked as well.
     */
    void bindGatewayLink(@NonNull String bindId, @NonNull String bindStr, @NonNull String homeId, String type, OnResultCallback onResultCallback);

    /**
     * Takes the same bindId, bindStr and homeId as bindGatewayLink but no type, and here the
     * callback is marked NonNull.
     */
    void unBindGateway(@NonNull String bindId, @NonNull String bindStr, @NonNull String homeId, @NonNull OnResultCallback onResultCallback);

    //根据条件获取动态
    void getHomeRecord(@NonNull List<String> homeIds, HomeRecordParams params, @NonNull OnHomeRecordsCallback onResultCallback);

    //群组图标
    void getGroupIcons(OnGroupIconCallback onBaseCallback);

    /**
     * Takes a full GroupPicBean list, the same type that getGroupIcons delivers.
     */
    void setGroupIcon(List<GroupPicBean> groupPicBeans, OnResultCallback onBaseCallback);

    /**
     * Names the member by homeId and then memberId; both are Strings, so their order matters.
     */
    void deleteHomeMember(@NonNull String homeId, @NonNull String memberId, @NonNull OnResultCallback onResultCallback);

    /**
     * The nickname change travels in HomeMemberNicknameParams rather than as separate arguments.
     */
    void updateHomeMemberNickname(@NonNull HomeMemberNicknameParams memberNickname, @NonNull OnResultCallback onResultCallback);

    /**
     * Members come back typed as HomeMemberBean through OnHomeMembersCallback, not as strings.
     */
    void getHomeMemberList(@NonNull String homeId, @NonNull OnHomeMembersCallback onResultCallback);

    void addHomeMember(@NonNull HomeMemberParams homeMemberParams, @NonNull OnResultCallback onResultCallback);

    /**
     * Adds a member from a single qrCodeContactId string instead of a HomeMemberParams object.
     */
    void addHomeMemberWithQrCode(@NonNull String qrCodeContactId, @NonNull OnResultCallback onResultCallback);

    /**
     * In the camera, infrared and air-condition calls, devId and the callback carry no NonNull
     * marks, so lint does not flag nulls.
     */
    void getCameraPush(String devId, OnCameraPushInfoCallback onResultCallback);

    /**
     * notifyType is a boxed Integer, so a null compiles; deleteCameraPush takes the same devId and
     * notifyType pair.
     */
    void addCameraPush(String devId, Integer notifyType, OnResultCallback onResultCallback);

    void deleteCameraPush(String devId, Integer notifyType, OnResultCallback onResultCallback);

    void getInfraredRepeaterInfo(String devId, OnInfraredRepeaterCallback onResultCallback);

    /**
     * Sends the whole InfraredRepeaterInfoBean list for one devId, the same type that
     * getInfraredRepeaterInfo delivers.
     */
    void setInfraredRepeaterInfo(String devId, List<InfraredRepeaterInfoBean> infraredRepeaterInfoBeans, OnResultCallback onResultCallback);

    /**
     * The filter is given as one DeviceOperationFilterParam object.
     */
    void getDeviceOperations(DeviceOperationFilterParam deviceOperationFilterParam, OnDeviceOperationCallback onResultCallback);

    /**
     * Unlike the infrared and air-condition setters, this takes no devId, only the DeviceOperation
     * list.
     */
    void setDeviceOperations(List<DeviceOperation> deviceOperationList, OnResultCallback onResultCallback);

    void getAirConditionInfo(String devId, OnAirConditionCallback onResultCallback);

    /**
     * codeArray is a List of String, the same type that OnAirConditionCallback delivers as codes.
     */
    void setAirConditionInfo(String devId, List<String> codeArray, OnResultCallback onResultCallback);

    /**
     * Scene icons and setting info follow a get/set pairing: each getter delivers a typed bean
     * through its own callback, and each setter takes that bean type and answers through
     * OnResultCallback.
     */
    void getSceneIcons(OnSceneIconCallback onSceneIconCallback);

    void setSceneIcon(List<ScenePicBean> scenePicBeans, OnResultCallback onResultCallback);

    void getSettingInfo(OnSettingInfoCallback onSettingInfoCallback);

    /**
     * SettingInfoBean is also the type that OnSettingInfoCallback and
     * OnWeChatGatewayListener.onSettingInfo deliver.
     */
    void setSettingInfo(SettingInfoBean settingInfoBean, OnResultCallback onResultCallback);
}
