/*
 * Horizontal row with a left image, a left label and a right label: construction inflates a layout
 * into this LinearLayout and styles the three children from MyItemView attributes, using fixed
 * ARGB colour defaults and pixel text sizes. The public setters later change those children
 * directly; the cached fields keep only the values read at construction.
 */
package com.talvator.smart.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvator.smart.R;

public class MyItemView extends LinearLayout {
    TextView leftTextView;
    TextView rightTextView;
    ImageView leftImageView;

    String rightText;
    String leftText;

    int rightTextColor;
    int leftTextColor;

    float rightTextSize;
    float leftTextSize;

    int rightTextViewBg;

    int leftImageViewBg;
    int leftImageViewSrc;


    /**
     * This constructor inflates the layout with the default attribute values.
     */
    public MyItemView(Context context) {
        super(context);
        init(context, null);
    }

    public MyItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Inflation precedes initWidget, which finds iv_left, tv_left and tv_right among the inflated
     * children. A null attrs from the one-argument constructor still yields a TypedArray, so each
     * read falls back to its default unless the theme supplies that attribute.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.combination_my_item_view, this);
        initWidget(context.obtainStyledAttributes(attrs, R.styleable.MyItemView));
    }

    private void initWidget(TypedArray attributeSet) {
        leftImageView = findViewById(R.id.iv_left);
        leftTextView = findViewById(R.id.tv_left);
        rightTextView = findViewById(R.id.tv_right);
        rightText = attributeSet.getString(R.styleable.MyItemView_my_right_text);
        leftText = attributeSet.getString(R.styleable.MyItemView_my_left_text);

        rightTextColor = attributeSet.getColor(R.styleable.MyItemView_my_right_text_color , 0xff333333);
        leftTextColor = attributeSet.getColor(R.styleable.MyItemView_my_left_text_color,0xff333333);

        // Pixels from getDimension are passed to setTextSize as pixels; the defaults are 16sp on
        // the right and 14sp on the left.
        rightTextSize = attributeSet.getDimension(R.styleable.MyItemView_my_right_text_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        leftTextSize = attributeSet.getDimension(R.styleable.MyItemView_my_left_text_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));

        leftTextView.setText(leftText);
        // For example, with scaledDensity 3 the 14sp left default is 42px and is applied here as
        // 42px.
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        leftTextView.setTextColor(leftTextColor);

        rightTextView.setText(rightText);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        rightTextView.setTextColor(rightTextColor);

        rightTextViewBg = attributeSet.getResourceId(R.styleable.MyItemView_my_right_text_bg, 0);
        // An unset background id is 0, which removes the right label's background.
        rightTextView.setBackgroundResource(rightTextViewBg);

        leftImageViewBg = attributeSet.getResourceId(R.styleable.MyItemView_my_left_image_bg, 0);
        leftImageViewSrc = attributeSet.getResourceId(R.styleable.MyItemView_my_left_image_src, 0);
        // With both ids unset at 0 the image shows no drawable and no background.
        leftImageView.setImageResource(leftImageViewSrc);
        leftImageView.setBackgroundResource(leftImageViewBg);


        // Recycled only after every read, since the array must not be used afterwards.
        attributeSet.recycle();
    }

    public void setItemOnClickLisenter(ItemView.OnItemClickListener listener) {
    }

    public interface OnItemClickListener {
        public void onItemClick();
    }

    public void setLeftText(String leftText) {
        this.leftTextView.setText(leftText);
    }

    public void setLeftTextColor(int leftTextColor) {
        this.leftTextView.setTextColor(leftTextColor);
    }

    /**
     * Takes sp, TextView's default unit, unlike the pixel size applied in initWidget;
     * setLeftTextSize(14) matches the 14sp default.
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

    public void setRightTextColor(int rightTextColor) {
        this.rightTextView.setTextColor(rightTextColor);
    }

    /**
     * Also in sp, so setRightTextSize(16) matches the 16sp default.
     */
    public void setRightTextSize(float rightTextSize) {
        this.rightTextView.setTextSize(rightTextSize);
    }


    public void setLeftImageViewViewSrc(int res) {
        this.leftImageView.setImageResource(res);
    }

    /**
     * Alpha runs from 0, fully transparent, to 1, fully opaque.
     */
    public void setLeftImageViewAlpha(float alpha) {
        this.leftImageView.setAlpha(alpha);
    }

    public void setLeftImageViewBackgroundResource(int res) {
        this.leftImageView.setBackgroundResource(res);
    }

    /**
     * Swaps in fresh RelativeLayout params with the given pixel size; margins, gravity or rules
     * from the layout resource do not carry over.
     */
    public void setLeftImageViewSize(int width, int height) {
        RelativeLayout.LayoutParams layoutParams= new RelativeLayout.LayoutParams(width,height);
        this.leftImageView.setLayoutParams(layoutParams);
    }
}
