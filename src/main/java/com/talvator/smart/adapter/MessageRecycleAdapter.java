/*
 * Turns each MessageBean into a row of a message timeline about joining, inviting, leaving or
 * removing members of a home, and handles the review actions those rows offer. bindData restores
 * the row's visibility, picks display names and the home name, and decides whether the day header
 * shows by comparing with the previous item's day. It then dispatches on getRequestType to
 * homeOperating or userOperating, which choose text and a status tag from the action and
 * permission codes. Those methods hand the text to showContent, which colours the trailing home
 * name. The view references and name fields are overwritten on every bind, so the helper methods
 * always act on the row bound last. Review clicks build a CommonHintDialog, call MessageReview,
 * then patch dataList at the row's position and call notifyDataSetChanged so the row is rebound
 * with its new code.
 */
package com.talvator.smart.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvator.smart.R;
import com.talvator.smart.adapter.adapter_interface.MessageAdapterIF;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.MessageBean;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.single.MessageReview;
import com.talvator.smart.user.bean.bean.HomeMemberPermissionParams;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.utils.DateUtils;
import com.talvator.smart.utils.DensityUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.widget.dialog.CommonHintDialog;

import java.util.HashMap;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

public class MessageRecycleAdapter extends BaseRecycleAdapter<MessageBean> implements MessageAdapterIF {

    private static final String TAG = "MessageRecycleAdapter";
    /**
     * Sentinel content string: when showContent receives exactly this value it hides the row's
     * main layout and date and shows this text in red, instead of a normal sentence.
     */
    public static final String MESSAGE_DATA_IS_ABNORMAL = "com.talvator.Message_data_is_abnormal";
    /**
     * Created anew by showDialog from the current builder on every call; dismissDialog closes
     * whichever instance was created last.
     */
    private CommonHintDialog mCommonHintDialog;
    private PromptDialog promptDialog; //加载等待动画
    /**
     * Recomputed on every bind from the previous item's day; the finally block of bindData reads
     * it to set the day header's visibility.
     */
    private boolean isShowTextDate = true;
    /**
     * Starts as the message's own home name and is replaced by the local home name when the
     * message's homeid matches a locally stored home.
     */
    private String myHomeName; //我的家庭名称，来自本地家庭信息
    private String otherHomeName; //对方家庭名称
    /**
     * Number of trailing characters that showContent colours; it only lines up when the content
     * string ends with the home name whose length was stored here.
     */
    private int homeLength; //家庭名称字数
    /**
     * Not cleared between binds: if the nickname, username and subject are all empty, the value
     * left by the previously bound row is used.
     */
    private String subUsername = null; //动作发起者名称
    private String objUsername; //动作接收者名称
    private String actionType; //--------------------------动作具体内容
    /**
     * Maps a subject to a homeid and is filled in bindData for messages addressed to the current
     * user; a later message from the same subject overwrites the earlier homeid.
     */
    private HashMap<String, String> hashMap = new HashMap<>(16); //存放键值对，区分相同的 objectid home审核
    /**
     * Key is subject followed by homeid, for example "u1" and "h9" give "u1h9"; the value is set
     * to 0 only the first time that key is seen.
     */
    private HashMap<String, Integer> reviewMark = new HashMap<>(16); //存放是否触发审核标识
    /**
     * These view references are reassigned in each bindData call, so the helper methods that touch
     * them must run during that same bind.
     */
    private TextView textViewMessage; //信息内容文本展示
    private LinearLayout llMessage; //消息行布局
    private TextView tvReview; //审核文本按钮
    /**
     * Created inside the review click listeners and consumed by showDialog, so a builder must be
     * assigned before showDialog is called.
     */
    private CommonHintDialog.Builder builder; //消息操作提示弹框
    private ForegroundColorSpan customMain;  //自定义主题色
    /**
     * Read once in the constructor; homes added or renamed later are not seen by this adapter
     * instance.
     */
    private List<User.HomeInfo> homeInfoList; //本地存储家庭信息列表

    RelativeLayout rlMessage; //消息主界面布局
    TextView tvDay; //日期

    String content; //消息信息内容
    /**
     * Same list handed to the base adapter; the review callbacks change items in place by position
     * and then call notifyDataSetChanged.
     */
    List<MessageBean> dataList; //消息信息集合
    /**
     * Used only as the host for the PromptDialog loading indicator.
     */
    private Activity mActivity; //传入的上下文，需要是Activity的类型

