/*
 * Feedback form with a title field and a body field, sent from the toolbar's right-hand button.
 * Before the presenter is called, both trimmed values are checked, the title first, and a hint is
 * shown for whichever one is blank. A text watcher keeps a "current/120" counter under the body
 * and removes characters past the 120 limit. A successful send shows a toast and leaves the
 * screen, and a failed one only shows a toast.
 */
package com.talvator.smart2.view.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.presenter.FeedBackPresenter;
import com.talvator.smart.presenter.presenter_interface.FeedBackPresenterIF;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart.utils.StringUtils;
import com.talvator.smart.view.view_interface.ViewIF;
import com.kdlc.lczx.R;

public class FeedBackActivity extends BaseToolBarActivity implements ViewIF{

    FeedBackPresenterIF feedBackPresenter;

    String title;
    String text;
    @BindView(R.id.et_feedback_title)
    EditText etFeedbackTitle;
    @BindView(R.id.ed_feedback_text)
    EditText edFeedbackText;
    @BindView(R.id.tv_feedback_text_lenght)
    TextView tvFeedbackTextLenght;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initBase() {
        // Light status bar mode over a white colour, so the status bar icons stay readable on the
        // white toolbar.
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));
        setTopTitle(getString(R.string.feedback));
        setTopLeftButton(R.mipmap.icon_smart_return, new OnClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
        setTopRightButton(getString(R.string.sumbit), new OnClickListener() {
            @Override
            public void onClick() {
                // Values are read and trimmed at tap time, so leading and trailing spaces do not
                // count toward the blank check.
                title =etFeedbackTitle.getText().toString().trim();
                text = edFeedbackText.getText().toString().trim();
                sumbitFeedback(title,text);
            }
        });

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        edFeedbackText.addTextChangedListener(new EditChangedListener());
    }

    @Override
    protected void initData() {
        feedBackPresenter = new FeedBackPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Leaves the screen only after the presenter reports success, so a failure keeps the typed
     * text for another try.
     */
    @Override
    public void onSuccess(String succeedMassage) {
        showToast(getString(R.string.feedback_succeed));
        onBackPressed();
    }

    @Override
    public void onFailure(String failureCode, String errorMassage) {
        showToast(getString(R.string.request_failure));
    }

    private void sumbitFeedback(String title, String text) {
        // Only one hint is shown per tap: a blank title stops the check before the body is looked
        // at.
        if (StringUtils.isBlank(title)){
            showToast(getResources().getString(R.string.my_feedback_hint_1));
        }else if (StringUtils.isBlank(text)){
            showToast(getResources().getString(R.string.my_feedback_hint_2));
        }else {
            feedBackPresenter.sumbitFeedBack(title,text);
        }
    }

    //  控制编辑框最大常数
    int charMaxNum = 120;


    class EditChangedListener implements TextWatcher {

        private CharSequence temp;  //监听前的文本
        private int editStart;//光标开始位置
        private int editEnd;  //光标结束位置

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the live length against the limit, for example 57 characters gives "57/120".
            tvFeedbackTextLenght.setText(s.length() + "/" + charMaxNum);
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = edFeedbackText.getSelectionStart();
            editEnd = edFeedbackText.getSelectionEnd();
            // Past the limit, the text from one before the cursor up to the selection end is
            // deleted; for example, typing a 121st character at the end puts the cursor at 121 and
            // deletes the range 120 to 121, leaving 120.
            if (temp.length() > charMaxNum) {
                s.delete(editStart - 1, editEnd);
                edFeedbackText.setText(s);
                // setText moves the cursor to the start, so it is put back at the end of the
                // shortened text.
                edFeedbackText.setSelection(s.length());
            }
        }
    }
}
