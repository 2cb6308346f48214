/*
 * Collects the user-side service names for the account cloud: a base address, then final dotted
 * names for verification, registration and login, token refresh, user info, home management, home
 * permissions and gateway-linked device data. Every name has the three-part form
 * App.module.action. The middle part is the module as the value spells it, which does not always
 * match the section comment around it; for example, Getlogincode sits in the login section but
 * uses Oauth. The base can be reassigned at run time, while the names are compile-time constants
 * inlined into the classes that read them.
 */
package com.talvator.smart.sdk.api;

/**
 * Modules in the values are Verify, Account, Login, Oauth, Home, Gateway and Datahistory. Verify
 * is used only by the code request and Datahistory only by the last entry. Several device-section
 * entries, such as Gatewaylink, Getdeviceoperations and the camera push pair, use Home rather than
 * Gateway.
 */
public class ApiUserUrl {

    /**
     * The only non-final field here, so it is the one value that can be swapped at run time
     * without rebuilding readers. The service names below contain no slash and are not joined to
     * it anywhere in this class; they are dotted names, not paths.
     */
    public static String FEIBI_URL = "https://dev.smarthome-cloud.example/phalapi/public/";

    /**
     * 登录注册部分 start
     */
    //获取验证码
    public static final String service_sendcode = "App.Verify.Sendcode";

    //邮箱注册
    public static final String service_Emailregi = "App.Account.Emailregi";

    //手机号注册
    public static final String service_Phoneregi = "App.Account.Phoneregi";

    //邮箱登录
    public static final String service_Emaillogin = "App.Login.Emaillogin";

    //手机号登录
    public static final String service_Phonelogin = "App.Login.Phonelogin";

    //邮箱验证码登录
    public static final String service_Emailverifycodelogin = "App.Login.Emailverifycodelogin";

    //手机号验证码登录
    public static final String service_Phoneverifycodelogin = "App.Login.Phoneverifycodelogin";

    //邮箱构造登录码链接
    public static final String service_Getlogincode = "App.Oauth.Getlogincode";

    //忘记密码重设
    public static final String service_Passwordreset = "App.Account.Passwordreset";

    //邮箱找回密码重设
    public static final String service_Passwordresetbyemail = "App.Account.Passwordresetbyemail";

    //手机号找回密码重设
    public static final String service_Passwordresetbyphone = "App.Account.Passwordresetbyphone";

    //邮箱绑定
    public static final String service_Emaillink = "App.Account.Emaillink";

    //手机号绑定
    public static final String service_Phonelink = "App.Account.Phonelink";

    //微信绑定
    public static final String service_Weixinlink = "App.Account.Weixinlink";

    //邮箱解绑
    public static final String service_Emailunlink = "App.Account.Emailunlink";

    //手机号解绑
    public static final String service_Phoneunlink = "App.Account.Phoneunlink";

    //微信解绑
    public static final String service_Weixinunlink = "App.Account.Weixinunlink";

    //微信登录
    public static final String service_Weixinlogin = "App.Login.Weixinlogin";
    /**
     * 登录注册部分 end
     */



    /**
     * 获取Token部分 start
     */
    //Accesstoken过期刷新
    public static final String service_Accesstokenrefresh = "App.Oauth.Accesstokenrefresh";

    //Refreshtoken过期刷新
    public static final String service_Refreshtokenrefresh = "App.Oauth.Refreshtokenrefresh";

    //构建口令
    public static final String service_Getaccesstoken = "App.Oauth.Getaccesstoken";

    /**
     * 获取Token部分 end
     */



    /**
     * 用户信息部分 start
     */
    //获取用户信息
    public static final String service_Getuserinfo = "App.Account.Getuserinfo";

    //用户信息编辑
    public static final String service_Userinfoupdate = "App.Account.Userinfoupdate";

    //用户操作记录
    public static final String service_Getoperaterecord = "App.Account.Getoperaterecord";

    //反馈与建议
    public static final String service_Feedback = "App.Account.Feedback";

    /**
     * 用户信息部分 end
     */



    /**
     * 家庭基本操作部分 start
     */
    //获取家庭详细信息
    public static final String service_Gethomeinfo = "App.Home.Gethomeinfo";