    /**
     * The fourth argument to the base adapter is passed as null; the local home list is taken from
     * the SDK user when the adapter is built.
     */
    public MessageRecycleAdapter(Context context, List<MessageBean> list, int layoutId, Activity activity) {
        super(context, list, layoutId, null);
        mActivity = activity;
        dataList = list;
        //获取本地存储家庭信息列表
        homeInfoList = TalvaTorSdk.getUserInstance().getUser().getHomeInfo();
    }

    /**
     * Binds one row: it fills the time and date, restores visibility, resolves names and the home
     * name, then calls homeOperating or userOperating, which set the message text and the review
     * tag.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void bindData(BaseViewHolder holder, MessageBean messageBean, int position) {
        //当前用户审核标识
        if (messageBean.getObject().equals(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getObjectid())) {
            // Runs only when the message is addressed to the current user, that is, when its
            // object equals the user's objectid.
            hashMap.put(messageBean.getSubject(), messageBean.getHomeid());
            // The map's get returns null for a key not seen before, so the 0 marker is written
            // once and is not reset on later binds of the same subject and home.
            if (reviewMark.get(messageBean.getSubject() + messageBean.getHomeid()) == null) {
                reviewMark.put(messageBean.getSubject() + messageBean.getHomeid(), 0);
            }
        }
        //时间戳-->yyyy-MM-dd
        String timeDay = DateUtils.timeStamp2Date(messageBean.getRegitime(), "yyyy-MM-dd");
        //时间戳-->HH:mm:ss
        String timeHourMinuteSecond = DateUtils.timeStamp2Date(messageBean.getRegitime(), "HH:mm:ss");
        //文本、时间
        holder.setText(R.id.tv_time, timeHourMinuteSecond);
        //主题颜色字体
        customMain = new ForegroundColorSpan(MyApplication.applicationContext.getResources().getColor(R.color.custom_main));

        //日期
        tvDay = holder.getView(R.id.tv_day);
        //消息内容
        textViewMessage = holder.getView(R.id.tv_message);
        //审核
        tvReview = holder.getView(R.id.tv_review);

        llMessage = holder.getView(R.id.ll_message);
        //消息小圆点
        holder.getView(R.id.v_line);
        //消息细线
        holder.getView(R.id.v_fill_line);

        // Rows are recycled, and hideAbnormalData or a code 9 record may have hidden these layouts
        // on an earlier bind, so both are made visible again before any branch runs.
        rlMessage = holder.getView(R.id.rl_message);
        llMessage.setVisibility(View.VISIBLE);
        rlMessage.setVisibility(View.VISIBLE);
        //日期
        tvDay.setText(timeDay);
        //若有家庭名称暂时获取对方的家庭名称
        otherHomeName = messageBean.getHomeName();
        //对方家庭名称字数
        homeLength = otherHomeName.length();
        //昵称作为显示,，如果昵称为空，使用临时接口获取的临时昵称或者其他
        //动作发起者的名称内容
        if (!TextUtils.isEmpty(messageBean.getSubject_nickname()) && !messageBean.getSubject().equals(messageBean.getSubject_nickname())) {
            // The nickname is used only if it is non-empty and not just a copy of the raw subject
            // id; a nickname equal to the subject falls through to the username, then to the
            // subject id.
            subUsername = messageBean.getSubject_nickname();
        } else if (!TextUtils.isEmpty(messageBean.getSubject_username())) {
            subUsername = messageBean.getSubject_username();
        } else if (!TextUtils.isEmpty(messageBean.getSubject())) {
            subUsername = messageBean.getSubject();
        }
        //动作接收者名称内容
        if (!TextUtils.isEmpty(messageBean.getObject_nickname())) {
            // Unlike the subject side, a nickname equal to the raw object id is still used here.
            objUsername = messageBean.getObject_nickname();
        } else if (!TextUtils.isEmpty(messageBean.getObject_username())) {
            objUsername = messageBean.getObject_username();
        } else if (!TextUtils.isEmpty(messageBean.getObject())) {
            objUsername = messageBean.getObject();
        }
        // Any exception from the home lookup, the date comparison or the dispatch below is logged,
        // and that row's text and tag are left as they were; the finally block still sets the day
        // header.
        try {
            //获取家庭名称对应字数
            myHomeName = otherHomeName;
            for (int i = 0; i < homeInfoList.size(); i++) {
                // When several local homes share the homeid, the last match in the list sets both
                // the name and its length.
                if (homeInfoList != null && messageBean.getHomeid().equals(homeInfoList.get(i).getHomeid())) {
                    //家庭名称内容
                    myHomeName = homeInfoList.get(i).getHomename();
                    //我的家庭名称字数
                    homeLength = myHomeName.length();
                }
            }
            // The day header shows for the first item, or when this item's date differs from the
            // previous item's date. For example, two records both on 2000-01-01 hide the second
            // header. The previous regitime goes through Integer.valueOf, so a value that is not
            // an int throws here and skips the dispatch.
            if (position == 0) {
                isShowTextDate = true;
            } else if (timeDay.equals(DateUtils.timeStamp2Date(String.valueOf(Integer.valueOf(dataList.get(position - 1).getRegitime())), "yyyy-MM-dd"))) {
                isShowTextDate = false;
            } else {
                isShowTextDate = true;
            }

            // A request type of 0 renders the record from the home owner's side; any other value
            // renders it from the side of the user who applied or was invited.
            if (messageBean.getRequestType() == 0) {

                homeOperating(messageBean, position);
            } else {
                userOperating(messageBean, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "bindData: 异常" + e.getMessage());
        } finally {
            // This runs after the dispatch, so it can show the day header again even if
            // hideAbnormalData hid it during the dispatch.
            if (isShowTextDate || position == 0) {
                tvDay.setVisibility(View.VISIBLE);
            } else {
                tvDay.setVisibility(View.GONE);
            }
        }
        try {
            dataList.size();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "bindData: 底部线条显示异常" + e.getMessage());
        }
    }

    /**
     * Needs builder to be set first. It builds and shows a new dialog, then adds 20dp horizontal
     * padding to the decor view and makes the window full width with wrapping height. The changed
     * layout params only take effect once they are written back with setAttributes.
     */
    @Override
    public void showDialog() {
        mCommonHintDialog = builder.create();
        mCommonHintDialog.show();
        Window dialogWindow = mCommonHintDialog.getWindow();
        //获取到对话框的DecorView
        View decorView = dialogWindow.getDecorView();
        //给decorView设置一下内边距
        decorView.setPadding(DensityUtils.dp2px( 20), 0, DensityUtils.dp2px( 20), 0);
        //修改后的属性需通过setAttributes生效
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
    }

