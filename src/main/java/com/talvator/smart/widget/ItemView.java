/*
 * Settings-style row with a left label, a right label and a right image, built by inflating a
 * layout into this RelativeLayout and styling the three children once from ItemView attributes.
 * Texts, fixed ARGB colour defaults, pixel text sizes, the right label's background and the
 * image's source and background are applied in initWidget. The public setters change the child
 * views directly and never update the cached fields, so those fields keep only the values read at
 * construction.
 */
package com.talvator.smart.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvator.smart.R;

public class ItemView extends RelativeLayout {
    TextView leftTextView;
    TextView rightTextView;
    ImageView rightImageView;

    String rightText;
    String leftText;

    int rightTextColor;
    int leftTextColor;

    float rightTextSize;
    float leftTextSize;


    int rightTextViewBg;

    int rightImageViewBg;
    int rightImageViewSrc;

    int rightTextWidth;
    int rightTextHeight;

    /**
     * This constructor inflates the layout with the default attribute values.
     */
    public ItemView(Context context) {
        super(context);
        init(context, null);
    }

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Inflation precedes initWidget, which finds tv_left, tv_right and iv_right_image among the
     * inflated children. A null attrs from the one-argument constructor still yields a TypedArray,
     * so each read falls back to its default unless the theme supplies that attribute.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.combination_item_view, this);
        initWidget(context.obtainStyledAttributes(attrs, R.styleable.ItemView));
    }

    private void initWidget(TypedArray attributeSet) {
        leftTextView = findViewById(R.id.tv_left);
        rightTextView = findViewById(R.id.tv_right);
        rightImageView = findViewById(R.id.iv_right_image);
        rightText = attributeSet.getString(R.styleable.ItemView_right_text);
        leftText = attributeSet.getString(R.styleable.ItemView_left_text);

        rightTextColor = attributeSet.getColor(R.styleable.ItemView_right_text_color , 0xff999999);
        leftTextColor = attributeSet.getColor(R.styleable.ItemView_left_text_color,0xff333333);

        // getDimension returns pixels, so the sizes are applied as pixels; the default is 16sp
        // converted to pixels.
        rightTextSize = attributeSet.getDimension(R.styleable.ItemView_right_text_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        leftTextSize = attributeSet.getDimension(R.styleable.ItemView_left_text_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));

        leftTextView.setText(leftText);
        // For example, on a display with scaledDensity 2 the 16sp default becomes 32px and is
        // drawn at 32px, not 32sp.
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        leftTextView.setTextColor(leftTextColor);

        rightTextView.setText(rightText);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        rightTextView.setTextColor(rightTextColor);

        // A missing attribute gives 0, and setBackgroundResource(0) removes the label's background
        // instead of failing.
        rightTextViewBg = attributeSet.getResourceId(R.styleable.ItemView_right_text_bg, 0);
        rightTextView.setBackgroundResource(rightTextViewBg);



        rightTextWidth = (int) attributeSet.getDimension(R.styleable.ItemView_right_text_width , 40);
        rightTextHeight = (int) attributeSet.getDimension(R.styleable.ItemView_right_text_height , 40);

        // Both ids default to 0 when unset; a 0 background id leaves the image with no background.
        rightImageViewBg = attributeSet.getResourceId(R.styleable.ItemView_right_image_bg, 0);
        rightImageViewSrc = attributeSet.getResourceId(R.styleable.ItemView_right_image_src, 0);
        rightImageView.setImageResource(rightImageViewSrc);
        rightImageView.setBackgroundResource(rightImageViewBg);


        attributeSet.recycle();
    }

    public void setItemOnClickLisenter(OnItemClickListener listener) {
    }

    public interface OnItemClickListener {
        public void onItemClick();
    }

    public void setLeftText(String leftText) {
        this.leftTextView.setText(leftText);
    }

    /**
     * Expects a View visibility constant: View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setRightImageVisibility(int integer){
        this.rightImageView.setVisibility(integer);
    }

    public void setLeftTextColor(int leftTextColor) {
        this.leftTextView.setTextColor(leftTextColor);
    }

    /**
     * Unlike initWidget, this passes the size in sp, TextView's default unit, so
     * setLeftTextSize(16) matches the 16sp default.
     */
    public void setLeftTextSize(float leftTextSize) {
        this.leftTextView.setTextSize(leftTextSize);
    }

    /**
     * A 0 id removes the left label's background.
     */
    public void setLeftTextViewBg(int leftTextViewBg) {
        this.leftTextView.setBackgroundResource(leftTextViewBg);
    }


    public void setRightText(String rightText){
        this.rightTextView.setText(rightText);
    }

    /**
     * Returns the shown text trimmed, so a label showing " 5 " yields "5".
     */
    public String getRightText(){
        return this.rightTextView.getText().toString().trim();
    }

    public String getLeftText(){
        return this.leftTextView.getText().toString().trim();
    }

    public void setRightTextColor(int rightTextColor) {
        this.rightTextView.setTextColor(rightTextColor);
    }

    /**
     * Takes sp, like setLeftTextSize, not the pixels used in initWidget.
     */
    public void setRightTextSize(float rightTextSize) {
        this.rightTextView.setTextSize(rightTextSize);
    }

    public void setRightTextViewBg(int rightTextViewBg) {
        this.rightTextView.setBackgroundResource(rightTextViewBg);
    }

    /**
     * Swaps in fresh RelativeLayout params with the given pixel size or a
     * MATCH_PARENT/WRAP_CONTENT constant; the new params carry no margins or relative rules, so
     * any the layout resource set no longer apply.
     */
    public void setRightTextViewSize(int width , int height){
        RelativeLayout.LayoutParams layoutParams= new RelativeLayout.LayoutParams(width, height);
        this.rightTextView.setLayoutParams(layoutParams);
    }



    public void setRightImageViewViewSrc(int res) {
        this.rightImageView.setImageResource(res);
    }

    /**
     * Alpha runs from 0, fully transparent, to 1, fully opaque.
     */
    public void setRightImageViewAlpha(float alpha) {
        this.rightImageView.setAlpha(alpha);
    }

    public void setRightImageViewBackgroundResource(int res) {
        this.rightImageView.setBackgroundResource(res);
    }

    /**
     * Same params replacement as setRightTextViewSize, applied to the image.
     */
    public void setRightImageViewSize(int width, int height) {
        RelativeLayout.LayoutParams layoutParams= new RelativeLayout.LayoutParams(width,height);
        this.rightImageView.setLayoutParams(layoutParams);
    }

}
