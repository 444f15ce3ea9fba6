/*
 * Shows a web page with the toolbar hidden and caching off, driven by WebViewActivity2ChromeClient
 * and WebViewActivity2Client. The back key and header back step through WebView history and close
 * the activity once it runs out. showPhotoPopup offers camera, gallery or cancel. onActivityResult
 * gives the resulting image Uri to the pending filePathCallback, or null when the request was
 * cancelled.
 */
package com.valmevan.app.ui.personalcenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.push.payload.WebPageInfo;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.image.BitmapUtils;
import com.valmevan.app.utils.image.ImagePreset;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.activity_webview)
@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class WebViewActivity2 extends BaseActivity {

	@ViewInject(value = R.id.header)
	Toolbar header;
	@ViewInject(value = R.id.activity_webview)
	WebView webView;
	@ViewInject(value = R.id.tv_header_left)
	TextView headerLeft;
	@ViewInject(value = R.id.tv_header_close)
	TextView headerClose;
	@ViewInject(value = R.id.iv_header_right)
	ImageView headerRightIcon;

	@ViewInject(value = R.id.tv_header_middle)
	TextView headerTitle;
	@ViewInject(value = R.id.tv_header_index)
	TextView headerIndex;
	@ViewInject(value = R.id.pg_loading)
	ProgressBar loadingBar;
	@ViewInject(value = R.id.rl_no_data)
	RelativeLayout noDataLayout;
	private WebPageInfo shareInfo;
	private String title;
	private String url;
	private Handler handler;
	private String backToIndex;
	/**
	 * handleBack closes instead of stepping back when backToIndex is "1", unless backMode is 1;
	 * the default of 100 takes the closing path.
	 */
	private int backMode = 100;
	PopupWindow popupWindow;
	private View popupView;
	private Button cameraButton;
	private Button localButton;
	private Button cancelButton;
	/**
	 * Answered in onActivityResult with the chosen image's Uri, or null on cancel.
	 */
	ValueCallback<Uri[]> filePathCallback;
	/**
	 * These codes let onActivityResult tell camera, gallery and file-picker results apart.
	 */
	static final int REQUEST_PHOTO_CAMERA = 131;
	static final int REQUEST_PHOTO_LOCAL = 132;
	private static final int REQUEST_PICK_FILE = 133;
	private String imagePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSupportActionBar(header);
		header.setVisibility(View.GONE);
		// The starting intent must carry extras with "title" and "url"; a missing bundle makes
		// getString throw.
		Bundle extra = getIntent().getExtras();
		title = extra.getString("title");
		headerTitle.setText(title);
		headerClose.setVisibility(View.GONE);
		url = extra.getString("url");
		initWebView(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (handleBack()) {
				exitWithTransition();
			}
			return true;
		}
		return false;
	}

	@Event(value = {R.id.tv_header_left, R.id.tv_header_close,
			R.id.iv_header_right, R.id.tv_header_index})
	private void onHeaderClick(View v) {
		switch (v.getId()) {
			case R.id.tv_header_left:
				if (handleBack()) {
					exitWithTransition();
				}
				break;
		}
	}


	private void initWebView(String url) {
		WebSettings setting = webView.getSettings();
		setting.setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存
		webView.getSettings().setDomStorageEnabled(true);              //设置适应Html5
		setting.setAllowFileAccess(true);
		setting.setSupportZoom(true);
		setting.setBuiltInZoomControls(true);
		setting.setUseWideViewPort(true);
		setting.setLoadWithOverviewMode(true);
		setting.setDisplayZoomControls(false); // 隐藏缩放控件
		setting.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
		// The page loads without the extra query parameters or headers that WebViewActivity adds.
		webView.loadUrl(url);
		webView.setWebChromeClient(new WebViewActivity2ChromeClient(this));
		webView.setWebViewClient(new WebViewActivity2Client(this));
	}


	/**
	 * Returns true when the activity should close: there is no history, or backToIndex is "1" and
	 * backMode is not 1. Otherwise it steps back one page and returns false.
	 */
	public boolean handleBack() {
		if (webView.canGoBack()) {
			if (!TextUtils.isEmpty(backToIndex) && "1".equals(backToIndex)) {
				Log.d("wh", "isBackToIndex==" + backToIndex);
				if (backMode != 1) {
					return true;
				}
			}
			webView.goBack();
			return false;
		} else {
			return true;
		}
	}

	/**
	 * The popup fills the screen and takes focus. Setting a background drawable lets
	 * setOutsideTouchable take effect on older platforms. It is shown centred in the window that
	 * holds cameraButton.
	 */
	void showPhotoPopup(View v) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		popupView = inflater.inflate(R.layout.personalinfophoto, null);
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		cameraButton = (Button) popupView.findViewById(R.id.btn_camera);
		localButton = (Button) popupView.findViewById(R.id.btn_local);
		cancelButton = (Button) popupView.findViewById(R.id.btn_photo_cancel);
		cameraButton.setOnClickListener(new WebViewCameraClickListener(this));
		localButton.setOnClickListener(new WebViewGalleryClickListener(this));
		cancelButton.setOnClickListener(new WebViewCancelClickListener(this));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		cameraButton = (Button) popupView.findViewById(R.id.btn_camera);
		localButton = (Button) popupView.findViewById(R.id.btn_local);
		cancelButton = (Button) popupView.findViewById(R.id.btn_photo_cancel);
		RelativeLayout allPhoto = (RelativeLayout) popupView.findViewById(R.id.rl_all_photo);
		allPhoto.setOnClickListener(new WebViewDismissClickListener(this));
		popupWindow.showAtLocation(cameraButton, Gravity.CENTER, 0, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result still answers filePathCallback with null and returns early, so the
		// page's file input is released.
		super.onActivityResult(requestCode, resultCode, data);
		//判断请求结果是否为取消
		if (resultCode == RESULT_CANCELED) {
			if (filePathCallback != null) {
				filePathCallback.onReceiveValue(null);
			}
			return;
		}
		// For camera results, a photoPath file takes priority. Failing that, the result's data Uri
		// is used, or the "data" thumbnail bitmap when no Uri is returned.
		switch (requestCode) {
			//判断请求码是否为拍照
			case REQUEST_PHOTO_CAMERA:
				if (filePathCallback != null) {
					// 拍照得到的图片直接传给js
					if (photoPath != null) {
						String path = photoPath;
						Bitmap bitmap = BitmapUtils.decodeSampledBitmap(path, this);
						// The photo is turned by its EXIF angle so it appears upright. It is then
						// inserted into MediaStore; insertImage returns null on failure, and the
						// page then receives null.
						int digree = 0;
						//读取图片的旋转的角度
						digree = BitmapUtils.getExifRotation(path);
						//把图片进行旋转
						bitmap = BitmapUtils.rotateBitmap(bitmap, digree);
						String inserted = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
						filePathCallback.onReceiveValue(inserted == null ? null : new Uri[]{Uri.parse(inserted)});
						break;
					}
					// With no data Uri, the small "data" bitmap from the camera extras is stored
					// in MediaStore and its content Uri is passed on.
					if (data.getData() == null) {
						Bitmap bitmap = (Bitmap) data.getExtras().get("data");
						Uri url = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null));
						ValueCallback<Uri[]> uriCallback = filePathCallback;
						uriCallback.onReceiveValue(new Uri[]{url});
					} else {
						ValueCallback<Uri[]> uriCallback = filePathCallback;
						uriCallback.onReceiveValue(new Uri[]{data.getData()});
					}
				}
				break;
			case REQUEST_PHOTO_LOCAL:
				// The gallery's returned Uri goes to the page as a one-element array; a null data
				// intent sends nothing.
				if (data != null) {
					Uri selectedImage = data.getData();
					ValueCallback<Uri[]> uriCallback = filePathCallback;
					uriCallback.onReceiveValue(new Uri[]{data.getData()});
				}
				break;
			//处理文件选择
			case REQUEST_PICK_FILE:
				// The picked file's Uri is passed on as a one-element array.
				ValueCallback<Uri[]> uriCallback = filePathCallback;
				uriCallback.onReceiveValue(new Uri[]{data.getData()});
				break;

			default:
				break;
		}
	}

	/**
	 * 判断存储卡是否挂载,true为挂载,FALSE为未挂载
	 */
	private boolean isSdCardMounted() {
		// True only when the external storage state is MEDIA_MOUNTED, so read-only or removed
		// media give false.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}


}
