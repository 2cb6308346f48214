/*
 * Checks input before account, home and member requests. Each method tests its arguments in a
 * fixed order and returns at the first failure a Result with code 1100 (1101 for an out-of-range
 * QR duration) and a message naming the field. When every check passes, it returns a default
 * Result. Callers read the outcome from the returned Result, not from exceptions. When several
 * fields are bad, the order of the checks decides which message the user sees.
 */
package com.talvator.smart.user.utils;

import android.text.TextUtils;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.sdk.bean.Result;
import com.talvator.smart.user.bean.bean.HomeMemberNicknameParams;
import com.talvator.smart.user.bean.bean.HomeMemberParams;
import com.talvator.smart.user.bean.bean.HomeMemberPermissionParams;

import java.io.File;

public class UserVerifyUtils {

    /**
     * Matches a local part of letter or digit runs, each optionally followed by '-', '|' or '.',
     * ending in a letter or digit. After the '@' come one or more dot-terminated domain labels,
     * each allowing one hyphenated segment, and an alphabetic top-level domain of at least two
     * letters.
     */
    public static final String REGEX_EMAIL = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";

    /**
     * Only area code 86 gets a length check, and only a lower bound: 13812345678 passes and a
     * 10-digit number fails. For any other area code, any non-empty phone passes.
     */
    public static Result verifyPhone(String areaCode, String phone) {
        String message;

        if (TextUtils.isEmpty(areaCode)) {
            message = "区号不能为空";
            return new Result("1100", message);
        }

        if (TextUtils.isEmpty(phone)) {
            message = "手机号不能为空";
            return new Result("1100", message);
        }

        // areaCode is known non-empty here, so equals runs on a non-null string.
        if (areaCode.equals("86") && phone.length() < 11) {
            message = "手机号码不正确";
            return new Result("1100", message);
        }

        return new Result();
    }

    /**
     * Password emptiness is tested before the number length, so an empty password with a short
     * number reports the password message.
     */
    public static Result verifyPhone(String areaCode, String phone, String password) {
        String message;

        if (TextUtils.isEmpty(areaCode)) {
            message = "区号不能为空";
            return new Result("1100", message);
        }

        if (TextUtils.isEmpty(phone)) {
            message = "手机号不能为空";
            return new Result("1100", message);
        }

        if (TextUtils.isEmpty(password)) {
            message = "密码不能为空";
            return new Result("1100", message);
        }

        if (areaCode.equals("86") && phone.length() < 11) {
            message = "手机号码不正确";
            return new Result("1100", message);
        }

        return new Result();
    }

    /**
     * The code's presence is checked before the number length, with the same 86-only rule as
     * verifyPhone.
     */
    public static Result verifyPhoneWithValidateCode(String areaCode, String phone, String code) {
        String message;

        if (TextUtils.isEmpty(areaCode)) {
            message = "区号不能为空";
            return new Result("1100", message);
        }

        if (TextUtils.isEmpty(phone)) {
            message = "手机号不能为空";
            return new Result("1100", message);
        }

        if (TextUtils.isEmpty(code)) {
            message = "验证码不能为空";
            return new Result("1100", message);
        }

        if (areaCode.equals("86") && phone.length() < 11) {
            message = "手机号码不正确";
            return new Result("1100", message);
        }

        return new Result();
    }

    /**
     * Only presence is tested; neither overload here matches the email against REGEX_EMAIL.
     */
    public static Result verifyEmail(String areaCode, String email, String password) {
        String message;
        if (TextUtils.isEmpty(areaCode)) {
            message = "区号不能为空";
            return new Result("1100", message);
        }

        if (TextUtils.isEmpty(email)) {
            message = "邮箱不能为空";
            return new Result("1100", message);
        }

        if (TextUtils.isEmpty(password)) {
            message = "密码不能为空";
            return new Result("1100", message);
        }

        return new Result();
    }

    public static Result verifyEmail(String email, String password) {
        String message;
        if (TextUtils.isEmpty(email)) {
            message = "邮箱不能为空";
            return new Result("1100", message);
        }

        if (TextUtils.isEmpty(password)) {
            message = "密码不能为空";
            return new Result("1100", message);
        }

        return new Result();
    }

    public static Result verifyHomeInfo(String name) {
        String message;
        if (TextUtils.isEmpty(name)) {
            message = "家庭名称不能为空";
            return new Result("1100", message);
        }

        return new Result();
    }

    public static Result verifyUpdateHomeInfo(String homeid) {
        String message;
        if (TextUtils.isEmpty(homeid)) {
            message = "家庭ID不能为空";
            return new Result("1100", message);
        }

        return new Result();
    }

