/*
 * Exposes user account, login, home, member, device-setting and icon operations behind one lazily
 * created, process-wide instance. Most request methods return silently if the callback is null,
 * then check required string or list arguments. If a check fails, the error is reported at once
 * through callback.onError on the caller's thread; otherwise the arguments and the same callback
 * are forwarded to one shared UserApiRequest. Locally stored account state goes through UserDao
 * instead: getUser reloads it on each call, isLogin is derived from that reload, and saveUser
 * fills in a missing username before storing. Listener registration also goes to the shared
 * UserApiRequest, so listeners and requests meet on a single object.
 */
package com.talvator.smart.user;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.talvator.smart.base.Base;
import com.talvator.smart.dao.UserDao;
import com.talvator.smart.device.bean.response.UserInfoNoticeResponse;
import com.talvator.smart.sdk.bean.Result;
import com.talvator.smart.user.api.UserApiRequest;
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
import com.talvator.smart.user.interf.TalvaTorUserIF;
import com.talvator.smart.user.utils.TalvaTorSPUtils;
import com.talvator.smart.user.utils.UserVerifyUtils;

import java.util.List;

/**
 * Extends Base and implements TalvaTorUserIF. Almost every method is a thin guard-then-delegate
 * wrapper, and all state sits in the three instance fields below, created once in the constructor.
 */
public class TalvaTorUser extends Base implements TalvaTorUserIF {

    /**
     * Holds whatever UserDao returned on the most recent getUser call, including null. saveUser
     * and removeUser do not touch it, so it can be stale until getUser runs again; isLogin calls
     * getUser first for this reason.
     */
    User mUser;

    /**
     * Shared by every network call and every listener registration. Listeners are registered on
     * this one object, so events they receive come from the same instance that carries out the
     * requests.
     */
    UserApiRequest mUserApiRequest;

    /**
     * Typed as the interface, so callers depend only on TalvaTorUserIF. It is created lazily and
     * held for the life of the process.
     */
    private static TalvaTorUserIF mTalvaTorUser;

    /**
     * Local store for the logged-in user. getUser, saveUser and removeUser go straight to it
     * without caching anything beyond mUser.
     */
    UserDao mUserDao;

    /**
     * Package-private, so code outside this package gets the object through getInstance. The three
     * steps run once, when the singleton is first built.
     */
    TalvaTorUser() {
        mUserApiRequest = new UserApiRequest();
        mUserDao = new UserDao();
        // Called only for its effect; the returned value is discarded. Because it sits in the
        // constructor, it runs before any other method of the instance can be used.
        TalvaTorSPUtils.getSP();
    }

    /**
     * synchronized makes the null check and the assignment atomic. Without it, two threads calling
     * at the same moment could each build a TalvaTorUser, each with its own UserApiRequest, so
     * listeners registered on one would miss events from the other.
     */
    public synchronized static TalvaTorUserIF getInstance() {
        // The check happens inside the synchronized method, so once one caller has assigned the
        // field, every later caller takes the existing object.
        if (mTalvaTorUser == null) {
            mTalvaTorUser = new TalvaTorUser();
        }
        return mTalvaTorUser;
    }

    /**
     * Passes the notice data to the shared request object unchanged, with no null check here.
     */
    public void setData(UserInfoNoticeResponse data) {
        mUserApiRequest.setNoticeInfo(data);
    }

    @Override
    public User getUser() {
        // Reads from the DAO on every call instead of returning the cached field. A user saved or
        // removed elsewhere is therefore seen on the next call.
        mUser = mUserDao.getUser();
        return mUser;
    }

    @Override
    public boolean isLogin() {
        // Called for its side effect: it refreshes mUser so the test below reflects what is stored
        // now, not an older read.
        getUser();
        // The checks short-circuit from left to right, so a null user or null user info never
        // reaches getObjectid. Example: a stored user whose info has objectid "" counts as logged
        // out, and so does a user with no info at all.
        if (mUser == null || mUser.getUserInfo() == null || TextUtils.isEmpty(mUser.getUserInfo().getObjectid())) {
            return false;
        }
        return true;
    }

