/*
 * Builds a dialog for searching records by type and by a date-time range, and reports each choice
 * through OnContentCallback as it changes. create inflates the layout and sets the range from the
 * start of the previous day to the end of the current day, reporting both bounds at once. It then
 * fills a three-entry type spinner and wires the two date fields to TimeSelector pickers. Picked
 * days are widened to full-day bounds before they are shown and forwarded: a midnight time is
 * appended to a start day and a last-second time to an end day. Button texts and listeners are set
 * on Builder before create, and the dialog is returned without being shown.
 */
package com.talvator.smart.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.talvator.smart.R;
import com.talvator.smart.utils.DateUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.widget.TimeSelectorView.TimeSelector;

public class RecordSearchDialog extends Dialog {
    private static final String TAG = "RecordSearchDialog";
    /**
     * Set only by the two-argument constructor, which is the one create uses; the one-argument
     * constructor leaves it null.
     */
    public Context mContext;

    public RecordSearchDialog(Context context) {
        super(context);
    }

    public RecordSearchDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Holds button settings. spinner and the two date views are public but stay null until create
     * assigns them, and each create call points them at the newest dialog's views.
     */
    public static class Builder {
        /**
         * Built lazily on the first tap of each date field and kept afterwards, even across later
         * create calls on the same Builder.
         */
        TimeSelector startTimeSelector, endTimeSelector;
        private Context context;
        private String positiveButtonText;
        private String negativeButtonText;

        private View.OnClickListener positiveButtonClickListener;
        private View.OnClickListener negativeButtonClickListener;
        public Spinner spinner;  
        public TextView tvStartTime, tvEndTime;

        /**
         * create looks up sp_search_type, tv_start_time, tv_end_time, btn_positive and
         * btn_negative in this layout without null checks, so any replacement layout must contain
         * all of them.
         */
        int layoutId =R.layout.dialog_record_search;


        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the positive button resource and it's listener
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         View.OnClickListener listener) {
            // context.getText returns a CharSequence, so the cast requires the resource text to be
            // a String.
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
         * Set the negative button resource and it's listener
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         View.OnClickListener listener) {
            // Same cast requirement as the positive button: the resource text must be a String.
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button text and it's listener
         */
        public Builder setNegativeButton(String negativeButtonText,
                                         View.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }


        /**
         * Returns nothing, so it cannot be chained, and it takes effect only for dialogs created
         * after the call.
         */
        public  void setLayoutId(int  layoutId){
            this.layoutId=layoutId;
        }


        /**
         * callback must be non-null and is final because the anonymous wrappers below capture it.
         * It receives startTime and endTime before this method returns, and a searchType whenever
         * the spinner reports a selection.
         */
        public RecordSearchDialog create(final OnContentCallback callback){


            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final RecordSearchDialog dialog = new RecordSearchDialog(context, R.style.updateDialog);
            dialog.setCanceledOnTouchOutside(false);
            View layout =inflater.inflate(layoutId, null);



            // Must be assigned before loadSpinner runs, because loadSpinner sets the adapter and
            // listener on this field.
            spinner = ( Spinner)layout.findViewById(R.id.sp_search_type);

            tvStartTime=layout.findViewById(R.id.tv_start_time);
            tvEndTime=layout.findViewById(R.id.tv_end_time);
            // default range: start of yesterday until end of today
            String timeStamp= DateUtils.timeStamp();
            // timeStamp is parsed as an int before 86400 (24*3600) is subtracted, so it must be a
            // decimal string within int range or NumberFormatException is thrown.
            String  date=DateUtils.timeStamp2Date(String.valueOf(Integer.valueOf(timeStamp)-24*3600),null);
            // Appends a midnight time to the ten-character day part, giving a 19-character bound
            // (10 + 9) that covers the whole previous day.
            tvStartTime.setText(date.substring(0,10)+" 00:00:00");
            date=DateUtils.timeStamp2Date(timeStamp,null);
            // The end bound is the last second of the current day, so anything up to 23:59:59
            // today falls inside the default range.
            tvEndTime.setText(date.substring(0,10)+" 23:59:59");
            callback.startTime(tvStartTime.getText().toString());
            callback.endTime(tvEndTime.getText().toString());


            // Only searchType is forwarded; the wrapper's time methods are empty because the
            // spinner produces only a type.
            loadSpinner(new OnContentCallback() {
                @Override
                public void searchType(int searchType) {

                    callback.searchType(searchType);

                }

                @Override
                public void startTime(String time) {

                }

                @Override
                public void endTime(String time) {
                    
                }
            });

            setStartTimeListener(tvStartTime, new OnContentCallback() {
                @Override
                public void startTime(String time) {
                    // A picked start day gets the same midnight suffix as the default, so both
                    // sources of start time share one format.
                    String startDate= time+" 00:00:00";
                    tvStartTime.setText(startDate);
                    callback.startTime(startDate);
                }

                @Override
                public void endTime(String time) {

                }

                @Override
                public void searchType(int searchType) {

                }
            });
            setEndTimeListener(tvEndTime, new OnContentCallback() {
                @Override
                public void startTime(String time) {

                }

                @Override
                public void endTime(String time) {
                    // A picked end day gets the same last-second suffix as the default end bound
                    // before it is shown and forwarded.
                    String endDate= time+" 23:59:59";
                    tvEndTime.setText(endDate);
                    callback.endTime(endDate);

                }

                @Override
                public void searchType(int searchType) {

                }
            });


            // Stretches the dialog window to full width and lets its height follow the content.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;  
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; 
            LogUtils.e(TAG, "create: "+lp.width );

            window.setAttributes(lp);
            dialog.setContentView(layout);

            // set the positive button
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.btn_positive))
                        .setText(positiveButtonText);

