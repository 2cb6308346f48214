/*
 * Key names under which UserInfoBean reads and writes values through SpUtil; each getter and
 * setter pair uses the same key, so renaming a value here leaves anything already stored under the
 * old name unread.
 */
package com.solrinor.Constants;

public class ShareKeys {

    public static final String CID = "cid";
    public static final String TIME = "time";
    public static final String TOKEN = "token";
    public static final String EXP_SERVER_PUB = "expServerPub";//服务器公钥
    public static final String MOD_SERVER_PUB = "modServerPub";//服务器公钥
    public static final String EXP_LOCAL_PUB = "expLocalPub";//本地与服务器之间的通信密钥
    public static final String MOD_LOCAL_PUB = "modLocalPub";//本地与服务器之间的通信密钥
    public static final String NET_NAME = "netName";//路由器名称
    public static final String NET_PASS_WORD = "netPassWord";//路由器密码
    public static final String NET_TYPE = "netType";//路由器加密方式
    public static final String PROVING_NUMBER = "provingNumber";//验证码
    public static final String NICK_NAME = "nickName";//昵称
    public static final String DEV_SID = "devSid";//设备sid
    public static final String USER_ID = "userId";//用户ID
    public static final String USER_PASS = "userPass";//用户密码
    /**
     * Holds the address that UserInfoBean.getMacAddress stores after its first read finds no
     * value.
     */
    public static  final  String MAC="mac";
}
