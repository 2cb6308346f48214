package com.talvator.smart2.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.kdlc.lczx.R;

import java.util.HashMap;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

public class MessageRecycleAdapter extends BaseRecycleAdapter<MessageBean> implements MessageAdapterIF {

    private static final String TAG = "MessageRecycleAdapter";
    private boolean isShowTextDate = true;
    private String subUsername = null;
    public static final String MESSAGE_DATA_IS_ABNORMAL = "com.talvator.Message_data_is_abnormal";
    List<MessageBean> dataList;
    private ForegroundColorSpan customMain;
    private TextView textViewMessage;
    private LinearLayout llMessage;
    TextView tvDay;
    private TextView tvReview;
    private CommonHintDialog.Builder builder;
    private int homeLength;
    private String otherHomeName;
    private String myHomeName;
    private String objUsername;
    String content;
    private String actionType;
    private HashMap<String, String> hashMap = new HashMap<>(16);
    private HashMap<String, Integer> reviewMark = new HashMap<>(16);
    private List<User.HomeInfo> homeInfoList;
    private CommonHintDialog mCommonHintDialog;
    private Activity mActivity;
    private PromptDialog promptDialog;

    RelativeLayout rlMessage;

    public MessageRecycleAdapter(Context context, List<MessageBean> dataList, int layoutId, Activity activity) {
        super(context, dataList, layoutId, null);
        mActivity = activity;
        this.dataList = dataList;
        //缓存家庭名称
        homeInfoList = TalvaTorSdk.getUserInstance().getUser().getHomeInfo();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindData(BaseViewHolder holder, MessageBean data, int position) {
        // When the current user is the object of this message, its subject is mapped to the home
        // id, and a review mark of 0 is seeded for the subject and home-id pair. An existing mark
        // is never reset on rebind.
        if (data.getObject().equals(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getObjectid())) {

            hashMap.put(data.getSubject(), data.getHomeid());
            if (reviewMark.get(data.getSubject() + data.getHomeid()) == null) {
                reviewMark.put(data.getSubject() + data.getHomeid(), 0);
            }
        }
        String day_time = DateUtils.timeStamp2Date(data.getRegitime(), "yyyy-MM-dd");
        String hour_time = DateUtils.timeStamp2Date(data.getRegitime(), "HH:mm:ss");
        holder.setText(R.id.tv_time, hour_time);
        customMain = new ForegroundColorSpan(MyApplication.applicationContext.getResources().getColor(R.color.custom_main));

        // The row's views are stored in shared fields, not locals. They must be assigned before
        // homeOperating or userOperating run, because showContent, showTransparentTextView,
        // dismissTextView and hideAbnormalData all act on whichever row was bound last.
        tvDay = holder.getView(R.id.tv_day);
        textViewMessage = holder.getView(R.id.tv_message);
        tvReview = holder.getView(R.id.tv_review);
        llMessage = holder.getView(R.id.ll_message);
        holder.getView(R.id.v_line);
        holder.getView(R.id.v_fill_line);

        rlMessage = holder.getView(R.id.rl_message);
        llMessage.setVisibility(View.VISIBLE);
        rlMessage.setVisibility(View.VISIBLE);

        //day_time
        tvDay.setText(day_time);
        // homeLength first takes the length of the home name carried by the message. The loop
        // below replaces it with the length of the user's own home name when the home id matches
        // one of the user's homes. showContent uses it to colour the last homeLength characters.
        otherHomeName = data.getHomeName();
        homeLength = otherHomeName.length();
        //subUsername
        if (!TextUtils.isEmpty(data.getSubject_nickname()) && !data.getSubject().equals(data.getSubject_nickname())) {
            subUsername = data.getSubject_nickname();
        } else if (!TextUtils.isEmpty(data.getSubject_username())) {
            subUsername = data.getSubject_username();
        } else if (!TextUtils.isEmpty(data.getSubject())) {
            subUsername = data.getSubject();
        }

        //objectNickname
        if (!TextUtils.isEmpty(data.getObject_nickname())) {
            objUsername = data.getObject_nickname();
        } else if (!TextUtils.isEmpty(data.getObject_username())) {
            objUsername = data.getObject_username();
        } else if (!TextUtils.isEmpty(data.getObject())) {
            objUsername = data.getObject();
        }
        // Any exception from here on is logged and swallowed. The finally block still sets the day
        // header visibility, so a bad record never leaves the header in a stale state.
        try {
            myHomeName = otherHomeName;
            for (int i = 0; i < homeInfoList.size(); i++) {
                if (homeInfoList != null) {
                    if (data.getHomeid().equals(homeInfoList.get(i).getHomeid())) {
                        myHomeName = homeInfoList.get(i).getHomename();
                        homeLength = myHomeName.length();
                    }
                }
            }
            if (position == 0) {
                isShowTextDate = true;
            } else {
                // The date header is shown only for the first row or when this row's day differs
                // from the previous row's day. For example, rows stamped on the same day share one
                // header. Integer.valueOf throws for a stamp outside int range or a non-numeric
                // one; that throw lands in the catch below.
                String beforeDay_time = DateUtils.timeStamp2Date(String.valueOf(Integer.valueOf(dataList.get(position - 1).getRegitime())), "yyyy-MM-dd");
                if (day_time.equals(beforeDay_time)) {
                    isShowTextDate = false;
                } else {
                    isShowTextDate = true;
                }
            }
            // A request type of 0 renders the message from the home owner's side. Any other value
            // renders it from the requesting or invited user's side.
            if (data.getRequestType() == 0) {
                homeOperating(data, position);
            } else {
                userOperating(data, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "bindData: 异常" + e.getMessage());
        } finally {
            // position == 0 is checked again here because an exception may be thrown before
            // isShowTextDate is assigned for this row.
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
     * builder must have been created by a click handler before this is called. The dialog is
     * stretched to full width with 20dp side padding.
     */
    @Override
    public void showDialog() {
        mCommonHintDialog = builder.create();
        mCommonHintDialog.show();
        Window window = mCommonHintDialog.getWindow();
        window.getDecorView().setPadding(DensityUtils.dp2px(20), 0, DensityUtils.dp2px(20), 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    @Override
    public void dismissDialog() {
        if (mCommonHintDialog != null) {
            mCommonHintDialog.dismiss();
        }

    }
    @Override
    public void dismissTextView() {
        tvReview.setVisibility(View.GONE);
    }

    /**
     * The difference is compared with 86400, which is one day when both stamps are in seconds.
     * Older records get a disabled "expired" label; newer ones get the enabled review button.
     */
    @Override
    public void comparisonTime(String regitime) {

        Long time_regitime = Long.valueOf(regitime);
        Long time = Long.valueOf(DateUtils.timeStamp());
        Long timeDifference = time - time_regitime;
        if (timeDifference > 86400) {
            Log.e(TAG, "comparisonTime: 已过期");
            showTransparentTextView(context.getResources().getString(R.string.message_expired));
        } else {
            Log.e(TAG, "comparisonTime: 未过期");
            showMainColorTextView();
        }
    }

    @Override
    public void showMainColorTextView() {
        Log.e(TAG, "showMainColorTextView: 显示主色调审核文本按钮");
        tvReview.setVisibility(View.VISIBLE);
        tvReview.setBackgroundResource(R.drawable.text_round_shape_8dpi);
        tvReview.setText(context.getResources().getString(R.string.message_review));
        tvReview.setTextColor(ContextCompat.getColor(context, R.color.color_white_ff));
        tvReview.setEnabled(true);


    }

    /**
     * The label is shown disabled with grey text. The argument is the text to display.
     */
    @Override
    public void showTransparentTextView(String statusCode) {

        Log.e(TAG, "showMainColorTextView: 显示透明背景文本");
        tvReview.setVisibility(View.VISIBLE);
        tvReview.setBackgroundResource(R.drawable.text_transparent);
        tvReview.setText(statusCode);
        tvReview.setTextColor(ContextCompat.getColor(context, R.color.color_grey_99));
        tvReview.setEnabled(false);
    }

    /**
     * The listener captures data and position at bind time. After the request succeeds, the item
     * at that position is updated and the whole list is rebound.
     */
    @Override
    public void setUserPermission(final MessageBean data, int position) {
        tvReview.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                LogUtils.e(TAG, "onNoDoubleClick: 审核");
                builder = new CommonHintDialog.Builder(context)
                        .setContent(context.getResources().getString(R.string.message_Whether_to_pass_the_review));
                builder.setLayoutId(R.layout.custom_dialog_right_ok);
                // The positive button carries the "fail pass" label and sends permission 2, a
                // refusal. On success, subject permission becomes "2", which homeOperating renders
                // as rejected.
                builder.setPositiveButton(context.getResources().getString(R.string.message_Fail_pass), new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        dismissDialog();
                        showAwaitDialog(R.string.message_Requesting);
                        HomeMemberPermissionParams paramsBean = new HomeMemberPermissionParams();
                        paramsBean.setPermission(2);
                        paramsBean.setHomeid(data.getHomeid());
                        paramsBean.setObjectid(data.getSubject());
                        MessageReview.getInstance().setScanUserPermission(paramsBean, new MessageReview.OnReviewCallback() {
                            @Override
                            public void agreeSuccess() {


                            }

                            @Override
                            public void refuseSuccess() {

                                Log.e(TAG, "refuseSuccess: ");
                                dataList.get(position).setSubject_permission("2");
                                dismissAwaitDialog();
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onFailure(String errorCode, String message) {
                                PublicErrorCode.userSystemError(errorCode);
                                dismissAwaitDialog();
                            }
                        });
                    }
                });
                // The negative button carries the "pass" label and sends permission 1, an
                // approval. On success, subject permission becomes "1", which renders as approved.
                builder.setNegativeButton(context.getResources().getString(R.string.message_pass), new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        dismissDialog();
                        showAwaitDialog(R.string.message_Requesting);

                        Log.e(TAG, "onNoDoubleClick: " + data.getHomeid());
                        HomeMemberPermissionParams paramsBean = new HomeMemberPermissionParams();
                        paramsBean.setPermission(1);
                        paramsBean.setHomeid(data.getHomeid());
                        paramsBean.setObjectid(data.getSubject());
                        MessageReview.getInstance().setScanUserPermission(paramsBean, new MessageReview.OnReviewCallback() {
                            @Override
                            public void agreeSuccess() {
                                Log.e(TAG, "agreeSuccess: ");
                                dismissAwaitDialog();
                                dataList.get(position).setSubject_permission("1");
                                notifyDataSetChanged();
                            }

                            @Override
                            public void refuseSuccess() {
                                Log.e(TAG, "refuseSuccess: ");
                            }

                            @Override
                            public void onFailure(String statusCode, String message) {
                                Log.e(TAG, "onFailure: " + statusCode + "=========" + message);

                                PublicErrorCode.userSystemError(statusCode);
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
     * 接受或者拒绝加入家庭邀请
     *
     * @param data
     * @param position
     */
    @Override
    public void agreeOrRefuseJoinHome(final MessageBean data, final int position) {
        tvReview.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                builder = new CommonHintDialog.Builder(context)
                        .setContent(context.getResources().getString(R.string.message_Whether_to_pass_the_review));
                builder.setLayoutId(R.layout.custom_dialog_right_ok);
                builder.setPositiveButton(context.getResources().getString(R.string.message_Fail_pass), new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        dismissDialog();
                        showAwaitDialog(R.string.message_Requesting);
                        MessageReview.getInstance().refuseInvitation(data.getHomeid(), new MessageReview.OnReviewCallback() {
                            @Override
                            public void agreeSuccess() {

                            }

                            @Override
                            public void refuseSuccess() {
                                // After a refusal, only a pending invitation ("5" or "8") is moved
                                // to "4". Any other state is left unchanged but still rebound.
                                if ("5".equals(data.getObject_permission()) || "8".equals(data.getObject_permission())) {
                                    dataList.get(position).setObject_permission("4");
                                }
                                dismissAwaitDialog();
                                notifyDataSetChanged();

                            }

                            @Override
                            public void onFailure(String errorCode, String message) {
                                Log.e(TAG, "onFailure: " + errorCode + "=======" + message);
                                PublicErrorCode.userSystemError(errorCode);
                                dismissAwaitDialog();
                            }
                        });
                    }
                });
                builder.setNegativeButton(context.getResources().getString(R.string.message_pass), new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        dismissDialog();
                        showAwaitDialog(R.string.message_Requesting);
                        MessageReview.getInstance().agreeInvitation(data.getHomeid(), new MessageReview.OnReviewCallback() {
                            @Override
                            public void agreeSuccess() {
                                // Accepting moves "5" to "1" and every other state to "6". Both
                                // values render as approved or passed.
                                if ("5".equals(data.getObject_permission())) {
                                    dataList.get(position).setObject_permission("1");
                                } else {
                                    dataList.get(position).setObject_permission("6");
                                }
                                dismissAwaitDialog();
                                notifyDataSetChanged();

                            }

                            @Override
                            public void refuseSuccess() {

                            }

                            @Override
                            public void onFailure(String errorCode, String message) {
                                Log.e(TAG, "onFailure: " + errorCode + "========" + message);
                                PublicErrorCode.userSystemError(errorCode);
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
     * Action codes: "16" is a scan-code join request, "21" an invitation, "22" and "23" rejected
     * and accepted invitations. For "16", subject permission "7" is the only state that offers the
     * review button, and only while the record is within the expiry window.
     */
    @Override
    public void homeOperating(MessageBean data, int position) {
        if ("16".equals(data.getAction())) {
            actionType = context.getResources().getString(R.string.message_Scan_code_application_to_join);
            content = subUsername + actionType + context.getResources().getString(R.string.message_my) + myHomeName;
            if ("0".equals(data.getSubject_permission()) || "1".equals(data.getSubject_permission()) || "6".equals(data.getSubject_permission())) {
                showTransparentTextView(context.getResources().getString(R.string.message_approved));

            } else if ("2".equals(data.getSubject_permission()) || "4".equals(data.getSubject_permission())) {
                showTransparentTextView(context.getResources().getString(R.string.message_rejected));

            } else if ("7".equals(data.getSubject_permission())) {
                Log.e(TAG, "homeOperating: reviewMark" + String.valueOf(reviewMark.get(data.getSubject() + data.getHomeid())));

                comparisonTime(data.getRegitime());
                //审核
                setUserPermission(data, position);
            } else if ("9".equals(data.getSubject_permission())) {
                showTransparentTextView(context.getResources().getString(R.string.message_Exited));
            } else {
                // Unknown permission values replace the text with the abnormal marker, and
                // showContent then hides the whole row.
                content = MESSAGE_DATA_IS_ABNORMAL;
            }
            showContent(content);
        } else if ("21".equals(data.getAction())) {
            actionType = context.getResources().getString(R.string.message_I_invite);
            String join = context.getResources().getString(R.string.message_Join);
            Log.e(TAG, "bindData: 宾语权限====" + data.getObject_permission());
            // Object permissions "5", "7" and "8" all count as pending here. "-1", empty and "9"
            // mean the member has left, "0" a co-creator, "1" or "6" passed, "10" removed, and "4"
            // not passed.
            if ("8".equals(data.getObject_permission()) || "7".equals(data.getObject_permission()) || "5".equals(data.getObject_permission())) {
                content = actionType + objUsername + join + myHomeName;
                showTransparentTextView(context.getResources().getString(R.string.message_Pending_review));

            } else if ("-1".equals(data.getObject_permission()) || "".equals(data.getObject_permission()) || "9".equals(data.getObject_permission())) {
                actionType = context.getResources().getString(R.string.message_Withdrew_from_me);
                content = subUsername + actionType + myHomeName;
                showTransparentTextView(context.getResources().getString(R.string.message_Exited));
            } else if ("0".equals(data.getObject_permission())) {
                content = context.getResources().getString(R.string.message_I_and) + objUsername + context.getResources().getString(R.string.message_co_created) + myHomeName;
                dismissTextView();
            } else if ("6".equals(data.getObject_permission()) || "1".equals(data.getObject_permission())) {
                content = actionType + objUsername + join + myHomeName;
                showTransparentTextView(context.getResources().getString(R.string.message_passed));
            } else if ("10".equals(data.getObject_permission())) {
                content = objUsername + context.getResources().getString(R.string.message_Removed_by_me) + myHomeName;
                showTransparentTextView(context.getResources().getString(R.string.message_Removed));
            } else if ("4".equals(data.getObject_permission())) {
                content = context.getResources().getString(R.string.message_I_invite) + objUsername + context.getResources().getString(R.string.message_Join) + myHomeName;
                showTransparentTextView(context.getResources().getString(R.string.message_Did_not_pass));
            } else {
                content = context.getResources().getString(R.string.message_Record_exception);
                dismissTextView();
            }
            showContent(content);
        } else if ("22".equals(data.getAction())) {
            // These two branches use literal strings rather than resources, so their text does not
            // follow the app language.
            showTransparentTextView("未通过");
            actionType = "我邀请";
            content = actionType + subUsername + "加入" + myHomeName;
            showContent(content);
        } else if ("23".equals(data.getAction())) {
            showTransparentTextView("已通过");
            actionType = "我邀请";
            content = actionType + subUsername + "加入" + myHomeName;
            showContent(content);
        }
    }

    @Override
    public void userOperating(MessageBean data, int position) {
        if ("16".equals(data.getAction())) {
            if ("1".equals(data.getHide())) {
                content = objUsername + context.getResources().getString(R.string.message_deleted) + otherHomeName;
                showTransparentTextView(context.getResources().getString(R.string.message_deleted2));
            } else {
                actionType = context.getResources().getString(R.string.message_I_scan_the_code_to_apply_to_join);
                content = actionType + objUsername + context.getResources().getString(R.string.message_of) + otherHomeName;
                // Integer.valueOf throws on a non-numeric or empty permission. bindData's catch
                // absorbs that, leaving the text unset for this row.
                int status = Integer.valueOf(data.getSubject_permission());
                switch (status) {
                    case 1:
                        showTransparentTextView(context.getResources().getString(R.string.message_passed));
                        break;
                    case 2:
                        showTransparentTextView(context.getResources().getString(R.string.message_Did_not_pass));
                        break;
                    case 6:

                        showTransparentTextView(context.getResources().getString(R.string.message_passed));
                        break;
                    case 7:

                        showTransparentTextView(context.getResources().getString(R.string.message_Pending_review));
                        break;
                    // A user who has left has the message body hidden rather than the whole row.
                    case 9:
                        llMessage.setVisibility(View.GONE);
                        break;
                    default:
                        content = MESSAGE_DATA_IS_ABNORMAL;
                        Log.e(TAG, "userOperating: 16数据异常" + data.getSubject_permission());
                        break;
                }
            }
            showContent(content);
        } else if ("21".equals(data.getAction())) {
            if ("1".equals(data.getHide())) {
                actionType = context.getResources().getString(R.string.message_deleted);
                content = subUsername + actionType + otherHomeName;
                showTransparentTextView(context.getResources().getString(R.string.message_deleted2));
            } else if ("0".equals(data.getHide())) {
                actionType = context.getResources().getString(R.string.message_Invite_me_to_join);
                content = subUsername + actionType + otherHomeName;
                Log.e(TAG, "userOperating: 谁邀请我的............." + content);

                // Only "5" and "8" give the invited user the accept or refuse button, and only
                // within the expiry window.
                if ("8".equals(data.getObject_permission()) || "5".equals(data.getObject_permission())) {
                    comparisonTime(data.getRegitime());
                    agreeOrRefuseJoinHome(data, position);
                } else if ("-1".equals(data.getObject_permission()) || "9".equals(data.getObject_permission())) {
                    actionType = context.getResources().getString(R.string.message_I_quit);
                    content = actionType + subUsername + context.getResources().getString(R.string.message_of) + otherHomeName;
                    showTransparentTextView(context.getResources().getString(R.string.message_Exited));

                } else if ("0".equals(data.getObject_permission()) || "1".equals(data.getObject_permission()) || "6".equals(data.getObject_permission())) {
                    showTransparentTextView(context.getResources().getString(R.string.message_approved));
                } else if ("2".equals(data.getObject_permission()) || "4".equals(data.getObject_permission())) {
                    showTransparentTextView(context.getResources().getString(R.string.message_rejected));
                } else if ("7".equals(data.getObject_permission())) {
                    dismissTextView();
                } else {
                    content = MESSAGE_DATA_IS_ABNORMAL;
                }

            } else {
                // A hide value other than "0" or "1" is treated as abnormal data.
                content = MESSAGE_DATA_IS_ABNORMAL;
            }
            showContent(content);
        } else if ("22".equals(data.getAction())) {
            showTransparentTextView(context.getResources().getString(R.string.message_rejected));
            actionType = context.getResources().getString(R.string.message_Invite_me_to_join);

            content = subUsername + actionType + otherHomeName;
            showContent(content);
        } else if ("23".equals(data.getAction())) {
            showTransparentTextView(context.getResources().getString(R.string.message_approved));
            actionType = context.getResources().getString(R.string.message_Invite_me_to_join);

            content = subUsername + actionType + otherHomeName;
            showContent(content);
        }
    }

    /**
     * Colours the trailing homeLength characters with the main colour. For example, a 15-character
     * text with homeLength 5 is coloured from index 10 to 15. If homeLength exceeds the text
     * length, setSpan throws IndexOutOfBoundsException, which is caught, leaving the plain text
     * already set above.
     */
    @Override
    public void showContent(String content) {
        try {
            Log.e(TAG, "showContent: ====" + content);
            textViewMessage.setText(content);
            int length = content.length();
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(content);
            // The abnormal marker hides the date header and row, removes the review label, and
            // paints the marker text red.
            if (MESSAGE_DATA_IS_ABNORMAL.equals(content)) {
                //隐藏异常数据
                hideAbnormalData();
                Log.e(TAG, "showContent: 数据异常" + content);
                dismissTextView();
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(MyApplication.applicationContext.getResources().getColor(R.color.color_red_ff));
                stringBuilder.setSpan(foregroundColorSpan, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textViewMessage.setText(stringBuilder);
            } else {
                stringBuilder.setSpan(customMain, length - homeLength, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textViewMessage.setText(stringBuilder);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            LogUtils.e(TAG, "showContent:下标异常" + e.getMessage());
        }
    }

    /**
     * The loading dialog is created once per adapter and reused. It cannot be cancelled by the
     * user, so every request path must dismiss it on success and on failure.
     */
    @Override
    public void showAwaitDialog(int response) {
        if (promptDialog == null) {
            promptDialog = new PromptDialog(mActivity);
        }
        promptDialog.showLoading(MyApplication.applicationContext.getString(response), false);
    }

    @Override
    public void dismissAwaitDialog() {
        if (promptDialog != null) {
            promptDialog.dismissImmediately();
        }
    }

    /**
     * Hides both the date header and the row container. A later bind of this recycled view makes
     * them visible again.
     */
    @Override
    public void hideAbnormalData() {
        tvDay.setVisibility(View.GONE);
        rlMessage.setVisibility(View.GONE);
    }
}
