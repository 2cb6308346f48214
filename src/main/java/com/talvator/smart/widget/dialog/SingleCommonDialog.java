/*
 * Builds a one-button message dialog. Builder gathers a message, an optional text gravity, the
 * button text and listener, and a layout id; create then inflates the layout and applies them. The
 * message goes into the layout's tv_title view, and btn_positive is hidden when no button text was
 * given. The window is made full width with content height, and touches outside it do not cancel
 * it.
 */
package com.talvator.smart.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.talvator.smart.R;
import com.talvator.smart.utils.LogUtils;

public class SingleCommonDialog extends Dialog {

    public SingleCommonDialog(Context context) {
        super(context);
    }

    public SingleCommonDialog(Context context, int theme) {
        super(context, theme);
    }

    private static final String TAG = "SingleCommonDialog";

    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * Every setter returns the Builder so calls can be chained; nothing reaches a dialog until
     * create.
     */
    public static class Builder {
        private View contentView;
        private String content;
        private Context context;
        private String positiveButtonText;
        private View.OnClickListener positiveButtonClickListener;


        /**
         * create looks up tv_title and btn_positive in this layout without null checks, so a
         * replacement layout must contain both.
         */
        int layoutId =R.layout.single_custom_dialog;

        /**
         * null keeps the layout's own gravity for the message; any other value is passed to
         * setGravity in create.
         */
        private Integer contentGravity;

        public Integer getContentGravity() {
            return contentGravity;
        }

        public Builder setContentGravity(Integer contentGravity) {
            this.contentGravity = contentGravity;
            return this;
        }

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog message from a string resource
         *
         * @param content
         */

        public Builder setContent(int content) {
            // context.getText returns a CharSequence, so the cast requires the resource text to be
            // a String.
            this.content = (String) context.getText(content);
            return this;
        }

        /**
         * Set the Dialog message from String
         *
         * @param content
         */


        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * Store a custom content view for the Dialog; create() does not use it.
         *
         * @param v
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }


        /**
         * Set the positive button resource and it's listener
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         View.OnClickListener listener) {
            // Same cast requirement: the resource text must be a String.
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the positive button text and it's listener
         */
        public Builder setPositiveButton(String positiveButtonText,
                                         View.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }


        /**
         * Returns the Builder for chaining; it must be called before create to take effect.
         */
        public  Builder  setLayoutId(int  layoutId){
          this.layoutId=layoutId;
            return this;
        }


        /**
         * create reads the Builder's settings without changing them, so each call builds a new,
         * identical dialog from the current values.
         */
        public  SingleCommonDialog create(){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final SingleCommonDialog dialog = new SingleCommonDialog(context, R.style.updateDialog);
            dialog.setCanceledOnTouchOutside(false);
            View layout= inflater.inflate(layoutId, null);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;  //设置宽度  
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;  //设置高度  
            LogUtils.e(TAG, "create: "+lp.width );

            window.setAttributes(lp);
            // The message and button are filled in after the layout is attached; the lookups
            // search the inflated view directly. If no content was set, tv_title receives null.
            dialog.setContentView(layout);

            ((TextView) layout.findViewById(R.id.tv_title)).setText(content);

            // Gravity is applied only when set; otherwise the layout's value stays.
            if(contentGravity!=null) {
                ((TextView) layout.findViewById(R.id.tv_title)).setGravity(contentGravity);
            }

            // set the positive button
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.btn_positive)).setText(positiveButtonText);

                // With text but no listener, the button is shown with no click handler set here.
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.btn_positive)).setOnClickListener(positiveButtonClickListener);
                }
            }else {
                // With btn_positive hidden and touches outside disabled, the dialog has to be
                // closed some other way, such as a dismiss call from code.
                layout.findViewById(R.id.btn_positive).setVisibility(View.GONE);
            }

            // Returned without being shown; the caller must call show.
            return dialog;
        }



    }
}
