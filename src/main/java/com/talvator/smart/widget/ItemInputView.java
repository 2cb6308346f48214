/*
 * Compound input row: each constructor inflates a title TextView and an EditText into this
 * RelativeLayout, then reads the ItemInputView attributes to set the title, an optional hint and
 * the text colour, black when unset. Callers then read the field with getEditTextStr, which trims
 * surrounding whitespace, or write it with setEditTextStr, which also moves the cursor to the end.
 */
package com.talvator.smart.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvator.smart.R;

public class ItemInputView extends RelativeLayout {

    TextView tv_title;
    EditText et_name;
    String titleStr;

    String editHint;
    int editColor;

    /**
     * This constructor inflates the layout with the default attribute values.
     */
    public ItemInputView(Context context) {
        super(context);
        init(context, null);
    }

    public ItemInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ItemInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ItemInputView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);

    }

    /**
     * Inflation must come first because initWidget looks up tv_title and et_name among the
     * inflated children. Only attrs reaches obtainStyledAttributes, so a defStyleAttr or
     * defStyleRes given to the longer constructors does not affect these attributes.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.combination_item_input_view, this);
        initWidget(context.obtainStyledAttributes(attrs, R.styleable.ItemInputView));
    }

    private void initWidget(TypedArray attributeSet) {
        tv_title = findViewById(R.id.tv_title);
        et_name = findViewById(R.id.et_name);

        titleStr = attributeSet.getString(R.styleable.ItemInputView_input_view_title);
        editHint = attributeSet.getString(R.styleable.ItemInputView_input_view_hint);
        editColor = attributeSet.getColor(R.styleable.ItemInputView_input_view_color, getResources().getColor(android.R.color.black));

        tv_title.setText(titleStr);
        // An unset or empty hint leaves whatever hint the layout resource gave et_name.
        if (editHint != null && editHint.length() > 0) {
            et_name.setHint(editHint);
        }
        et_name.setTextColor(editColor);
        // Recycled last because a TypedArray must not be read after recycle().
        attributeSet.recycle();
    }

    public String getEditTextStr() {
        return et_name.getText().toString().trim();
    }

    public void setEditTextStr(String str) {
        et_name.setText(str);
        // Places the cursor after the new text; a null str throws here on length().
        et_name.setSelection(str.length());
    }

    public EditText getEditText() {
        return et_name;
    }
}