    @Override
    public void dismissDialog() {
        // This is a no-op if no dialog has been shown yet.
        if (mCommonHintDialog != null) {
            mCommonHintDialog.dismiss();
        }
    }

    /**
     * 不显示审核融合标签
     */
    @Override
    public void dismissTextView() {
        tvReview.setVisibility(View.GONE);
    }

    /**
     * 对比时间
     *
     * @param regitime
     */
    @Override
    public void comparisonTime(String regitime) {
        // regitime must be a numeric string, or Long.valueOf throws. The gap to
        // DateUtils.timeStamp() is compared with 86,400 (24*60*60), which treats both values as
        // seconds. For example, now 1,000,100,000 and regitime 1,000,000,000 give 100,000, which
        // is more than 86,400, so the record counts as expired. A gap of exactly 86,400 still
        // shows the button.
        Long longTimeStamp = Long.valueOf(regitime);
        if ((Long.valueOf(DateUtils.timeStamp()) - longTimeStamp) > (long) 24 * 60 * 60) {
            //超过一天显示已失效标签文本
            Log.e(TAG, "comparisonTime: 已过期");
            showTransparentTextView(context.getResources().getString(R.string.message_expired));
        } else {
            //小于一天显示审核按钮文本
            Log.e(TAG, "comparisonTime: 未过期");
            showMainColorTextView();
        }
    }

    /**
     * 显示主题颜色审核融合文本按钮
     */
    @Override
    public void showMainColorTextView() {
        Log.e(TAG, "showMainColorTextView: 显示主色调审核文本按钮");
        // The tag is enabled so that the click listener attached by setUserPermission or
        // agreeOrRefuseJoinHome can receive taps.
        tvReview.setVisibility(View.VISIBLE);
        //背景（主色调圆角背景）
        tvReview.setBackgroundResource(R.drawable.text_round_shape_8dpi);
        //文本内容
        tvReview.setText(context.getResources().getString(R.string.message_review));
        //文本颜色
        tvReview.setTextColor(ContextCompat.getColor(context, R.color.color_white_ff));
        //可触摸
        tvReview.setEnabled(true);
    }

