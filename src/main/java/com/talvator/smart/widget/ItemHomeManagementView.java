/*
 * A composite row that shows a rounded left picture with two lines of text and a right-hand label,
 * filled first from AddItemView XML attributes and later through setters. The left picture is
 * always loaded through Glide with the shared options, so XML resources, URLs and drawables all
 * get the same corners and fallback picture. Several setters return this so calls can be chained.
 * The rl_combination field is filled separately by ItemHomeManagementView_ViewBinding.
 */
package com.talvator.smart.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talvator.smart.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ItemHomeManagementView extends RelativeLayout {

    /**
     * initView never sets this field; it stays null until an ItemHomeManagementView_ViewBinding is
     * built for this view.
     */
    @BindView(R.id.rl_combination)
    RelativeLayout rlCombination;
    TextView upTextView;
    TextView downTextView;
    TextView rightTextView;
    ImageView addLeftImg;
    float addLeftImageAlpha;
    int leftImageBg;
    int rightTextViewBg;
    String upText, downText, rightText;
    TextView tvRight;
    TextView tvLine;

    /**
     * Shared by every Glide load below: corners rounded with an 8-pixel radius, both disk and
     * memory caching turned off so each load fetches again, and icon_familypictures shown if a
     * load fails.
     */
    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(8))
            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).error(R.mipmap.icon_familypictures);

    /**
     * This returns the tv_right view, which is not the tv_right_2 view that setRightText and the
     * XML right text write to.
     */
    public TextView getTvRight() {
        return tvRight;
    }

    public ItemHomeManagementView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public ItemHomeManagementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);

    }

    public ItemHomeManagementView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.combination_item_home_manage_view, this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AddItemView);
        addLeftImg = findViewById(R.id.iv_left_image);
        upTextView = findViewById(R.id.tv_up_text);
        downTextView = findViewById(R.id.tv_down_text);
        rightTextView = findViewById(R.id.tv_right_2);
        tvLine = findViewById(R.id.tv_line);
        tvRight = findViewById(R.id.tv_right);

        // The numbers are positions inside R.styleable.AddItemView. A missing attribute gives
        // null, which setText shows as empty text.
        upText = a.getString(15);
        downText = a.getString(12);
        rightText = a.getString(8);
        upTextView.setText(upText);
        downTextView.setText(downText);
        // A missing or empty right text leaves whatever text the layout itself gives tv_right_2.
        if (rightText != null && rightText.length() > 0) {
            rightTextView.setText(rightText);
        }

        // A result of 0 means no image attribute was given, so the default family picture is
        // loaded instead.
        leftImageBg = a.getResourceId(1, 0);

        if (leftImageBg != 0) {
            Glide.with(getContext()).load(leftImageBg).apply(options).into(addLeftImg);
        } else {
            Glide.with(getContext()).load(R.mipmap.icon_familypictures).apply(options).into(addLeftImg);
        }

        // The TypedArray is recycled only after every value above has been read from it.
        a.recycle();
    }
    public void setLineVisibility(@Visibility int visibility) {
        tvLine.setVisibility(visibility);
    }

    /**
     * Source-only retention: lint checks that setLineVisibility gets one of the three View
     * constants, and nothing is kept at runtime.
     */
    @IntDef({VISIBLE, INVISIBLE, GONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Visibility {
    }

    public ItemHomeManagementView setUpText(String msg) {

        upTextView.setText(msg);
        return this;
    }

    public ItemHomeManagementView setRightText(String msg) {

        rightTextView.setText(msg);

        return this;
    }

    public void setUpTextColor(int color) {
        upTextView.setTextColor(color);
    }

    public void setUpTextSize(float size) {
        upTextView.setTextSize(size);
    }

    public ItemHomeManagementView setDownText(String msg) {
        downTextView.setText(msg);
        return this;
    }

    public void setDownTextColor(int color) {
        downTextView.setTextColor(color);
    }

    public void setDownTextSize(float size) {
        downTextView.setTextSize(size);
    }

    public void setImageSrc(int id) {
        addLeftImg.setImageResource(id);
    }

    public void setAddImageAlpha(float alpha) {
        addLeftImg.setAlpha(alpha);
    }

    public void setLeftImage(String url) {
        // A null or empty URL loads the default picture instead of asking Glide for an empty
        // address.
        if (url != null && url.length() > 0) {
            Glide.with(getContext()).load(url).apply(options).into(addLeftImg);
        } else {
            Glide.with(getContext()).load(R.mipmap.icon_familypictures).apply(options).into(addLeftImg);
        }
    }

    public ItemHomeManagementView setLeftImage(Drawable drawable) {
        Glide.with(getContext()).load(drawable).apply(options).into(addLeftImg);
        return this;
    }

    public void setAddImageBackgroundResource(int id) {
        addLeftImg.setBackgroundResource(id);
    }

    public ItemHomeManagementView setAddImgSize(int width, int height) {
        // These are new RelativeLayout LayoutParams in pixels or the MATCH_PARENT/WRAP_CONTENT
        // constants, with no rules, so the image loses any position rules it had from XML.
        LayoutParams params = new LayoutParams(width, height);
        addLeftImg.setLayoutParams(params);
        return this;
    }

    public void setRightTextViewBackgroundResource(int id) {
        rightTextView.setBackgroundResource(id);
    }

    /**
     * The new LayoutParams go on the right text view.
     */
    public void setRightTextViewSize(int width, int height) {
        // As with setAddImgSize, the fresh params carry no RelativeLayout rules, so the position
        // rules from the XML are dropped.
        LayoutParams params = new LayoutParams(width, height);
        rightTextView.setLayoutParams(params);
    }

    public void setItemOnClickListener(OnItemClickListener onItemClickListener) {

    }

    /**
     * 暴露回调方法
     */
    public interface OnItemClickListener {
        void onItemClick();
    }
}