                // With text but no listener, the button stays visible and gets no click handler
                // here; only null text hides it.
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.btn_positive))
                            .setOnClickListener(positiveButtonClickListener);
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.btn_positive).setVisibility(
                        View.GONE);
            }
            // set the negative button
            if (negativeButtonText != null) {
                ((Button) layout.findViewById(R.id.btn_negative))
                        .setText(negativeButtonText);

                // Same rule as the positive button: null text hides it, and text without a
                // listener shows it with no handler.
                if (negativeButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.btn_negative))
                            .setOnClickListener(negativeButtonClickListener);
                }
            } else {
                // if no negative button just set the visibility to GONE
                layout.findViewById(R.id.btn_negative).setVisibility(
                        View.GONE);
            }
            // Returned without being shown; the caller must call show.
            return dialog;

        }



        /**
         * The entries are fixed in this order, so the position forwarded as searchType is 0 for
         * all, 1 for device status and 2 for abnormal alarm. Reordering s changes the meaning of
         * every value the callback receives.
         */
        private void loadSpinner(final OnContentCallback contentCallback) {
            // Spinner Drop down elements  
            String[] s =new  String[3];  
            s[0]=context.getResources().getString(R.string.dialog_search_all);
            s[1]=context.getResources().getString(R.string.dialog_search_device_status);  
            s[2]=context.getResources().getString(R.string.dialog_search_Abnormal_alarm);

            // Creating adapter for spinner
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,
                    android.R.layout.simple_spinner_item, s);

            // Drop down layout style - list view with radio button
            dataAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            // attaching data adapter to spinner
            spinner.setAdapter(dataAdapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int position, long id) {

                    // Logs whether the event came from the sp_search_type spinner, together with
                    // position and id; the check is only logged and does not filter anything.
                    LogUtils.e(TAG, "onItemSelected : parent.id="+parent.getId()+",isSpinnerId="+(parent.getId()==R.id.sp_search_type)+",viewid="+view.getId()+",pos="+position+",id="+id);

                    // Forwards the raw position, not the label or the row id.
                    contentCallback.searchType(position);

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }

            });
        }



        /**
         * The click listener is attached to the tvStartTime field, while textView only supplies
         * the text given to show; create passes tvStartTime for both. That text includes the
         * appended time part.
         */
        private void setStartTimeListener(final TextView textView, final OnContentCallback onContentCallback) {
            tvStartTime.setOnClickListener(new  View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picker is built on the first tap only; YMD mode and looping are set once
                    // and kept for later shows.
                    if(startTimeSelector==null){

                    startTimeSelector = new TimeSelector(context, new TimeSelector.ResultHandler() {
                        @Override
                        public void handle(String time) {
                            // The result goes to the wrapper from create, which appends the
                            // midnight suffix, updates the field and notifies the outer callback.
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
                            // The result goes to the wrapper from create, which appends the
                            // last-second suffix before showing and forwarding it.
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

        /**
         * searchType receives the spinner position, and startTime and endTime receive day strings
         * that already carry their time suffix.
         */
        public interface OnContentCallback{
            void searchType(int searchType);
            void startTime(String time);
            void endTime(String time);
        }
    }
}
