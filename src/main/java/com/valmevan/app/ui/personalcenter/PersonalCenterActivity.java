/*
 * Personal info screen: on every resume it shows the current user's avatar, nickname and phone,
 * and it routes taps to nickname editing, phone binding, password change or a photo menu for the
 * avatar. Avatar flow: takePhoto or pickPhoto starts a system activity; onActivityResult sends
 * either result to cropPhoto; the crop result is read back from cropUri, saved and compressed into
 * imageFile by saveAvatar, shown, and uploaded by uploadFile. fileName, imageFile and cropUri
 * carry state between these steps, so the camera result can only be found when takePhoto set
 * fileName on the same instance. Server replies go to the callback classes passed to execute;
 * uploadHeadImg sends an image address for the user.
 */
package com.valmevan.app.ui.personalcenter;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.net.MultipartHelper;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.image.BitmapUtils;
import com.valmevan.app.utils.image.ImagePreset;
import com.valmevan.app.utils.PhoneUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 个人中心--个人信息界面
 */
@ContentView(R.layout.activity_personalcenter)
public class PersonalCenterActivity extends BaseActivity {
    /**
     * 拍照返回标识
     */
    private static final int REQUEST_CAMERA = 1;
    /**
     * 此标示为选择相册图片
     */
    private static final int REQUEST_PICK = 2;
    /**
     * 裁减图片的标识
     */
    private static final int REQUEST_CROP = 3;
    //头像选择菜单的按钮
    private Button cameraButton, localButton, cancelButton;

	@ViewInject(R.id.tv_header_left)
	TextView headerLeft;
	@ViewInject(R.id.tv_header_middle)
	TextView headerTitle;
	@ViewInject(R.id.header)
	Toolbar toolbar;
	@ViewInject(R.id.pc_iv_userhead)
	ImageView headImage;
	@ViewInject(R.id.pc_layout_headimg)
	LinearLayout headLayout;
	@ViewInject(R.id.pc_tv_nickname)
	TextView nicknameText;
	@ViewInject(R.id.pc_layout_nickname)
	LinearLayout nicknameLayout;
	@ViewInject(R.id.pc_tv_phonenum)
	TextView phoneText;
	@ViewInject(R.id.pc_layout_phonenum)
	LinearLayout phoneLayout;
	@ViewInject(R.id.pc_layout_item)
	LinearLayout itemLayout;
	@ViewInject(R.id.pc_layout_pwd)
	LinearLayout pwdLayout;
	@ViewInject(R.id.rl_content)
	RelativeLayout rootLayout;
    /**
     * 当前用户信息
     */
	UserInfo currentUser;
    /**
     * 加载圈的布局
     */
	@ViewInject(R.id.loadingLayout)
	FrameLayout loadingLayout;
	/**
	 * Inflated on the first showPhotoMenu and added to rootLayout once; later calls only make it
	 * visible.
	 */
	View photoMenuView;
    /**
     * 外部存储根目录
     */
	private String storageDir = Environment.getExternalStorageDirectory().getPath();
    /**
     * 裁剪图片输出的URI
     */
	private Uri cropUri;
    /**
     * 本地图片的临时文件名
     */
	private String fileName;

