/*
 * Lets a subclass obtain an image from the camera or the gallery and crop it square.
 * showCameraDialog offers both: the camera path checks permissions and writes the shot to
 * fileName2 under AppUtils.SAVE_REAL_PATH, and the gallery path uses Crop.pickImage.
 * onActivityResult passes the image to beginCrop, which crops it to at most 320×320 into fileName
 * in the same folder, and the crop result goes to the subclass's handleCrop. SAVE_REAL_PATH is set
 * in MyApplication.onCreate.
 */
package com.talvator.smart.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.AdapterView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talvator.smart.R;
import com.talvator.smart.utils.AppUtils;
import com.talvator.smart.utils.BitmapUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.widget.dialog.BottomSelectDialog;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class BasePhotoActivity extends BaseToolBarActivity {
    /**
     * Remembered so the camera result can still be cropped when the camera returns no data Uri.
     */
    private File imageFile;


    /**
     * Glide options with 8 px rounded corners and both caches skipped, so a new crop written to
     * the same path is loaded again instead of being served from cache.
     */
    protected RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(8)).
            diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);

    BottomSelectDialog cameraDialog;

    /**
     * 从摄像头选择图片
     */
    private void cropFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageFile = new File(AppUtils.SAVE_REAL_PATH, BitmapUtils.fileName2);
        // "output" is the value of MediaStore.EXTRA_OUTPUT; the camera writes the full image to
        // that file and may return no data.
        intent.putExtra("output", Uri.fromFile(imageFile));
        startActivityForResult(intent, REQUEST_PICK_CAMERA);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.e("BaseToolBarActivity", "onActivityResult: " + requestCode + "...." + resultCode);
        // A picked or captured image goes to cropping; because REQUEST_PICK_CAMERA also appears in
        // the else branch, a camera result other than RESULT_OK reaches handleCrop with that
        // resultCode.
        if ((requestCode == Crop.REQUEST_PICK || requestCode == REQUEST_PICK_CAMERA) && resultCode == RESULT_OK) {
            //如果选择图片
            if (data != null && data.getData() != null) {
                beginCrop(data.getData());
            } else {
                // Camera results usually carry no data Uri, so the saved file is used; the path is
                // rebuilt if imageFile is null, for example after the activity was recreated.
                beginCrop(Uri.fromFile(imageFile != null ? imageFile : new File(AppUtils.SAVE_REAL_PATH, BitmapUtils.fileName2)));
            }
        } else if (requestCode == Crop.REQUEST_CROP || requestCode == REQUEST_PICK_CAMERA) {
            handleCrop(resultCode, data);
        }
    }

    /**
     * 开始裁剪图片
     */
    private void beginCrop(Uri source) {
        // Creates the folder before cropping so the crop library has somewhere to write its
        // output.
        File file = new File(AppUtils.SAVE_REAL_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        Uri uri = Uri.fromFile(new File(AppUtils.SAVE_REAL_PATH, BitmapUtils.fileName));
        // asSquare forces a 1:1 aspect ratio and withMaxSize caps the output at 320×320; the
        // result comes back to onActivityResult with Crop.REQUEST_CROP.
        Crop.of(source, uri).asSquare().withMaxSize(320, 320).start(BasePhotoActivity.this);
    }


    /**
     * 检查拍照权限后拍照
     */
    private void requestPermission() {
        // Runtime permissions exist only from API 23; on older releases they are granted at
        // install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (XXPermissions.isHasPermission(BasePhotoActivity.this, Permission.CAMERA)
                    && XXPermissions.isHasPermission(BasePhotoActivity.this, Permission.Group.STORAGE)) {
                cropFromCamera();
            } else {
                // Rather than requesting the permissions, this sends the user to the settings
                // screen, and the camera is not opened by this call.
                showToast("请授权拍照等权限");
                XXPermissions.gotoPermissionSettings(BasePhotoActivity.this);
            }
        } else {
            cropFromCamera();
        }
    }


    /**
     * 显示拍照/相册选择Dialog
     */
    protected void showCameraDialog() {
        // Built once and reused; the list order fixes position 0 as camera and position 1 as
        // gallery in the click listener.
        if (cameraDialog == null) {
            List<String> list = new ArrayList<>();
            list.add(getResources().getString(R.string.take_photos));
            list.add(getResources().getString(R.string.photos));
            /**
             * 显示Dialog
             */
            cameraDialog = new BottomSelectDialog(this, R.style.SelectDialog, (AdapterView.OnItemClickListener) (parent, view, position, id) -> {
                switch (position) {
                    case 0:
                        requestPermission();
                        break;
                    case 1:
                        Crop.pickImage(this);
                        break;
                    default:
                        break;
                }
            }, list);
        }
        cameraDialog.setItemColorAndSize(getResources().getColor(R.color.color_black_33), getResources().getColor(R.color.color_black_33), 16, 16);
        // Avoids showing the dialog on an activity that is already finishing.
        if (!isFinishing()) {
            cameraDialog.show();
        }
    }

    /**
     * Request code for the camera intent, matched in onActivityResult.
     */
    protected static final int REQUEST_PICK_CAMERA = 15;

    /**
     * Gets the crop outcome's resultCode and Intent; on success the cropped image is at fileName
     * under SAVE_REAL_PATH.
     */
    protected abstract void handleCrop(int resultCode, Intent result);
}