    /**
     * 显示透明背景文本tag
     */
    @Override
    public void showTransparentTextView(String message) {
        Log.e(TAG, "showMainColorTextView: 显示透明背景文本");
        // The tag is disabled, so a disabled view delivers no clicks and any review listener left
        // on this recycled view from an earlier bind does nothing.
        tvReview.setVisibility(View.VISIBLE);
        //背景（透明背景）
        tvReview.setBackgroundResource(R.drawable.text_transparent);
        //文本内容
        tvReview.setText(message);
        //文本颜色
        tvReview.setTextColor(ContextCompat.getColor(context, R.color.color_grey_99));
        //不可触摸
        tvReview.setEnabled(false);
    }

    /**
     * 个人权限，管理员审核请求
     *
     * @param data
     */
    @Override
    public void setUserPermission(MessageBean data, int position) {
        // Attaches the admin review action to the tag. The positive button, labelled as a
        // rejection, sends permission 2; the negative button, labelled as approval, sends
        // permission 1. Both send the home id and the applicant's objectid, which is the record's
        // subject. The position is captured at bind time, so dataList must not be reordered while
        // a request is pending.
        tvReview.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                LogUtils.e(TAG, "onNoDoubleClick: 审核");
                //管理员，审核加入请求，显示具体消息
                builder = new CommonHintDialog.Builder(context)
                        .setContent(context.getResources().getString(R.string.message_Whether_to_pass_the_review));
                builder.setLayoutId(R.layout.custom_dialog_right_ok);
                builder.setPositiveButton(context.getResources().getString(R.string.message_Fail_pass), new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        dismissDialog();
                        // The loading indicator is shown before the request; in this rejection
                        // request it is dismissed in refuseSuccess or onFailure, and agreeSuccess
                        // is left empty.
                        showAwaitDialog(R.string.message_Requesting);
                        //管理员拒绝用户申请请求
                        HomeMemberPermissionParams homeMemberPermissionParams = new HomeMemberPermissionParams();
                        //拒绝请求
                        homeMemberPermissionParams.setPermission(2);
                        //家庭id
                        homeMemberPermissionParams.setHomeid(data.getHomeid());
                        //申请用户的objectid
                        homeMemberPermissionParams.setObjectid(data.getSubject());
                        MessageReview.getInstance().setScanUserPermission(homeMemberPermissionParams, new MessageReview.OnReviewCallback() {
                            @Override
                            public void agreeSuccess() {

                            }

                            @Override
                            public void refuseSuccess() {
                                Log.e(TAG, "refuseSuccess: ");
                                //修改拒绝成功状态
                                dataList.get(position).setSubject_permission("2");
                                dismissAwaitDialog();
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onFailure(String error, String errorMsg) {
                                // The error code goes to PublicErrorCode for handling; the record
                                // is left unchanged, so the row still offers review after a
                                // failure.
                                PublicErrorCode.userSystemError(error);
                                dismissAwaitDialog();
                            }
                        });
                    }
                });
                builder.setNegativeButton(context.getResources().getString(R.string.message_pass), new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        //管理员同意加入请求
                        dismissDialog();
                        showAwaitDialog(R.string.message_Requesting);
                        Log.e(TAG, "onNoDoubleClick: " + data.getHomeid());
                        HomeMemberPermissionParams homeMemberPermissionParams = new HomeMemberPermissionParams();
                        //同意请求
                        homeMemberPermissionParams.setPermission(1);
                        //家庭id
                        homeMemberPermissionParams.setHomeid(data.getHomeid());
                        //申请用户的objectid
                        homeMemberPermissionParams.setObjectid(data.getSubject());
                        MessageReview.getInstance().setScanUserPermission(homeMemberPermissionParams, new MessageReview.OnReviewCallback() {
                            @Override
                            public void agreeSuccess() {
                                //管理员允许加入成功
                                Log.e(TAG, "agreeSuccess: ");
                                dismissAwaitDialog();
                                // Writing "1" puts the record in the approved group of
                                // homeOperating, so the rebind replaces the review button with a
                                // disabled approved label.
                                dataList.get(position).setSubject_permission("1");
                                //通知适配器刷新列表，展示受影响的调审核文本按钮
                                notifyDataSetChanged();
                            }

                            @Override
                            public void refuseSuccess() {
                                Log.e(TAG, "refuseSuccess: ");
                            }

                            @Override
                            public void onFailure(String error, String errorMsg) {
                                Log.e(TAG, "onFailure: " + error + "=========" + errorMsg);
                                PublicErrorCode.userSystemError(error);
                                dismissAwaitDialog();
                            }
                        });
                    }
                });
                showDialog();
            }
        });
    }

    /**
     * 用户同意或拒绝加入家庭邀请
     *
     * @param data
     */
    @Override
    public void agreeOrRefuseJoinHome(MessageBean data, int position) {
        // Attaches the invitee's response action to the tag. Rejecting calls refuseInvitation and
        // accepting calls agreeInvitation, each with only the home id. Each success callback
        // rewrites object_permission at the captured position and rebinds, which moves the row out
        // of the 8/5 pending branch of userOperating.
        tvReview.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //我同意或拒绝家庭邀请，显示具体消息
                builder = new CommonHintDialog.Builder(context)
                        .setContent(context.getResources().getString(R.string.message_Whether_to_pass_the_review));
                builder.setLayoutId(R.layout.custom_dialog_right_ok);
                builder.setPositiveButton(context.getResources().getString(R.string.message_Fail_pass),
                        new OnNoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                //拒绝家庭邀请
                                dismissDialog();
                                showAwaitDialog(R.string.message_Requesting);
                                MessageReview.getInstance().refuseInvitation(data.getHomeid(), new MessageReview.OnReviewCallback() {
                                    @Override
                                    public void agreeSuccess() {
                                    }

                                    @Override
                                    public void refuseSuccess() {
                                        // Only codes 5 and 8 are changed to "4", the rejected
                                        // group in userOperating; any other code is left as it is,
                                        // and the list is still refreshed.
                                        if ("5".equals(data.getObject_permission()) || "8".equals(data.getObject_permission())) {
                                            dataList.get(position).setObject_permission("4");
                                        }
                                        //当前用户拒绝家庭邀请成功
                                        dismissAwaitDialog();
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onFailure(String error, String errorMsg) {
                                        Log.e(TAG, "onFailure: " + error + "=======" + errorMsg);
                                        PublicErrorCode.userSystemError(error);
                                        dismissAwaitDialog();
                                    }
                                });
                            }
                        });
                builder.setNegativeButton(context.getResources().getString(R.string.message_pass),
                        new OnNoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                //同意家庭邀请
                                dismissDialog();
                                showAwaitDialog(R.string.message_Requesting);
                                MessageReview.getInstance().agreeInvitation(data.getHomeid(), new MessageReview.OnReviewCallback() {
                                    @Override
                                    public void agreeSuccess() {
                                        //更新权限状态并刷新列表
                                        if ("5".equals(data.getObject_permission())) {
                                            // A re-invitation (5) becomes 1 when accepted; any
                                            // other pending code becomes 6. Both fall in the
                                            // approved group of userOperating.
                                            dataList.get(position).setObject_permission("1");
                                        } else {
                                            //普通用户或审核过期普通用户
                                            dataList.get(position).setObject_permission("6");
                                        }
                                        dismissAwaitDialog();
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void refuseSuccess() {
                                    }

                                    @Override
                                    public void onFailure(String error, String errorMsg) {
                                        Log.e(TAG, "onFailure: " + error + "========" + errorMsg);
                                        PublicErrorCode.userSystemError(error);
                                        dismissAwaitDialog();
                                    }
                                });
                            }
                        });
                showDialog();
            }
        });
    }

    /**
     * 所有的家庭操作（16、21、22、23） 本人
     *
     * @param messageBean
     */
    @Override
    public void homeOperating(MessageBean messageBean, int position) {
        // Renders records from the home owner's side. Every sentence ends with myHomeName so that
        // the last homeLength characters coloured by showContent are the home name. Unrecognised
        // codes under action 16 produce the sentinel; under action 21 they produce a visible
        // "record exception" text instead.
        if ("16".equals(messageBean.getAction())) {
            //申请  scan_alist
            actionType = context.getResources().getString(R.string.message_Scan_code_application_to_join);
            //XXX申请加入我的XXX家
            content = subUsername + actionType +
                    context.getResources().getString(R.string.message_my) + myHomeName;
            // Codes 0, 1 and 6 show the approved label and 2 or 4 the rejected label. Code 7
            // offers review, 9 shows exited, and any other value (including null) turns the
            // content into the sentinel, which hides the row.
            if ("0".equals(messageBean.getSubject_permission()) ||
                    "1".equals(messageBean.getSubject_permission()) ||
                    "6".equals(messageBean.getSubject_permission())) {
                //0：审核通过   1：管理员   6：已加入
                showTransparentTextView(context.getResources().getString(R.string.message_approved));
            } else if ("2".equals(messageBean.getSubject_permission()) ||
                    "4".equals(messageBean.getSubject_permission())) {
                //2：拒绝用户   4：邀请拒绝
                showTransparentTextView(context.getResources().getString(R.string.message_rejected));
            } else if ("7".equals(messageBean.getSubject_permission())) {
                // This is the only read of reviewMark here, and it only goes to the log.
                Log.e(TAG, "homeOperating: reviewMark" + reviewMark.get(messageBean.getSubject() + messageBean.getHomeid()));
                // comparisonTime runs first and decides whether the tag is an enabled review
                // button or a disabled expired label. The listener is attached either way, but
                // only the enabled button can fire it.
                comparisonTime(messageBean.getRegitime());
                setUserPermission(messageBean, position);
            } else if ("9".equals(messageBean.getSubject_permission())) {
                showTransparentTextView(context.getResources().getString(R.string.message_Exited));
            } else {
                //接口请求错误标识
                content = MESSAGE_DATA_IS_ABNORMAL;
            }
            showContent(content);
        } else if ("21".equals(messageBean.getAction())) {
            //邀请 invitation_alist
            actionType = context.getResources().getString(R.string.message_I_invite);
            String joinHome = context.getResources().getString(R.string.message_Join);
            Log.e(TAG, "bindData: 宾语权限====" + messageBean.getObject_permission());
            // Codes 8, 7 and 5 still show pending on the inviter's side, including the code the
            // comments here describe as review expired.
            if ("8".equals(messageBean.getObject_permission()) ||
                    "7".equals(messageBean.getObject_permission()) ||
                    "5".equals(messageBean.getObject_permission())) {
                //我邀请XXX加入XXX家
                //7：家庭审核过期  5：重新邀请
                content = actionType + objUsername + joinHome + myHomeName;
                showTransparentTextView(context.getResources().getString(R.string.message_Pending_review));
            } else if ("-1".equals(messageBean.getObject_permission()) ||
                    "".equals(messageBean.getObject_permission()) || "9".equals(messageBean.getObject_permission())) {
                //XXX退出我的XXX家
                //-1：原是该家庭成员，现在不在该家庭,空：删除家庭
                actionType = context.getResources().getString(R.string.message_Withdrew_from_me);
                // In this branch the sentence names the record's subject, not the object, as the
                // one who left.
                content = subUsername + actionType + myHomeName;
                showTransparentTextView(context.getResources().getString(R.string.message_Exited));        //"已退出"
            } else if ("0".equals(messageBean.getObject_permission())) {
                //我与XXX共同创建XXX家
                //0：审核通过
                content = context.getResources().getString(R.string.message_I_and) + objUsername +
                        context.getResources().getString(R.string.message_co_created) + myHomeName;
                // A co-created home shows no status tag at all.
                dismissTextView();
            } else if ("6".equals(messageBean.getObject_permission()) ||
                    "1".equals(messageBean.getObject_permission())) {
                //我邀请XXX加入XXX家
                //6：家庭邀请通过   1：管理员
                content = actionType + objUsername + joinHome + myHomeName;
                showTransparentTextView(context.getResources().getString(R.string.message_passed));
            } else if ("10".equals(messageBean.getObject_permission())) {
                //原是家庭成员现在被我移出家庭
                content = objUsername + context.getResources().getString(R.string.message_Removed_by_me) + myHomeName;
                showTransparentTextView(context.getResources().getString(R.string.message_Removed));
            } else if ("4".equals(messageBean.getObject_permission())) {
                //我邀请XXX加入XXX家被拒绝了
                content = context.getResources().getString(R.string.message_I_invite) + objUsername + joinHome + myHomeName;
                showTransparentTextView(context.getResources().getString(R.string.message_Did_not_pass));
            } else {
                //数据异常显示
                content = context.getResources().getString(R.string.message_Record_exception);
                // This text does not end with the home name, so the trailing span in showContent
                // may colour other characters, or fall outside the string and be skipped.
                dismissTextView();
            }
            showContent(content);
        } else if ("22".equals(messageBean.getAction())) {
            // Actions 22 and 23 use fixed literal strings rather than string resources and name
            // the subject as the invitee.
            showTransparentTextView("未通过");
            actionType = "我邀请";
            content = actionType + subUsername + "加入" + myHomeName;
            showContent(content);
        } else if ("23".equals(messageBean.getAction())) {
            showTransparentTextView("已通过");
            actionType = "我邀请";
            content = actionType + subUsername + "加入" + myHomeName;
            showContent(content);
        }
    }

    /**
     * 用户操作,邀请我的
     *
     * @param messageBean  消息实体类
     * @param position     索引
     */
    @Override
    public void userOperating(MessageBean messageBean, int position) {
        //申请加入
        if ("16".equals(messageBean.getAction())) {
            //申请  申请人的权限
            if ("1".equals(messageBean.getHide())) {
                //XXX申请加入的家已删除
                content = objUsername + context.getResources().getString(R.string.message_deleted) +
                        otherHomeName;
                // A hidden ("1") record reports the home as deleted whatever its permission code.
                showTransparentTextView(context.getResources().getString(R.string.message_deleted2));
            } else {
                actionType = context.getResources().getString(R.string.message_I_scan_the_code_to_apply_to_join);
                //我扫码申请加入XXX家 (the record's object is me, the joiner)
                content = actionType + otherHomeName;
                //判断申请人的权限
                switch (Integer.valueOf(messageBean.getSubject_permission())) {
                    case 1:
                    case 6:
                        showTransparentTextView(context.getResources().getString(R.string.message_passed));
                        break;
                    case 2:
                        showTransparentTextView(context.getResources().getString(R.string.message_Did_not_pass));
                        break;
                    case 7:
                        showTransparentTextView(context.getResources().getString(R.string.message_Pending_review));
                        break;
                    case 9:
                        // Code 9 hides the whole message line; the next bindData of this view
                        // makes it visible again.
                        llMessage.setVisibility(View.GONE);
                        break;
                    // Any code not listed, such as 0 or 4, makes the content the sentinel, so
                    // showContent hides the row.
                    default:
                        //接口请求错误标识
                        content = MESSAGE_DATA_IS_ABNORMAL;
                        Log.e(TAG, "userOperating: 16数据异常" + messageBean.getSubject_permission());
                }
            }
            //消息内容显示
            showContent(content);
        } else if ("21".equals(messageBean.getAction())) {
            //邀请  操作者的权限
            if ("1".equals(messageBean.getHide())) {
                //XXX家已删除
                actionType = context.getResources().getString(R.string.message_deleted); //"已删除"
                // Deleted-home records name the subject and the message's own home name rather
                // than the local one.
                content = subUsername + actionType + otherHomeName;
                showTransparentTextView(context.getResources().getString(R.string.message_deleted2));
            } else if ("0".equals(messageBean.getHide())) {
                actionType = context.getResources().getString(R.string.message_Invite_me_to_join);
                //XXX邀请我加入XXX家
                content = subUsername + actionType + otherHomeName;
                Log.e(TAG, "userOperating: 谁邀请我的............." + content);
                // Only 8 and 5 get a live review button, and only within a day of regitime; an
                // older one shows the expired label.
                if ("8".equals(messageBean.getObject_permission()) || "5".equals(messageBean.getObject_permission())) {
                    //8：家庭邀请审核中   5：重新邀请
                    comparisonTime(messageBean.getRegitime());
                    agreeOrRefuseJoinHome(messageBean, position);
                } else if ("-1".equals(messageBean.getObject_permission()) ||
                        "9".equals(messageBean.getObject_permission())) {
                    //退出该家庭
                    actionType = context.getResources().getString(R.string.message_I_quit); //"我退"
                    // The sentence is built from the subject's name and the message's home name,
                    // not from the current user's local home name.
                    content = actionType + subUsername + context.getResources().getString(R.string.message_of) + otherHomeName;
                    showTransparentTextView(context.getResources().getString(R.string.message_Exited));
                } else if ("0".equals(messageBean.getObject_permission()) ||
                        "1".equals(messageBean.getObject_permission()) ||
                        "6".equals(messageBean.getObject_permission())) {
                    //同意了邀请  邀请我管理、加入、
                    //0：审核通过   1：管理员   6：已加入
                    showTransparentTextView(context.getResources().getString(R.string.message_approved));
                } else if ("2".equals(messageBean.getObject_permission()) || "4".equals(messageBean.getObject_permission())) {
                    //拒绝了邀请
                    //2：拒绝用户   4：邀请拒绝
                    showTransparentTextView(context.getResources().getString(R.string.message_rejected));
                } else if (!"7".equals(messageBean.getObject_permission())) {
                    //接口请求错误标识
                    content = MESSAGE_DATA_IS_ABNORMAL;
                } else {
                    // Code 7 shows the sentence with no status tag; every code outside the listed
                    // groups falls to the sentinel branch above.
                    dismissTextView();
                }
            } else {
                //接口请求错误标识
                content = MESSAGE_DATA_IS_ABNORMAL;
            }
            //消息内容显示
            showContent(content);
        } else if ("22".equals(messageBean.getAction())) {
            // Actions 22 and 23 skip all permission checks and show a fixed rejected or approved
            // label.
            showTransparentTextView(context.getResources().getString(R.string.message_rejected));
            actionType = context.getResources().getString(R.string.message_Invite_me_to_join);
            //XXX邀请我加入XXX家
            content = subUsername + actionType + otherHomeName;
            showContent(content);
        } else if ("23".equals(messageBean.getAction())) {
            showTransparentTextView(context.getResources().getString(R.string.message_approved));
            actionType = context.getResources().getString(R.string.message_Invite_me_to_join);
            //XXX邀请我加入XXX家
            content = subUsername + actionType + otherHomeName;
            showContent(content);
        }
    }

    /**
     * 显示通知内容
     *
     * @param content
     */
    @Override
    public void showContent(String content) {
        // The plain text is set first, so it stays visible if the span step throws.
        try {
            Log.e(TAG, "showContent: ====" + content);
            textViewMessage.setText(content);
            //通知的内容字数
            int contentLength = content.length();
            SpannableStringBuilder sp = new SpannableStringBuilder(content);
            // The sentinel is matched by exact string equality, so only the abnormal branches
            // above hide the row this way.
            if (MESSAGE_DATA_IS_ABNORMAL.equals(content)) {
                hideAbnormalData();
                Log.e(TAG, "showContent: 数据异常" + content);
                dismissTextView();
                //异常信息（红色）
                sp.setSpan(new ForegroundColorSpan(MyApplication.applicationContext.getResources().getColor(R.color.color_red_ff)), 0, contentLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textViewMessage.setText(sp);
            } else {
                //当前家庭名称（颜色主题色）
                sp.setSpan(customMain, contentLength - homeLength, contentLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textViewMessage.setText(sp);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            LogUtils.e(TAG, "showContent:下标异常" + e.getMessage());
        }
    }

    /**
     * 显示加载中
     *
     * @param message 需要提示的文本
     */
    @Override
    public void showAwaitDialog(int message) {
        // One PromptDialog is created lazily on mActivity and reused for every later request; the
        // argument is a string resource id resolved through the application context.
        if (promptDialog == null) {
            promptDialog = new PromptDialog(mActivity);
        }
        promptDialog.showLoading(MyApplication.applicationContext.getString(message), false);
    }

    /**
     * 关闭等待动画
     */
    @Override
    public void dismissAwaitDialog() {
        // Closes without animation and does nothing if no loading dialog has been created yet.
        if (promptDialog != null) {
            promptDialog.dismissImmediately();
        }
    }

    /**
     * 不显示数据异常显示
     */
    @Override
    public void hideAbnormalData() {
        // Hides the date header and the main message layout of the row bound last. bindData makes
        // rlMessage visible again on the next bind, and its finally block may show tvDay again in
        // the same bind.
        tvDay.setVisibility(View.GONE);
        rlMessage.setVisibility(View.GONE);
    }
}
