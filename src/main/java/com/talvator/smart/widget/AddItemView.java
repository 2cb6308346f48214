/*
 * Builds a compound row widget by inflating a layout into itself that holds an image and four text
 * views. The two-argument constructor reads the AddItemView styleable attributes and passes them
 * to initWidget. initWidget looks up the child views, reads each attribute by index with a
 * fallback default, applies it to its view, and then recycles the array. The public setters change
 * the child views directly after construction. The rlCombination field is filled by
 * AddItemView_ViewBinding, not by the constructor.
 */
package com.talvator.smart.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.R;

public class AddItemView extends RelativeLayout {
    /**
     * Only AddItemView_ViewBinding assigns this field; nothing in this class sets or reads it.
     */
    @BindView(R.id.rl_combination)
    RelativeLayout rlCombination;
    TextView rightTextView;
    TextView upTextView;
    TextView downTextView;
    TextView right2TextView;
    ImageView addLeftImg;

    /**
     * These hold the values read in initWidget. The setters below update only the views and leave
     * these fields at their initial values.
     */
    String upText;
    String downText;
    String right2Text;
    int upTextColor;
    int downTextColor;
    int right2TextColor;

    float upTextSize;
    float downTextSize;
    float right2TextSize;

    float addLeftImageAlpha;
    int addLeftImageHeight;
    int addLeftImageWidth;
    int addLeftImageSrc;
    int addLeftImageBg;

    int rightTextViewBg;
    String rightText;
    int rightTextColor;
    float rightTextSize;


