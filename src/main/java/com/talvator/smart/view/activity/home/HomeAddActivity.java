/*
 * Screen for creating a home: a name, an address and an optional cropped picture are collected and
 * handed to the presenter as a User.HomeInfo. initBase creates the presenter and starts location,
 * whose callback writes the detected address into the address field. initListener wires the back
 * button, the create button and the picture row, and handleCrop receives the cropped image. The
 * picPath field is shared between the crop result and the create click, so the picture sent is
 * whichever crop last succeeded, or null if none did.
 */
package com.talvator.smart.view.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talvator.smart.R;
import com.talvator.smart.base.BaseAMapActivity;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.presenter.HomeAddPresenter;
import com.talvator.smart.presenter.presenter_interface.HomeAddPresenterIF;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.HomeAddViewIF;
import com.talvator.smart.widget.ItemInputView;
import com.soundcloud.android.crop.Crop;

public class HomeAddActivity extends BaseAMapActivity implements HomeAddViewIF
{
    /**
     * Assigned in initBase and used by the create click to submit the home.
     */
    HomeAddPresenterIF mHomeAddPresenterIF;
    @BindView(R.id.tv_create)
    TextView tvCreate;  //创建按钮
    @BindView(R.id.iiv_home_name)
    ItemInputView iivHomeName;   //家庭名称
    @BindView(R.id.iiv_home_address)
    ItemInputView iivHomeAddress;  //家庭地址
    @BindView(R.id.iv_image)
    ImageView ivImage;  //家庭图片
    @BindView(R.id.ll_home_pic)
    LinearLayout llHomePic;


    /**
     * Corners are rounded with an 8-pixel radius; disk and memory caches are both bypassed, so
     * each load decodes its source again rather than reusing a cached bitmap.
     */
    protected RequestOptions options = RequestOptions
            .bitmapTransform(new RoundedCorners(8))
            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);

    /**
     * Local path of the last successful crop; it stays null until then, and a null picture is
     * passed to createHome when the user never crops.
     */
    String picPath;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_home_add;
    }

    @Override
    public void initView()
    {

    }

    @Override
    public void initBase()
    {
        mHomeAddPresenterIF = new HomeAddPresenter(this);   //创建一个该类的presenterIF对象
        setTopTitle(getResources().getString(R.string.home_add));             //设置顶部标题

        //定位成功后把地址填入家庭地址
        locationListener = new AMapLocationListener()
        {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation)
            {
                if(aMapLocation != null)
                {
                    iivHomeAddress.setEditTextStr(aMapLocation.getAddress());//地图获取的对象，通过getAddress方法获取地址，将地址显示在iivHomeAddress中
                }
            }
        };
        initLocation();
        locationClient.startLocation();
    }

    @Override
    public void initListener()
    {
        setTopLeftButton(R.mipmap.icon_return, new BaseToolBarActivity.OnClickListener()
        {
            @Override
            public void onClick()
            {
                finish();
            }
        });

        tvCreate.setOnClickListener(new OnNoDoubleClickListener()
        {
            @Override
            public void onNoDoubleClick(View v)
            {
                // Trimming means a name of only spaces is rejected too; the name actually sent is
                // read again through getEditTextStr(), not from this trimmed copy.
                if (TextUtils.isEmpty(iivHomeName.getEditText().getText().toString().trim()))    //当“家庭名称”为“”或者trim方法后为“”
                {
                    showToast("家庭名称不能为空");
                }
                else
                {
                    // The address may be empty; only the name is checked.
                    mHomeAddPresenterIF.createHome(     //创建家庭
                            new User.HomeInfo()
                                    .setPic(picPath)
                                    .setAddress(iivHomeAddress.getEditTextStr())
                                    .setHomename(iivHomeName.getEditTextStr()));
                }
            }
        });

        llHomePic.setOnClickListener(new OnNoDoubleClickListener()      //点击图片时弹出选择图片的对话框
        {
            @Override
            public void onNoDoubleClick(View v)
            {
                showCameraDialog();
            }
        });
    }

    @Override
    public void initData()
    {
        Glide.with(getContext())      //没有传图片时默认的图片
                .load(R.mipmap.icon_familypictures)
                .apply(options)
                .into(ivImage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call, yet the location callback and the click
        // listeners dereference them.
        ButterKnife.bind(this); //绑定activity到ButterKnife
    }

    @Override
    protected void handleCrop(int resultCode, Intent result)
    {
        // Result codes other than RESULT_OK and Crop.RESULT_ERROR, such as a cancel, change
        // nothing: the previous picture and picPath remain.
        if (resultCode == RESULT_OK)
        {
            LogUtils.e("BaseToolBarActivity", "handleCrop: " + Crop.getOutput(result));
            // Stores the file-system path of the output Uri for createHome, while Glide below
            // loads the Uri itself.
            picPath = Crop.getOutput(result).getPath();     //裁剪后的图片
            Glide.with(getContext())
                    .load(Crop.getOutput(result))
                    .apply(options)
                    .into(ivImage);
        }
        else if (resultCode == Crop.RESULT_ERROR)//裁剪异常
        {

            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();

        }
    }
}