    private Bitmap bitmap;
    /**
     * 本地图片对应的文件
     */
	private File imageFile;
    /**
     * 界面是否已销毁
     */
	boolean destroyed2 = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupToolbarWithActions(toolbar, "我的个人信息");
	}
    /**
     * 刷新用户信息显示
     */
	public void refreshUserInfo() {
        // Re-read on every call; with no user, the views keep what they showed before, and a null
        // principal leaves the phone text unchanged.
        currentUser = getCurrentUser();
        if (currentUser != null) {
            Log.d("wh", "userBean.getHeadimg()==" + currentUser.getHeadimg());
            ImagePreset.USER_PHOTO.displayImageCircle(headImage, currentUser.getHeadimg());
            nicknameText.setText(TextUtils.isEmpty(currentUser.getNickname()) ? "" : currentUser.getNickname());
            if (currentUser.getPrincipal() != null) {
                // Shows the principal's login name only when it is non-empty and the user's own
                // getLoginname passes the phone check; the two values come from different getters.
                // Otherwise the placeholder is shown.
                phoneText.setText(!TextUtils.isEmpty(currentUser.getPrincipal().getLoginname()) && PhoneUtils.isValidPhone(currentUser.getLoginname()) ? currentUser
                        .getPrincipal().getLoginname() : "用户未绑定手机号");
            }
        }
    }

    /**
     * 每次回到界面时刷新用户信息
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshUserInfo();
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed2 = true;
	}

	@Event(value = { R.id.tv_header_left, R.id.pc_layout_headimg, R.id.pc_layout_nickname, R.id.pc_layout_phonenum, R.id.pc_layout_pwd })
	private void onViewClick(View v) {
		Intent in = new Intent();
		switch (v.getId()) {
		case R.id.tv_header_left:
			finish();
			break;
		case R.id.pc_layout_headimg:
			showPhotoMenu(headLayout);
			break;
		case R.id.pc_layout_nickname:
            Bundle bundle=new Bundle();
            // The current nickname goes to InputInfoActivity under "nick".
            bundle.putString("nick",currentUser.getNickname());
			openActivityForResultWithExtras(InputInfoActivity.class, RESULT_OK,bundle);
			break;
		case R.id.pc_layout_phonenum:
			Bundle bd=new Bundle();
			// A bound, valid phone opens ChangePhoneNumActivity with no extras; otherwise type
			// "1000" marks the user as having no bound phone.
			if (!TextUtils.isEmpty(currentUser.getLoginname()) && PhoneUtils.isValidPhone(currentUser.getLoginname())) {
				openActivityForResultWithExtras(ChangePhoneNumActivity.class, RESULT_OK, null);
			}else{
                bd.putString("type","1000");//没有绑定手机号
				openActivityForResultWithExtras(ChangePhoneNumActivity.class,RESULT_OK, bd);
			}
			break;
		case R.id.pc_layout_pwd:
			// Password change is requested only with a valid bound phone; otherwise the user goes
			// to phone binding with the same "1000" flag.
			if (!TextUtils.isEmpty(currentUser.getLoginname()) && PhoneUtils.isValidPhone(currentUser.getLoginname())) {
				requestPasswordChange();
			} else {
                Bundle b=new Bundle();
                b.putString("type","1000");
                openActivityForResultWithExtras(ChangePhoneNumActivity.class, RESULT_OK, b);

            }
			break;
		}
	}
    /**
     * 使用相机拍照或者从相册中选择的菜单
     */
	private void showPhotoMenu(View view) {
		if (photoMenuView == null) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			photoMenuView = inflater.inflate(R.layout.personalinfophoto, null);
			cameraButton = (Button) photoMenuView.findViewById(R.id.btn_camera);
			localButton = (Button) photoMenuView.findViewById(R.id.btn_local);
			cancelButton = (Button) photoMenuView.findViewById(R.id.btn_photo_cancel);
			cameraButton.setOnClickListener(new PhotoMenuCameraListener(this));
			localButton.setOnClickListener(new PhotoMenuLocalListener(this));
            cancelButton.setOnClickListener(new PhotoMenuCancelListener(this));

            cameraButton = (Button) photoMenuView.findViewById(R.id.btn_camera);
            localButton = (Button) photoMenuView.findViewById(R.id.btn_local);
            cancelButton = (Button) photoMenuView.findViewById(R.id.btn_photo_cancel);

            // Taps on the outer layout, outside the buttons, go to PhotoMenuOutsideListener.
            RelativeLayout layout = (RelativeLayout) photoMenuView.findViewById(R.id.rl_all_photo);
            // Taps on the layout around the buttons go to PhotoMenuOutsideListener.
            layout.setOnClickListener(new PhotoMenuOutsideListener(this));

			// Added as an overlay inside rootLayout; the null check above keeps it from being
			// added twice.
			rootLayout.addView(photoMenuView);
		}
		photoMenuView.setVisibility(View.VISIBLE);
	}

	/**
	 * 拍照选择图片上传，先将照片保存到本地，然后在启动相机对该文件进行操作 调用系统相机,通过fileName命名保存拍摄好的图片
	 */
	public void takePhoto() {
		// Named from the current time and kept in the field so onActivityResult can find the same
		// file after the camera returns.
		fileName = System.currentTimeMillis() + ".jpg";
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断存储卡是否可以用，可用进行存储
		if (isSdCardMounted()) {
			// 需要用的才进行新建一个文件夹路径为/sdcard/stores/
			if (!new File(storageDir + "/stores/").exists()) {
                new File(storageDir + "/stores/").mkdirs();
            }
			// FileProvider turns the file into a content URI under the authority
			// "<package>.fileprovider"; the clip data and the write-grant flag let the camera app
			// write to it.
			Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(storageDir + "/stores/", fileName));
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			intent.setClipData(ClipData.newRawUri("", uri));
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			startActivityForResult(intent, REQUEST_CAMERA);
		} else {
			AppUtils.showToast("未找到存储卡，无法存储照片");
		}
	}
    /**
     * 选择图片上传，调用系统拉去图片计划。
     */
	public void pickPhoto() {
		// The folder is made only when storage is mounted, but the picker starts either way.
		if (isSdCardMounted()) {
			if (!new File(storageDir + "/stores/").exists()) {
				new File(storageDir + "/stores/").mkdirs();
			}
		}
		Intent intent = new Intent(Intent.ACTION_PICK);
        // 设置类型为图片类型；
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_PICK);
	}

	/**
	 * 调用系统裁剪图片
	 *
	 * @param uri 待裁剪图片的URI
	 */
	private void cropPhoto(Uri uri) {
        // 系统调用裁剪图片计划
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // The read grant lets the crop activity open content URIs such as the FileProvider one
        // from the camera path.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        //"crop"="true"是使用系统的裁剪模式；
        intent.putExtra("crop", "true");
        //X方向上的比例
        intent.putExtra("aspectX", 1);
        //y方向上的比例
        intent.putExtra("aspectY", 1);
        //裁剪区的宽
        intent.putExtra("outputX", 250);
        //裁剪区的高
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");
        //是否取消人脸识别
        intent.putExtra("noFaceDetection", true);
        //是否返回数据
        intent.putExtra("return-data", false);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        //获取裁剪图片保存路径
        cropUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/head_user_dch.jpg");
        //指定输出文件
        intent.putExtra("output", cropUri);
        //输出文件格式
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // With "return-data" false, the result is read from cropUri in onActivityResult, not from
        // the returned intent.
        startActivityForResult(intent, REQUEST_CROP);
    }
    /**
     * 从拍照或者相册获取文件信息开始裁剪图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //如果打开界面直接返回，并未进行任何操作，resultCode=0；
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    //获取到对应的文件
                    if (isSdCardMounted()) {
                        // A missing or zero-length file means the camera wrote nothing, and then
                        // nothing happens.
                        imageFile = new File(storageDir + "/stores/", fileName);
                        if (imageFile.exists()) {
                            if (imageFile.length() != 0) {
                                //对图片文件进行裁剪操作
                                cropPhoto(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFile));
                            }
                        }
                    } else {
                        AppUtils.showToast("未找到存储卡，无法存储照片");
                    }
                    break;
                case REQUEST_PICK:
                    // A null intent is ignored; otherwise the picked URI goes straight to
                    // cropPhoto.
                    if (data != null) {
                        Uri uri = data.getData();
                        cropPhoto(uri);
                    }
                    break;
                case REQUEST_CROP:
                    try {
                        bitmap = data != null ? (Bitmap) data.getParcelableExtra("data") : null;
                        // Any failure from here on, such as a missing crop file or the
                        // RuntimeException from saveAvatar, is caught below, so nothing is shown
                        // or uploaded.
                        InputStream cropStream = getContentResolver().openInputStream(cropUri);
                        Bitmap bmp;
                        try {
                            bmp = BitmapFactory.decodeStream(cropStream);
                        } finally {
                            cropStream.close();
                        }
                        // saveAvatar replaces imageFile, so it must run first; the display and the
                        // upload then use the compressed file.
                        saveAvatar(bmp);
                        headImage.setImageBitmap(loadBitmap(imageFile.getAbsolutePath()));
                        uploadFile(imageFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                default:
                    break;
            }
        }
    }
    /**
     * 从文件路径加载图片
     */
    public static Bitmap loadBitmap(String path) {
        // Returns null when the file is missing or cannot be decoded; the stream is closed in
        // finally in both cases.
        Bitmap opts = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
            opts = BitmapFactory.decodeStream(fis);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return opts;
    }

    /**
     * 保存并压缩头像
     */
	public void saveAvatar(Bitmap bmp) {
		if (imageFile != null) {
			// Deletes the previous file, such as the camera shot, before writing a new file with a
			// fresh time-based name.
			imageFile.delete();
		}
		fileName = System.currentTimeMillis() + ".jpg";
		imageFile = new File(storageDir + "/stores/", fileName);
		BufferedOutputStream bos;
		try {
			bos = new BufferedOutputStream(new FileOutputStream(imageFile));
			// Written at JPEG quality 100; compressImage then returns the file that replaces
			// imageFile.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();

            Log.d("wh", "压缩前的信息是" + imageFile.getAbsolutePath() + " " + imageFile.length());
            imageFile = BitmapUtils.compressImage(imageFile.getAbsolutePath(), PersonalCenterActivity.this);

		} catch (IOException e) {
			e.printStackTrace();
			// The IOException is rethrown unchecked; the crop handler's catch stops the display
			// and the upload.
			throw new RuntimeException(e);
		}
	}
    /**
     * 判断SD卡是否可以正常使用
     */
	private boolean isSdCardMounted() {

		String state = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts, so read-only storage returns false.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}
    /**
     * 请求修改密码
     */
	public void requestPasswordChange() {
        String uid = String.valueOf(getCurrentUser().getUid());
        String utoken = String.valueOf(getCurrentUser().getToken());
        // Sends the API version, token and uid; PwdCheckCallback handles the reply with this
        // activity.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().checkJudged(Constants.API_VERSION, utoken, uid))
                .execute(new PwdCheckCallback(this),this);
    }
    /**
     * 更新用户头像地址
     * @param heardimg 服务器对应图片的地址；
     */
    public void uploadHeadImg(String heardimg) {
        String uid = String.valueOf(getCurrentUser().getUid());
        Log.d("wh", "heardimg==" + heardimg);
        // Sends the API version, uid and image address; HeadImageUploadCallback handles the reply.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().updateAvatar(Constants.API_VERSION, uid, heardimg))
                .execute(new HeadImageUploadCallback(this),this);
    }
    /**
     * 上传图片的操作
     * @param file 本地的文件；
     */
	public void uploadFile(File file) {
        List<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        // One path gives one multipart part; AvatarUploadCallback receives the upload reply.
        List<MultipartBody.Part> parts = MultipartHelper.createParts(paths);
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().uploadImages(parts))
                .execute(new AvatarUploadCallback(this),this);
    }

    @Override
    public void onRequestFinished(int code) {
        // Only logs, after the parent's handling.
        super.onRequestFinished(code);
        Log.d("wh", "noData");

    }

}