    @Override
    public boolean saveUser(User user) {
        // A null user, or one without user info, is rejected before the DAO is reached, so nothing
        // is stored and false is returned.
        if (user == null || user.getUserInfo() == null) {
            return false;
        } else if (TextUtils.isEmpty(user.getUserInfo().getUsername())) {
            // A missing username is replaced by the phone if one is present, else by the email.
            // Example: username empty, phone P, email E gives username P; with phone empty it
            // gives E. If both are empty the username stays empty and the user is still saved. The
            // caller's object is changed in place.
            if (!TextUtils.isEmpty(user.getUserInfo().getPhone())) {
                user.getUserInfo().setUsername(user.getUserInfo().getPhone());
            } else if (!TextUtils.isEmpty(user.getUserInfo().getEmail())) {
                user.getUserInfo().setUsername(user.getUserInfo().getEmail());
            }
        }
        // The result is whatever the DAO reports; mUser is not updated here.
        return mUserDao.save(user);
    }

    @Override
    public boolean removeUser() {
        // Only the stored copy is removed; mUser keeps its old value until the next getUser or
        // isLogin call.
        return mUserDao.remove();
    }

    @Override
    public void registerListener(OnWeChatGatewayListener listener) {
        // Goes through the same registerGatewayListener call name as the OnGatewayListener
        // overload below; which method runs is fixed at compile time by the argument's static
        // type.
        mUserApiRequest.registerGatewayListener(listener);
    }

    @Override
    public void unRegisterListener(OnWeChatGatewayListener listener) {
        mUserApiRequest.unRegisterGatewayListener(listener);
    }

    @Override
    public void registerListener(OnAccountListener listener) {
        // Overloads of registerListener and unRegisterListener are chosen by the listener's static
        // type. A listener that implements several of these interfaces must be cast when passed,
        // or the call is ambiguous.
        mUserApiRequest.registerListener(listener);
    }

    @Override
    public void unRegisterListener(OnAccountListener listener) {
        mUserApiRequest.unRegisterListener(listener);
    }

    @Override
    public void registerListener(OnGatewayListener listener) {
        mUserApiRequest.registerGatewayListener(listener);
    }

    @Override
    public void unRegisterListener(OnGatewayListener listener) {
        mUserApiRequest.unRegisterGatewayListener(listener);
    }

    @Override
    public void registerListener(OnHomeMemberListener listener) {
        mUserApiRequest.registerHomeMemberListener(listener);
    }

    @Override
    public void unRegisterListener(OnHomeMemberListener listener) {
        mUserApiRequest.unRegisterHomeMemberListener(listener);
    }

    @Override
    public void registerListener(OnHomeListener listener) {
        mUserApiRequest.registerHomeListener(listener);
    }

    @Override
    public void unRegisterListener(OnHomeListener listener) {
        mUserApiRequest.unRegisterHomeListener(listener);
    }

    @Override
    public void getUserInfo(@NonNull OnResultCallback callback) {
        mUserApiRequest.getUserInfo(callback);
    }