    /**
     * homeid is checked before the file, so a call missing both reports the homeid message.
     */
    public static Result verifyUpdateHomePic(String homeid, File file) {

        String message;

        if (TextUtils.isEmpty(homeid)) {
            message = "家庭ID不能为空";
            return new Result("1100", message);
        }

        if (file == null) {
            message = "File不能为空";
            return new Result("1100", message);
        }

        return new Result();
    }

    public static Result verifyIsEmpty(OnBaseCallback callback) {

        String message;

        if (callback == null) {
            message = "参数callback不能为空";
            return new Result("1100", message);
        }

        return new Result();
    }

    /**
     * tips[i] labels strings[i] in the message, so tips needs at least as many entries as there
     * are values. For strings {"a", ""} with tips {"name", "id"}, the second value fails and the
     * message names id. An empty varargs list passes.
     */
    public static Result verifyIsEmpty(String[] tips, String... strings) {
        String message;

        for (int i = 0; i < strings.length; i++) {
            if (TextUtils.isEmpty(strings[i])) {
                message = "参数" + tips[i] + "不能为空";
                return new Result("1100", message);
            }
        }
        return new Result();
    }

    /**
     * Values are only null-checked here, so an empty string passes. Java picks this overload only
     * when the String and Integer overloads don't apply, for example with mixed argument types.
     */
    public static Result verifyIsEmpty(String[] tips, Object... objects) {
        String message;

        for (int i = 0; i < objects.length; i++) {
            if (objects[i] == null) {
                message = "参数" + tips[i] + "不能为空";
                return new Result("1100", message);
            }
        }
        return new Result();
    }

    /**
     * Chosen over the Object overload when every value is an Integer; zero passes, and only null
     * fails.
     */
    public static Result verifyIsEmpty(String[] tips, Integer... integers) {
        String message;

        for (int i = 0; i < integers.length; i++) {
            if (integers[i] == null) {
                message = "参数" + tips[i] + "不能为空";
                return new Result("1100", message);
            }
        }
        return new Result();
    }

    /**
     * -1 skips the range test. Otherwise 600 through 6000 inclusive pass; 599 or 6001 return code
     * 1101.
     */
    public static Result verifyQrCode(int duration) {
        String message;
        if (duration != -1) {
            if (duration < 600 || duration > 6000) {
                message = "参数duration有错误,600<=有效期<=6000";
                return new Result("1101", message);
            }
        }

        return new Result();
    }

    /**
     * Fields are tested in the order account, homeid, permission, option, nickname. Permission and
     * option only need to be non-null.
     */
    public static Result verifyIsEmpty(HomeMemberParams homeMember) {

        String message;

        if (homeMember == null) {
            message = "参数HomeMemberParams不能为空";
            return new Result("1100", message);
        }

        if (TextUtils.isEmpty(homeMember.getAccount())) {
            message = "参数accessId不能为空";
            return new Result("1100", message);
        }

        if (TextUtils.isEmpty(homeMember.getHomeid())) {
            message = "参数homeid不能为空";
            return new Result("1100", message);
        }

        if (homeMember.getPermission() == null) {
            message = "参数permission不能为空";
            return new Result("1100", message);
        }

        if (homeMember.getOption() == null) {
            message = "参数option不能为空";
            return new Result("1100", message);
        }

        if (TextUtils.isEmpty(homeMember.getNickname())) {
            message = "参数nickname不能为空";
            return new Result("1100", message);
        }
        return new Result();
    }

    /**
     * Tests null params, then objectid, homeid and a non-null permission, in that order.
     */
    public static Result verifyIsEmpty(HomeMemberPermissionParams homeMember) {

        String message;

        if (homeMember == null) {
            message = "参数HomeMemberPermissionParams不能为空";
            return new Result("1100", message);
        }

        if (TextUtils.isEmpty(homeMember.getObjectid())) {
            message = "参数objectid不能为空";
            return new Result("1100", message);
        }

        if (TextUtils.isEmpty(homeMember.getHomeid())) {
            message = "参数homeid不能为空";
            return new Result("1100", message);
        }

        if (homeMember.getPermission() == null) {
            message = "参数permission不能为空";
            return new Result("1100", message);
        }

        return new Result();
    }

    /**
     * Tests null params, then objectId, homeid and nickname, all as non-empty strings.
     */
    public static Result verifyIsEmpty(HomeMemberNicknameParams homeMember) {

        String message;

        if (homeMember == null) {
            message = "参数HomeMemberNicknameParams不能为空";
            return new Result("1100", message);
        }

        if (TextUtils.isEmpty(homeMember.getObjectId())) {
            message = "参数objectid不能为空";
            return new Result("1100", message);
        }

        if (TextUtils.isEmpty(homeMember.getHomeid())) {
            message = "参数homeid不能为空";
            return new Result("1100", message);
        }

        if (TextUtils.isEmpty(homeMember.getNickname())) {
            message = "参数nickname不能为空";
            return new Result("1100", message);
        }

        return new Result();
    }
}
