/*
 * create assembles a title, a name field filled in beforehand, an optional three-column grid of
 * rooms, a line and the DialogInputs button row. The rooms are copied from
 * MyApplication.mHomeFragment when create runs. If that fragment is null or has no rooms, the grid
 * is left out and getGroupBean stays null. Taps on the grid toggle groupBean, the only state the
 * button listeners read back besides the field's text.
 */
package com.talvator.smart.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart2.adapter.DeviceAddDialogAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog shown when a device has been found: a field for the device's name and the home's rooms to
 * put it in, built through Builder. The buttons hand the dialog to their listeners, which read
 * getEditText() and getGroupBean() and close it themselves.
 */
public class DeviceAddDialog extends Dialog {

    /**
     * Set only by Builder.create; it stays null on a dialog made through a constructor directly.
     */
    private EditText editText;
    /**
     * The room picked, or null while none is.
     */
    private GroupBean groupBean;

    /**
     * The public constructors add no content; only Builder.create fills the dialog.
     */
    public DeviceAddDialog(Context context) {
        super(context);
    }

    public DeviceAddDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Callers read the typed name through getText on this field.
     */
    public EditText getEditText() {
        return editText;
    }

    /**
     * The returned object is the very entry taken from the home fragment's room list, not a copy.
     */
    public GroupBean getGroupBean() {
        return groupBean;
    }

    /**
     * Stores the settings; create builds a new dialog from them on each call.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String editStr;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The string resource is looked up at once; without this call the title row shows no text.
         */
        public Builder setTitle(int title) {
            this.title = context.getString(title);
            return this;
        }

        /**
         * Name the field starts with.
         */
        public Builder setEditStr(String editStr) {
            this.editStr = editStr;
            return this;
        }

        /**
         * A null text hides the button; the listener receives this dialog and BUTTON_POSITIVE.
         */
        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public DeviceAddDialog create() {
            final DeviceAddDialog dialog = new DeviceAddDialog(context, R.style.updateDialog);
            // Touches outside the card do not close it.
            dialog.setCanceledOnTouchOutside(false);
            LinearLayout card = DialogViews.card(context);
            card.addView(DialogViews.title(context, title));
            // Builder is nested in the dialog class, so it can set the private field directly.
            dialog.editText = DialogInputs.editText(context, editStr);
            card.addView(dialog.editText, DialogInputs.editTextParams(context));

            // The rooms of the home on the home screen; the second gateway model's screens keep
            // theirs in another form, so its dialog offers none.
            final List<GroupBean> rooms = new ArrayList<>();
            if (MyApplication.mHomeFragment != null) {
                // The copy keeps grid positions matched to rooms even if the fragment's list
                // changes while the dialog is open.
                rooms.addAll(MyApplication.mHomeFragment.mGroupBeanList);
            }
            if (!rooms.isEmpty()) {
                GridView gvRooms = new GridView(context);
                // Rooms fill rows of three, so 7 rooms take three rows.
                gvRooms.setNumColumns(3);
                // The grid tracks one checked position, which the click handler below clears when
                // the same room is tapped again.
                gvRooms.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
                gvRooms.setAdapter(new DeviceAddDialogAdapter(context, rooms));
                gvRooms.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Tapping the picked room again puts the device in no room.
                        if (dialog.groupBean == rooms.get(position)) {
                            // The identity check works because every entry comes from the same
                            // rooms list the grid shows.
                            dialog.groupBean = null;
                            ((GridView) parent).setItemChecked(position, false);
                        } else {
                            // Tapping a different room replaces the earlier choice, and single
                            // choice mode moves the checked position there.
                            dialog.groupBean = rooms.get(position);
                        }
                    }
                });
                // More than 9 rooms means more than three full rows, so the grid gets a fixed 150
                // dp height and scrolls. For example, 10 rooms need four rows and get 150 dp,
                // while 9 or fewer wrap to their content.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        rooms.size() > 9 ? DialogViews.dp(context, 150) : ViewGroup.LayoutParams.WRAP_CONTENT);
                int margin = DialogViews.dp(context, 20);
                params.setMargins(margin, 0, margin, margin);
                card.addView(gvRooms, params);
            }

            card.addView(DialogViews.horizontalLine(context));
            // The negative button is passed first and sits on the left; both listeners receive
            // this DeviceAddDialog.
            card.addView(DialogInputs.buttons(context, dialog,
                    negativeButtonText, negativeButtonClickListener,
                    positiveButtonText, positiveButtonClickListener));
            dialog.setContentView(card, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }
    }
}