    @Override
    public void getValidateCodeWithFirst(String countryCode, String account, OnResultCallback callback) {
        // The same guard opens nearly every request method: without a callback there is nowhere to
        // report either a validation error or a result, so the call is dropped silently and no
        // request is sent.
        if (null == callback) {
            return;
        }
        // The two arrays are parallel: the name at each index labels the value at the same index.
        // Adding a required field means adding it to both arrays in the same position.
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "countryCode", "account" },
                new String[] { countryCode, account });
        if (!result.isSuccess() && callback != null) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // countryCode is required by the check above but is not passed on. Only account and two
        // fixed integers are sent. The three getValidateCode methods differ only in the second
        // integer: 0 here, 1 and 2 in the next two.
        mUserApiRequest.getValidateCode(account, 0, 1, callback);
    }

    @Override
    public void getValidateCodeWithOther(String countryCode, String account, OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "countryCode", "account" },
                new String[] { countryCode, account });
        if (!result.isSuccess()) {
            if (callback != null) {
                callback.onError(result.getErrorCode(), result.getError());
            }
        } else {
            // Same checks as getValidateCodeWithFirst; only the second integer passed differs.
            mUserApiRequest.getValidateCode(account, 1, 1, callback);
        }
    }

    @Override
    public void getValidateCodeWithWeChat(String countryCode, String account, OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "countryCode", "account" },
                new String[] { countryCode, account });
        if (!result.isSuccess()) {
            if (callback != null) {
                callback.onError(result.getErrorCode(), result.getError());
            }
        } else {
            // Same checks again, with 2 as the second integer.
            mUserApiRequest.getValidateCode(account, 2, 1, callback);
        }
    }

    @Override
    public void registerWithPhone(String countryCode, String phoneNumber, String password, String verifyCode, OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // verifyCode is not among the checked values, so an empty code still reaches the request.
        // countryCode is checked but, as with the validate-code calls, not forwarded.
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "countryCode", "phoneNumber", "password" },
                new String[] { countryCode, phoneNumber, password });
        if (!result.isSuccess()) {
            if (callback != null) {
                callback.onError(result.getErrorCode(), result.getError());
            }
        } else {
            mUserApiRequest.registerWithPhone(phoneNumber, password, verifyCode, callback);
        }
    }

    @Override
    public void registerWithEmail(String email, String password, String verifyCode, OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // As with phone registration, only email and password are required here; verifyCode is
        // forwarded as given.
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "email", "password" },
                new String[] { email, password });
        if (!result.isSuccess()) {
            if (callback != null) {
                callback.onError(result.getErrorCode(), result.getError());
            }
        } else {
            mUserApiRequest.registerWithEmail(email, password, verifyCode, callback);
        }
    }

    @Override
    public void loginWithPhonePassword(String countryCode, String PhoneNumber, String password, OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // The parameter is named PhoneNumber, but its label in the check is phoneNumber.
        // countryCode is checked and then dropped from the forwarded call.
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "countryCode", "phoneNumber", "password" },
                new String[] { countryCode, PhoneNumber, password });
        if (!result.isSuccess()) {
            if (callback != null) {
                callback.onError(result.getErrorCode(), result.getError());
            }
        } else {
            mUserApiRequest.loginWithPhonePassword(PhoneNumber, password, callback);
        }
    }

    @Override
    public void loginWithEmailPassword(String email, String password, OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "email", "password" },
                new String[] { email, password });
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
        } else {
            // Forwards to loginWithPEmailPassword, which is the request method's name as it
            // stands.
            mUserApiRequest.loginWithPEmailPassword(email, password, callback);
        }
    }

    @Override
    public void loginWithPhoneValidateCode(@NonNull String countryCode, @NonNull String phoneNumber, String validateCode, OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // The @NonNull annotations are not enforced at runtime, so this check is what actually
        // stops null or empty values. All three values must pass, although only phoneNumber and
        // validateCode are forwarded.
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "countryCode", "phoneNumber", "validateCode" },
                new String[] { countryCode, phoneNumber, validateCode });
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
        } else {
            mUserApiRequest.loginWithPhoneValidateCode(phoneNumber, validateCode, callback);
        }
    }
    @Override
    public void loginWithEmailValidateCode(@NonNull String email, @NonNull String validateCode, @NonNull OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // Both values must be non-empty before the request is sent.
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "email", "validateCode" },
                new String[] { email, validateCode });
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
        } else {
            mUserApiRequest.loginWithEmailValidateCode(email, validateCode, callback);
        }
    }


    @Override
    public void resetPhonePassword(String countryCode, String phoneNumber, String Code, String newPasswd, OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // Four values are required, including countryCode, which is not forwarded.
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "countryCode", "phoneNumber", "code", "newPasswd" },
                new String[] { countryCode, phoneNumber, Code, newPasswd });
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
        } else {
            // Argument order differs from this method's own signature: the request takes the new
            // password before the code. Keep this in mind when editing either side.
            mUserApiRequest.resetPhonePassword(phoneNumber, newPasswd, Code, callback);
        }
    }

    @Override
    public void resetEmailPassword(String email, String Code, String newPasswd, OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "email", "code", "newPasswd" },
                new String[] { email, Code, newPasswd });
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
        } else {
            // Same swap as the phone variant: newPasswd comes before Code in the forwarded call.
            mUserApiRequest.resetEmailPassword(email, newPasswd, Code, callback);
        }
    }

    @Override
    public void weChatLogin(String unionId, String openId, String nickname, String headImg, String wxAppid, String appid, OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // No field is validated here. All six values go to the request as given, including null or
        // empty ones, so any checking must happen in UserApiRequest or on the server.
        mUserApiRequest.weChatLogin(unionId, openId, nickname, headImg, wxAppid, appid, callback);
    }

    @Override
    public void bindWeChat(String unionId, String openId, String nickname, String headImg, String wxAppid,  OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // Like weChatLogin but without the appid argument, and with no validation of the five
        // values.
        mUserApiRequest.bindWeChat(unionId, openId, nickname, headImg, wxAppid, callback);
    }

    @Override
    public void unBindWeChat(String unionId, OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // unionId is forwarded without an emptiness check.
        mUserApiRequest.unBindWeChat(unionId, callback);
    }

    @Override
    public void setPassword(@NonNull String password, @NonNull String newPassword, @NonNull OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // Both the current and the new password must be non-empty. Nothing here compares them, so
        // equal values still go to the request.
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "password", "newPassword" },
                new String[] { password, newPassword });
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
        } else {
            mUserApiRequest.setPassword(password, newPassword, callback);
        }
    }

    @Override
    public void emailBindAndChange(@NonNull String email, @NonNull String verifyCode, @NonNull OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // The email and its verification code are both required before the request is sent.
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "email", "verifyCode" },
                new String[] { email, verifyCode });
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
        } else {
            mUserApiRequest.emailBindAndChange(email, verifyCode, callback);
        }
    }

    @Override
    public void emailUnbind(@NonNull String email, @NonNull String verifyCode, @NonNull OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // Same requirements as emailBindAndChange: a non-empty email and code.
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "email", "verifyCode" },
                new String[] { email, verifyCode });
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
        } else {
            mUserApiRequest.emailUnbind(email, verifyCode, callback);
        }
    }

    @Override
    public void phoneBindAndChange(@NonNull String phoneNumber, @NonNull String verifyCode, @NonNull OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // Labels the number as phone_number, not the phoneNumber used by the register and login
        // checks, so any error text built from the label differs between the two groups.
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "phone_number", "verifyCode" },
                new String[] { phoneNumber, verifyCode });
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
        } else {
            mUserApiRequest.phoneBindAndChange(phoneNumber, verifyCode, callback);
        }
    }

    @Override
    public void phoneUnbind(@NonNull  String phoneNumber, @NonNull String verifyCode, @NonNull OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // Same requirements and labels as phoneBindAndChange.
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "phone_number", "verifyCode" },
                new String[] { phoneNumber, verifyCode });
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
        } else {
            mUserApiRequest.phoneUnbind(phoneNumber, verifyCode, callback);
        }
    }

    @Override
    public void updateUserInfo(String nickname, Integer gender, String birthday, String headImg, @NonNull OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // No validation: any of nickname, gender, birthday or headImg may be null and is forwarded
        // as given. gender is a boxed Integer, so null stays distinct from zero.
        mUserApiRequest.updateUserInfo(nickname, gender, birthday, headImg, callback);
    }

    @Override
    public void addUserFeedback(@NonNull String content, @NonNull String contact, @NonNull OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // The content is checked under the label msg, not content.
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "msg", "contact" },
                new String[] { content, contact });
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
        } else {
            mUserApiRequest.addUserFeedback(content, contact, callback);
        }
    }

    @Override
    public void getUserOperateRecord(@NonNull List<Integer> operationType, @NonNull OnUserRecordsCallback callback) {
        if (null == callback) {
            return;
        }
        // Uses the overload that takes a single name and a list of values rather than two parallel
        // arrays.
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "operationType" },
                operationType);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
        } else {
            mUserApiRequest.getUserOperateRecord(operationType, callback);
        }
    }

    @Override
    public void getHomeInfoList(OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // Needs no arguments beyond the callback, so nothing is validated.
        mUserApiRequest.getHomeInfoList(callback);
    }

    @Override
    public void getHomeInfo(@NonNull String homeId, @NonNull OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // Checks homeId before forwarding. Many home and member methods below repeat this exact
        // check under the label homeId.
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "homeId" },
                new String[] { homeId });
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
        } else {
            mUserApiRequest.getHomeInfo(homeId, callback);
        }
    }

    @Override
    public void bindGatewayLink(@NonNull String bindId, @NonNull String bindStr, @NonNull String homeId, String type, OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // None of bindId, bindStr, homeId or type is validated here, despite the annotations; type
        // may also be null.
        mUserApiRequest.bindGatewayLink(bindId, bindStr, homeId, type, callback);
    }

    @Override
    public void unBindGateway(@NonNull String bindId, @NonNull String bindStr, @NonNull String homeId, @NonNull OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // As with bindGatewayLink, the three ids are forwarded without an emptiness check.
        mUserApiRequest.unBindGateway(bindId, bindStr, homeId, callback);
    }

    @Override
    public void createHomeWithHomeInfo(@NonNull User.HomeInfo homeInfo, @NonNull OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // homeInfo itself must be non-null, because getHomename is called on it directly. A null
        // argument throws NullPointerException before the callback is used. Only the home name is
        // validated.
        Result result = UserVerifyUtils.verifyHomeInfo(homeInfo.getHomename());
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
        } else {
            mUserApiRequest.createHomeWithHomeInfo(homeInfo, callback);
        }
    }

    @Override
    public void updateHomeInfo(User.HomeInfo homeInfo, @NonNull OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // The same verifyHomeInfo check is applied here to the home id, not the name. homeInfo is
        // dereferenced unguarded, so it must not be null.
        Result result = UserVerifyUtils.verifyHomeInfo(homeInfo.getHomeid());
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
        } else {
            mUserApiRequest.updateHomeInfo(homeInfo, callback);
        }
    }

    @Override
    public void getHomeInviteCode(@NonNull String homeId, int expire, @NonNull OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // Validation runs in two stages, and only the first failure is reported. Example: an empty
        // homeId with an out-of-range expire yields just the homeId error, and verifyQrCode is
        // never called.
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "homeId" },
                new String[] { homeId });
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
        } else {
            // expire is an int and cannot be null, so it gets its own check through verifyQrCode
            // instead of the emptiness check.
            Result result1 = UserVerifyUtils.verifyQrCode(expire);
            if (!result1.isSuccess()) {
                callback.onError(result1.getErrorCode(), result1.getError());
            } else {
                mUserApiRequest.getHomeInviteCode(homeId, expire, callback);
            }
        }
    }

    @Override
    public void addHomeMemberWithQrCode(@NonNull String qrCode, @NonNull OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // The qrCode parameter is checked under the label inviteCode.
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "inviteCode" },
                new String[] { qrCode });
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
        } else {
            mUserApiRequest.addHomeMemberWithQrCode(qrCode, callback);
        }
    }

    @Override
    public void addHomeMember(@NonNull HomeMemberParams params, @NonNull OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // Uses the overload that takes the whole parameter object; the fields it inspects are
        // decided inside UserVerifyUtils.
        Result result = UserVerifyUtils.verifyIsEmpty(params);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
        } else {
            mUserApiRequest.addHomeMember(params, callback);
        }
    }

    @Override
    public void deleteHome(@NonNull String homeId, @NonNull OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "homeId" },
                new String[] { homeId });
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
        } else {
            mUserApiRequest.deleteHome(homeId, callback);
        }
    }

    @Override
    public void getHomeMemberList(@NonNull String homeid, @NonNull OnHomeMembersCallback callback) {
        if (null == callback) {
            return;
        }
        // The parameter is spelled homeid, but the label is homeId, as in the other home checks.
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "homeId" },
                new String[] { homeid });
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
        } else {
            mUserApiRequest.getHomeMemberList(homeid, callback);
        }
    }

    @Override
    public void deleteHomeMember(@NonNull String homeid, @NonNull String memberId, @NonNull OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // memberId is labelled objectId in the check, so a missing member id is reported under
        // that name.
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "homeId", "objectId" },
                new String[] { homeid, memberId });
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
        } else {
            mUserApiRequest.deleteHomeMember(homeid, memberId, callback);
        }
    }

    @Override
    public void updateHomeMemberNickname(@NonNull HomeMemberNicknameParams params, @NonNull OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // Validated as a whole object, like addHomeMember.
        Result result = UserVerifyUtils.verifyIsEmpty(params);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
        } else {
            mUserApiRequest.updateHomeMemberNickname(params, callback);
        }
    }

    @Override
    public void updateHomeMemberPermission(@NonNull HomeMemberPermissionParams params, @NonNull OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // Same whole-object check as the nickname update.
        Result result = UserVerifyUtils.verifyIsEmpty(params);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
        } else {
            mUserApiRequest.updateHomeMemberPermission(params, callback);
        }
    }

    @Override
    public void quitHome(@NonNull String homeid, @NonNull OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "homeId" },
                new String[] { homeid });
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
        } else {
            mUserApiRequest.quitHome(homeid, callback);
        }
    }

    @Override
    public void transferHome(@NonNull String homeid, @NonNull String newHomeOwnerid, @NonNull OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // The new owner's id is checked under the label objectId, matching deleteHomeMember.
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "homeId", "objectId" },
                new String[] { homeid, newHomeOwnerid });
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
        } else {
            mUserApiRequest.transferHome(homeid, newHomeOwnerid, callback);
        }
    }

    @Override
    public void getHomeRecord(@NonNull List<String> homeids, HomeRecordParams params, @NonNull OnHomeRecordsCallback callback) {
        if (null == callback) {
            return;
        }
        // Only the id list is validated; params is forwarded as given and may be null.
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "homeIds" },
                homeids);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
        } else {
            mUserApiRequest.getHomeRecord(homeids, params, callback);
        }
    }

    @Override
    public void setInviteStatusWithMember(@NonNull String homeid, @NonNull int agree, @NonNull OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "homeId" },
                new String[] { homeid });
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
        } else {
            mUserApiRequest.setInviteStatusWithMember(homeid, agree, callback);
        }
    }

    @Override
    public void getInfraredRepeaterInfo(String uuid, OnInfraredRepeaterCallback callback) {
        if (null == callback) {
            return;
        }
        // Only the uuid is required for the read.
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "uuid" },
                new String[] { uuid });
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
        } else {
            mUserApiRequest.getInfraredRepeaterInfo(uuid, callback);
        }
    }

    @Override
    public void setInfraredRepeaterInfo(String uuid, List<InfraredRepeaterInfoBean> list, OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // As in getHomeInviteCode, two checks run in sequence: uuid first, then the list. Only the
        // first failure reaches the callback.
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "uuid" },
                new String[] { uuid });
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
        } else {
            Result resultList = UserVerifyUtils.verifyIsEmpty(new String[] { "list" }, list);
            if (!resultList.isSuccess()) {
                callback.onError(resultList.getErrorCode(), resultList.getError());
            } else {
                mUserApiRequest.setInfraredRepeaterInfo(uuid, list, callback);
            }
        }
    }

    @Override
    public void getGroupIcons(OnGroupIconCallback callback) {
        if (null == callback) {
            return;
        }
        // No arguments to check, so the call is forwarded as soon as a callback is present.
        mUserApiRequest.getGroupIcons(callback);
    }

    @Override
    public void getSceneIcons(OnSceneIconCallback callback) {
        if (null == callback) {
            return;
        }
        mUserApiRequest.getSceneIcons(callback);
    }

    @Override
    public void setGroupIcon(List<GroupPicBean> list, OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // The list is the only input, so it is the only thing checked.
        Result resultList = UserVerifyUtils.verifyIsEmpty(new String[] { "list" }, list);
        if (!resultList.isSuccess()) {
            callback.onError(resultList.getErrorCode(), resultList.getError());
        } else {
            mUserApiRequest.setGroupIcon(list, callback);
        }
    }

    @Override
    public void setSceneIcon(List<ScenePicBean> list, OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // Same list check as setGroupIcon, for scene icons.
        Result resultList = UserVerifyUtils.verifyIsEmpty(new String[] { "list" }, list);
        if (!resultList.isSuccess()) {
            callback.onError(resultList.getErrorCode(), resultList.getError());
        } else {
            mUserApiRequest.setSceneIcon(list, callback);
        }
    }

    @Override
    public void getAirConditionInfo(String uuid, OnAirConditionCallback callback) {
        if (null == callback) {
            return;
        }
        // The uuid must be non-empty before the info is requested.
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "uuid" },
                new String[] { uuid });
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
        } else {
            mUserApiRequest.getAirConditionInfo(uuid, callback);
        }
    }

    @Override
    public void setAirConditionInfo(String uuid, List<String> list, OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // Only uuid is checked here; unlike setInfraredRepeaterInfo, the list is forwarded without
        // its own emptiness check.
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "uuid" },
                new String[] { uuid });
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
        } else {
            mUserApiRequest.setAirConditionInfo(uuid, list, callback);
        }
    }

    @Override
    public void setDeviceOperations(List<DeviceOperation> list, OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // The operations list must pass the emptiness check before it is sent.
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "list" },
                list);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
        } else {
            mUserApiRequest.setDeviceOperations(list, callback);
        }
    }

    @Override
    public void getDeviceOperations(DeviceOperationFilterParam params, OnDeviceOperationCallback callback) {
        if (null == callback) {
            return;
        }
        // params is not validated and may be null when it reaches the request.
        mUserApiRequest.getDeviceOperations(params, callback);
    }

    @Override
    public void getSettingInfo(OnSettingInfoCallback callback) {
        if (null == callback) {
            return;
        }
        mUserApiRequest.getSettingInfo(callback);
    }

    @Override
    public void setSettingInfo(SettingInfoBean bean, OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // Uses the overload that takes one named object instead of arrays or lists.
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "bean" }, bean);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
        } else {
            mUserApiRequest.setSettingInfo(bean, callback);
        }
    }

    @Override
    public void getCameraPush(String homeid, OnCameraPushInfoCallback callback) {
        if (null == callback) {
            return;
        }
        // Labelled homeid in lower case, unlike the homeId label used by the member and home
        // methods.
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "homeid" },
                new String[] { homeid });
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
        } else {
            mUserApiRequest.getCameraPush(homeid, callback);
        }
    }

    @Override
    public void addCameraPush(String homeid, Integer type, OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // Only homeid is checked; type is a boxed Integer and is forwarded even if null.
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "homeid" },
                new String[] { homeid });
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
        } else {
            mUserApiRequest.addCameraPush(homeid, type, callback);
        }
    }

    @Override
    public void deleteCameraPush(String homeid, Integer type, OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // Same checks as addCameraPush: homeid only, with type forwarded unchecked.
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "homeid" },
                new String[] { homeid });
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
        } else {
            mUserApiRequest.deleteCameraPush(homeid, type, callback);
        }
    }

    @Override
    public void loginWithAccessToken(int appType, String code, String state, OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // Only code is required. state may be null or empty, and appType is passed as given.
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "code" },
                new String[] { code });
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
        } else {
            mUserApiRequest.loginWithAccessToken(appType, code, state, callback);
        }
    }


    @Override
    public void getLoginCode(String mac, int appType, OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // mac must be non-empty; appType is an int and is not range-checked here.
        Result result = UserVerifyUtils.verifyIsEmpty(new String[] { "mac" },
                new String[] { mac });
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
        } else {
            mUserApiRequest.getLoginCode(mac, appType, callback);
        }
    }

    @Override
    public void updateAccesstokenWithWx(@NonNull OnResultCallback callback) {
        if (null == callback) {
            return;
        }
        // Takes no arguments besides the callback, so the request is forwarded without any checks.
        mUserApiRequest.updateAccesstokenWithWx(callback);
    }

    @Override
    public void loginByFacebook(String accessToken, String id, OnResultCallback callback) {

    }

    @Override
    public void loginByWechat(String code, String state, OnResultCallback callback) {

    }
}