    /**
     * Inflating with this as root attaches the layout's children to this view, so initWidget can
     * find them by id. It must run after inflation, and it consumes and recycles the array.
     */
    public AddItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.combination_add_item_view, this);
        TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.AddItemView);
        initWidget(ta);
    }

    /**
     * Inflates the child views and applies the default attribute values.
     */
    public AddItemView(Context context) {
        // With null attrs no index has a value, so every getter in initWidget returns its default
        // and all text sizes are applied in sp.
        this(context, null);
    }

    /**
     * The views must be found before any attribute is applied, and every hasValue check must run
     * before the recycle at the end.
     */
    private void initWidget(TypedArray ta) {
        addLeftImg = (ImageView) findViewById(R.id.iv_left_image);
        rightTextView = (TextView) findViewById(R.id.tv_right);
        upTextView = (TextView) findViewById(R.id.tv_up_text);
        downTextView = (TextView) findViewById(R.id.tv_down_text);
        right2TextView = (TextView) findViewById(R.id.tv_right_2);
        // Indices are positions within R.styleable.AddItemView
        upText = ta.getString(15);
        downText = ta.getString(12);
        right2Text = ta.getString(5);

        // Colours are ARGB ints, and the 0xFF high byte makes each default fully opaque.
        upTextColor = ta.getColor(16,0xFF333333);
        downTextColor = ta.getColor(13,0xFF999999);
        right2TextColor = ta.getColor(6,0xFF999999);

        // With nothing at index 17, upTextSize stays 16 and is applied as 16sp. An 18sp value on a
        // screen with scaled density 2 comes back as 36 and is applied as 36px.
        upTextSize = ta.getDimension(17,16f);
        downTextSize = ta.getDimension(17,14f);
        right2TextSize = ta.getDimension(7,14f);

        //设置参数
        upTextView.setText(upText);
        upTextView.setTextColor(upTextColor);
        // getDimension returns pixels for a given size, so that is applied in pixels; the default
        // is applied in sp; the same holds for the texts below.
        upTextView.setTextSize(ta.hasValue(17) ? TypedValue.COMPLEX_UNIT_PX : TypedValue.COMPLEX_UNIT_SP, upTextSize);

        downTextView.setText(downText);
        downTextView.setTextColor(downTextColor);
        downTextView.setTextSize(ta.hasValue(17) ? TypedValue.COMPLEX_UNIT_PX : TypedValue.COMPLEX_UNIT_SP, downTextSize);

        right2TextView.setText(right2Text);
        right2TextView.setTextColor(right2TextColor);
        right2TextView.setTextSize(ta.hasValue(7) ? TypedValue.COMPLEX_UNIT_PX : TypedValue.COMPLEX_UNIT_SP, right2TextSize);

        // The default of 25 is taken as pixels, and the int cast drops any fractional pixel, so
        // 25.7 becomes 25.
        addLeftImageHeight = (int) ta.getDimension(2, 25);
        addLeftImageWidth = (int) ta.getDimension(4, 25);
        addLeftImageSrc = ta.getResourceId(3,0);
        // A default id of 0 makes setBackgroundResource remove any background.
        addLeftImageBg = ta.getResourceId(1,0);
        addLeftImageAlpha = ta.getResourceId(0,255);

        addLeftImg.setAlpha(addLeftImageAlpha);
        addLeftImg.setBackgroundResource(addLeftImageBg);
        addLeftImg.setImageResource(addLeftImageSrc);

        rightTextViewBg = ta.getResourceId(9,0);
        rightText = ta.getString(8);
        rightTextColor = ta.getColor(10,0xFF999999);
        rightTextSize = ta.getDimension(11,14f);

        rightTextView.setBackgroundResource(rightTextViewBg);
        rightTextView.setText(rightText);
        rightTextView.setTextColor(rightTextColor);
        rightTextView.setTextSize(ta.hasValue(11) ? TypedValue.COMPLEX_UNIT_PX : TypedValue.COMPLEX_UNIT_SP, rightTextSize);

        // Recycling returns the array to the framework's pool, so ta must not be read after this
        // line.
        ta.recycle();
    }


    public void setUpText(String upText) {
        upTextView.setText(upText);
    }

    public void setUpTextColor(int upTextColor) {
        upTextView.setTextColor(upTextColor);
    }

    /**
     * The one-argument setTextSize treats the value as sp, unlike the constructor, which uses px
     * when the attribute is set.
     */
    public void setUpTextSize(float upTextSize) {
        upTextView.setTextSize(upTextSize);
    }

    public void setDownText(String downText) {
        downTextView.setText(downText);
    }

    public void setDownTextColor(int downTextColor) {
        downTextView.setTextColor(downTextColor);
    }

    public void setDownTextSize(float downTextSize) {
        downTextView.setTextSize(downTextSize);
    }

    public void setRight2Text(String right2Text) {
        this.right2TextView.setText(right2Text);
    }

    public void setRight2TextColor(int right2TextColor) {
        this.right2TextView.setTextColor(right2TextColor);
    }

    public void setRight2TextSize(float right2TextSize) {
        this.right2TextView.setTextSize(right2TextSize);
    }

    public void setAddImageSrc(int resId) {
        addLeftImg.setImageResource(resId);
    }

    public void setAddImageAlpha(float alpha) {
        addLeftImg.setAlpha(alpha);
    }

    public void setAddImageBackgroundResource(int resId) {
        addLeftImg.setBackgroundResource(resId);
    }

    /**
     * Sizes are pixels or MATCH_PARENT/WRAP_CONTENT. The new params carry no rules or margins, so
     * any placement from the inflated layout is replaced.
     */
    public void setAddImgSize(int width ,int height) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,height);
        addLeftImg.setLayoutParams(params);
    }

    public void setRightTextViewBackgroundResource(int resId) {
        rightTextView.setBackgroundResource(resId);
    }

    /**
     * The same replacement of layout params as setAddImgSize applies to the right text view.
     */
    public void setRightTextViewSize(int width ,int height) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,height);
        rightTextView.setLayoutParams(params);
    }

    public void setItemOnClickListener(OnItemClickListener listener) {

    }

    public interface OnItemClickListener{
        void onItemClick();
    }
}