    //获取所有家庭信息
    public static final String service_GetAllHomeInfo = "App.Home.GetAllHomeInfo";

    //创建家庭
    public static final String service_home_create = "App.Home.Homecreate";

    //按家庭信息创建家庭
    public static final String service_CreateHomeWithHomeInfo = "App.Home.CreateHomeWithHomeInfo";

    //家庭基本信息修改
    public static final String service_Homeinfoupdate = "App.Home.Homeinfoupdate";

    //家庭内对某人修改昵称
    public static final String service_Homenicknameupdate = "App.Home.Homenicknameupdate";

    //家庭内对某人修改权限
    public static final String service_Homepermissionupdate = "App.Home.Homepermissionupdate";

    //获取当前家庭成员
    public static final String service_Homemember = "App.Home.Homemember";

    //家庭退出
    public static final String service_Homequit = "App.Home.Homequit";

    //删除家庭成员
    public static final String service_Homememberdelete = "App.Home.Homememberdelete";

    //删除家庭
    public static final String service_Homedelete = "App.Home.Homedelete";

    //活动小记
    public static final String service_Gethomerecord = "App.Home.Gethomerecord";


    /**
     * 家庭基本操作部分 end
     */



    /**
     * 家庭相关权限部分 start
     */
    //邀请码生成
    public static final String service_Homeinvite = "App.Home.Homeinvite";

    //邀请码确认
    public static final String service_Homeinvitescan = "App.Home.Homeinvitescan";

    //家庭加入
    public static final String service_Joinhome = "App.Home.Joinhome";

    //家庭转移所有权
    public static final String service_Transferownership = "App.Home.Transferownership";

    //家庭中某人邀请设备分享给家庭中的另一用户
    public static final String service_Invitesomebodyintomyhome = "App.Home.Invitesomebodyintomyhome";

    /**
     * 家庭相关权限部分 end
     */



    /**
     * 设备部分 start
     */
    //已绑定网关连接家庭
    public static final String service_Gatewaylink = "App.Home.Gatewaylink";

    //已绑定网关解除绑定
    public static final String service_Gatewayunlink = "App.Home.Gatewayunlink";

    //获取绑定网关全部设备
    public static final String service_Getgatewayall = "App.Gateway.Getgatewayall";

    //设置绑定网关全部设备
    public static final String service_Setgatewayall = "App.Gateway.Setgatewayall";

    //获取网关支持的独立红外遥控器
    public static final String service_Getsingleinfraredinfo = "App.Gateway.Getsingleinfraredinfo";

    //设置网关支持的独立红外遥控器
    public static final String service_Setsingleinfraredinfo = "App.Gateway.Setsingleinfraredinfo";

    //获取绑定网关的分组图标
    public static final String service_Getgroupicons = "App.Gateway.Getgroupicons";

    //设置绑定网关的分组图标
    public static final String service_Setgroupicons = "App.Gateway.Setgroupicons";

    //获取绑定网关的场景图标
    public static final String service_Getsceneicons = "App.Gateway.Getsceneicons";

    //设置绑定网关的场景图标
    public static final String service_Setsceneicons = "App.Gateway.Setsceneicons";

    //获取家庭所有人操作网关列表
    public static final String service_Getdeviceoperations = "App.Home.Getdeviceoperations";

    //设置家庭所有人操作网关列表
    public static final String service_Setdeviceoperations = "App.Home.Setdeviceoperations";

    //请求空调模块
    public static final String service_Getaircondition = "App.Gateway.Getaircondition";

    //设置空调模块
    public static final String service_Setaircondition = "App.Gateway.Setaircondition";

    //摄像头推送记录
    public static final String service_SetCameraPush = "App.Home.SetCameraPush";
    /**
     * The read side of SetCameraPush above. Like GetAllHomeInfo and CreateHomeWithHomeInfo, it
     * uses inner capitals, unlike the single-capital form of most actions (Getuserinfo,
     * Homecreate), so copy the casing exactly rather than following the common pattern.
     */
    public static final String service_GetCameraPush = "App.Home.GetCameraPush";

    //获取某一家庭下的某个网关下的历史数据接口
    public static final String service_Getgatewayallrecord = "App.Datahistory.Getgatewayallrecord";
    /**
     * 设备部分 end
     */





}
