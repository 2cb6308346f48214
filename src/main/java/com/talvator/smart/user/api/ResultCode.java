/*
 * Defines the integer result codes that the request code in this package reports back, as public
 * static final int constants. Every value here is distinct, so a caller can compare a returned
 * code against one constant with ==. These are compile-time constants, so Java copies each value
 * into the classes that use it, and changing a number means rebuilding those callers too.
 */
package com.talvator.smart.user.api;

/**
 * fsnCloud的通用错误码如下:
 * 通用错误码为 400（请求异常） 401（非法请求）  500（服务器异常）
 */
public class ResultCode {
    /** 请求失败 */
    public static final int request_failure = 0;
    /** 请求成功 */
    public static final int request_succeed = 1;
    /** 账号未注册 */
    public static final int account_no_register = 2;
    /**
     * 邮箱或手机号已注册/解绑或绑定邮箱时，原邮箱不匹配
     */
    public static final int account_register = 7;
    /**
     * Value 3 is declared after 7, so the order of declarations does not follow the numbers; look
     * a code up by its value, not by its place in the file.
     */
    public static final int password_failure = 3;
    public static final int mac_change = 4;

    /**
     * 5 and 6 complete the run 0 to 8 together with the constants around them.
     */
    public static final int validete_failure = 5;
    public static final int validete_overdue = 6;
    /** 注册成功但创建家庭失败 */
    public static final int succeed_register_family_failure = 8;
    /** token过期 */
    public static final int accesstoken_overdue = 9;
    /**
     * 10 follows accesstoken_overdue (9), so the two token codes sit side by side.
     */
    public static final int accesstoken_no = 10;

    /** 头像上传失败 */
    public static final int head_upload_failure = 11;
    public static final int update_info_failure = 12;
    public static final int object_id_not = 13;
    /**
     * 11 to 14 form a single run, and 15 to 26 follow it below with no gap.
     */
    public static final int account_no = 14;

    /**
     * 用户权限不足
     */
    public static final int user_permission_error = 15;
    /**
     * 网关绑定密码有误
     */
    public static final int gateway_password_error = 16;
    /**
     * 用户已经绑定该家庭下的网关
     */
    public static final int gateway_bind__exist = 17;
    /**
     * 用户邀请码无效
     */
    public static final int user_invitation_code_invalid = 18;
    /**
     * 用户重复添加该家庭成员
     */
    public static final int user_home_add_exist = 19;
    /**
     * 用户不是该家庭成员
     */
    public static final int user_home_not_member = 20;
    /**
     * 用户已经绑定过该家庭了
     */
    public static final int user_home_same_member = 21;
    /**
     * 该家庭没有创建者
     */
    public static final int user_home_no_creator = 22;
    /**
     * 该家庭有创建者
     */
    public static final int user_home_not_same_member= 23;
    /**
     * 家庭的remove字段错误
     */
    public static final int user_home_remove_error = 24;
    /**
     * 原密码和新密码相同
     */
    public static final int user_reset_password_same = 25;
    /**
     * 该家庭没有管理员
     */
    public static final int user_home_no_admin = 26;
    /**
     * Here 31 and 32 are declared before 30, so the run 30 to 34 is not in source order either.
     */
    public static final int user_31 = 31;
    public static final int user_gateway_2 = 32;
    /** 该设备已被其它用户绑定 */
    public static final int user_33 = 33;
    /**
     * 30 comes after 31 to 33 in the file, so a reader scanning for the lowest code of this group
     * has to look here.
     */
    public static final int user_gateway_1 = 30;
    /** 该家庭已有该网关 */
    public static final int user_home_add_gateway_exist = 34;
    /** 没有家庭记录 */
    public static final int not_home_record = 41;
    /** 重复添加 */
    public static final int user_home_add_repeat = 93;
    /** 请求异常 */
    public static final int error_request = 400;
    /** 非法请求 */
    public static final int illegal_request = 401;
    /** 服务器内部错误 */
    public static final int error_server = 500;
    /** 其他错误 */
    public static final int error_other = 91;
    /** 返回数据不是JSON */
    public static final int error_not_json = 92;

    /**
     * 101 is outside both the 0 to 93 range and the 400/401/500 group named in the class comment,
     * so code that checks by range must treat it on its own.
     */
    public static final int error_request_timeout = 101;

}
