/*
 * Builds a dialog for searching messages by keyword and by a range of days, and reports each input
 * change through OnContentCallback instead of returning values. The caller sets button texts and
 * listeners on Builder, then calls create. create inflates the layout, fills both date fields with
 * defaults covering the past day, reports those defaults at once, and wires up the keyword field
 * and the two date fields. Builder itself is the TextWatcher for the keyword field, so text edits
 * go straight to the callback that create stores. Tapping a date field opens a TimeSelector in
 * year-month-day mode, which is built on the first tap and reused after that.
 */
package com.talvator.smart.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talvator.smart.R;
import com.talvator.smart.utils.DateUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.widget.TimeSelectorView.TimeSelector;

public class MessageSearchDialog extends Dialog {
    private static final String TAG = "RecordSearchDialog";
    /**
     * Set only by the two-argument constructor; the one-argument constructor leaves it null.
     */
    public Context mContext;

    public MessageSearchDialog(Context context) {
        super(context);
    }

    /**
     * create uses this constructor with the updateDialog style, so dialogs built through Builder
     * have mContext set.
     */
    public MessageSearchDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Collects button settings, and create then builds a new dialog from them. The view fields
     * below are filled only during create, so they are null before it runs. Each create call
     * replaces those view references and the stored callback with the newest dialog's.
     */
    public static class Builder implements TextWatcher {
        /**
         * The date field click listeners create these pickers lazily and keep them for later taps;
         * a Builder reused for a second create keeps the pickers built for the first.
         */
        TimeSelector startTimeSelector, endTimeSelector;
        private Context context;
        private String positiveButtonText;
        private String negativeButtonText;

        private View.OnClickListener positiveButtonClickListener;
        private View.OnClickListener negativeButtonClickListener;
        public TextView tvStartTime, tvEndTime;
        public EditText etKey;


        /**
         * create inflates this layout and looks up et_key, tv_start_time, tv_end_time,
         * btn_positive and btn_negative in it without null checks, so the layout must contain all
         * of them.
         */
        int layoutId =R.layout.dialog_message_search;

        /**
         * Receives every keyword and date update. create assigns it and the TextWatcher methods
         * read it, so text events rely on create having run with a non-null callback.
         */
        OnContentCallback callback;


        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the positive button resource and it's listener
         */
        public Builder setPositiveButton(int positiveButtonText, View.OnClickListener listener) {
            // context.getText returns a CharSequence, so this cast requires the resource text to
            // be a String.
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the positive button text and it's listener
         */
        public Builder setPositiveButton(String positiveButtonText, View.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         */
        public Builder setNegativeButton(int negativeButtonText, View.OnClickListener listener) {
            // Same cast requirement as setPositiveButton: the resource text must be a String.
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button text and it's listener
         */
        public Builder setNegativeButton(String negativeButtonText, View.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }


        /**
         * Returns nothing, so it cannot be chained, and it only affects dialogs created after the
         * call.
         */
        public  void setLayoutId(int  layoutId){
            this.layoutId=layoutId;
        }


        /**
         * callback must be non-null. It is called twice before this method returns, with the
         * default start and end days, so the caller has a complete range even if the user never
         * touches the date fields.
         */
        public MessageSearchDialog create(OnContentCallback callback){
            this.callback=callback;

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final MessageSearchDialog dialog = new MessageSearchDialog(context, R.style.updateDialog);
            dialog.setCanceledOnTouchOutside(false);
            View layout =inflater.inflate(layoutId, null);



            etKey=( EditText)layout.findViewById(R.id.et_key);
            // Registers the Builder itself as the watcher; its methods forward text to the
            // callback field assigned just above.
            etKey.addTextChangedListener(this);

            tvStartTime=layout.findViewById(R.id.tv_start_time);
            tvEndTime=layout.findViewById(R.id.tv_end_time);
            // default range: from one day ago until now
            String timeStamp= DateUtils.timeStamp();
            // Parses timeStamp as an int and subtracts 86400 (24*3600). timeStamp must therefore
            // be a decimal string that fits in an int, or Integer.valueOf throws
            // NumberFormatException.
            String  date=DateUtils.timeStamp2Date(String.valueOf(Integer.valueOf(timeStamp)-24*3600),null);
            // Keeps only the first ten characters of the formatted string, so timeStamp2Date must
            // return at least ten characters or substring throws.
            tvStartTime.setText(date.substring(0,10));
            date=DateUtils.timeStamp2Date(timeStamp,null);
            tvEndTime.setText(date.substring(0,10));
            // Reads the defaults back from the views so the callback gets exactly the text on
            // screen.
            callback.startTime(tvStartTime.getText().toString());
            callback.endTime(tvEndTime.getText().toString());

            // The wrapper updates the visible start field before forwarding the picked value, so
            // the next tap opens the picker at that value. Its other two methods are empty because
            // this listener only produces start times.
            setStartTimeListener(tvStartTime, new OnContentCallback() {
                @Override
                public void startTime(String time) {
                    tvStartTime.setText(time);
                    callback.startTime(time);
                }

                @Override
                public void endTime(String time) {

                }

                @Override
                public void searchKeyword(String keyword) {

                }
            });
            // Same pattern for the end field: the picked value is shown in tvEndTime and then
            // passed to callback.endTime.
            setEndTimeListener(tvEndTime, new OnContentCallback() {
                @Override
                public void startTime(String time) {

                }

                @Override
                public void endTime(String time) {
                    tvEndTime.setText(time);
                    callback.endTime(time);

                }

                @Override
                public void searchKeyword(String keyword) {

                }
            });


            // Stretches the dialog window to full width and lets its height follow the content.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;  //设置宽度  
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;  //设置高度  
            LogUtils.e(TAG, "create: "+lp.width );

            window.setAttributes(lp);
            dialog.setContentView(layout);

            // set the positive button
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.btn_positive)).setText(positiveButtonText);

                // A button with text but no listener stays visible and gets no click handler here;
                // the button is hidden only when its text is null.
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.btn_positive)).setOnClickListener(positiveButtonClickListener);


                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.btn_positive).setVisibility(View.GONE);
            }
            // set the negative button
            if (negativeButtonText != null) {
                ((Button) layout.findViewById(R.id.btn_negative)).setText(negativeButtonText);

                // Same rule as the positive button: null text hides it, and text without a
                // listener shows it with no handler set here.
                if (negativeButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.btn_negative)).setOnClickListener(negativeButtonClickListener);
                }
            } else {
                // if no negative button just set the visibility to GONE
                layout.findViewById(R.id.btn_negative).setVisibility(View.GONE);
            }
            // The dialog is returned without being shown; the caller must call show.
            return dialog;

        }



        /**
         * The click listener is attached to the tvStartTime field, while textView only supplies
         * the text given to the picker as its starting value; create passes tvStartTime for both.
         */
        private void setStartTimeListener(final TextView textView, final OnContentCallback onContentCallback) {
            tvStartTime.setOnClickListener(new  View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picker is built on the first tap only, and its YMD mode and looping are
                    // set once here and kept for later shows.
                    if(startTimeSelector==null){

                        startTimeSelector = new TimeSelector(context, new TimeSelector.ResultHandler() {
                            @Override
                            public void handle(String time) {
                                // The picker's result goes to the wrapper from create, which sets
                                // the field text and then notifies the outer callback.
                                onContentCallback.startTime(time);
                            }
                        });
                        startTimeSelector.setMode(TimeSelector.MODE.YMD);
                        startTimeSelector.setIsLoop(true);
                        startTimeSelector.show(textView.getText().toString());
                    }else{
                        startTimeSelector.show(textView.getText().toString());
                    }

                }
            });
        }


        /**
         * Mirror of setStartTimeListener for the end field, with its own lazily built
         * endTimeSelector.
         */
        private void setEndTimeListener(final TextView textView, final OnContentCallback onContentCallback) {
            tvEndTime.setOnClickListener(new  View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(endTimeSelector==null){

                        endTimeSelector=new TimeSelector(context, new TimeSelector.ResultHandler() {
                            @Override
                            public void handle(String time) {
                                onContentCallback.endTime(time);
                            }
                        });
                        endTimeSelector.setMode(TimeSelector.MODE.YMD);
                        endTimeSelector.setIsLoop(true);
                        endTimeSelector.show(textView.getText().toString());
                    }else{
                        endTimeSelector.show(textView.getText().toString());
                    }

                }
            });
        }




        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Runs before the edit is applied, so s still holds the old text. Together with
            // onTextChanged, each edit reaches searchKeyword twice: first with the old text, then
            // with the new.
            callback.searchKeyword(String.valueOf(s));
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // s already holds the text after the edit, so the last searchKeyword value for each
            // edit is the current field content.
            callback.searchKeyword(String.valueOf(s));
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }

        /**
         * Implemented both by the caller of create, for live updates, and by the internal wrappers
         * that feed the date fields. Times arrive as the text shown in the date fields.
         */
        public interface OnContentCallback{
            void startTime(String time);
            void endTime(String time);
            void  searchKeyword(String keyword);
        }
    }
}
