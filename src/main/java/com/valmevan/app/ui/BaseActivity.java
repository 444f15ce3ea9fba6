/*
 * A base activity that the app's screens extend. It binds a custom header inside a Toolbar: a back
 * button, a title of measured width, a right-side icon or text, or inflated ActionButtons. It can
 * lay a loading view over the screen, which the back key can cancel, and it launches camera,
 * gallery, crop and other activities with chosen transitions. A message receiver set through
 * registerMessageReceiver is registered in onStart and unregistered in onStop. getResources is
 * overridden so text is laid out at the default font scale. The request hooks are empty or show a
 * toast, for subclasses to override.
 */
package com.valmevan.app.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.CallSuper;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.animation.TransitionUtils;
import com.valmevan.app.event2.EventBus;
import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.main.MainShowingFragment;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.DeviceUtils;
import com.valmevan.app.utils.EmptyViewHelper;
import com.valmevan.app.utils.FormatUtils;
import com.valmevan.app.utils.StatusBarHelper;
import com.valmevan.app.utils.yfxmd.CollectUtills;
import com.valmevan.app.view.CustomDialog;
import com.valmevan.app.view.LoadingView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate and null before it.
     */
    public Context context;
    /**
     * Set true only in onDestroy, after super.onDestroy has run.
     */
    public boolean destroyed;
    public UserInfo userSession = new UserInfo();

    private View loadingView;
    protected Dialog loadingDialog;
    private DialogInterface.OnCancelListener cancelListener;

    public EmptyViewHelper helper;

    /**
     * Passed to registerMessageReceiver, which wraps it in a BaseReceiver.
     */
    public interface IntentCallback {
        public void onIntentResult(Intent intent);
    }

    /**
     * color is a color resource id, or -1 to paint the status bar with the statusbar_bg drawable
     * instead. Below KitKat nothing changes. The window is made translucent first, then the
     * StatusBarHelper is given the color or drawable.
     */
    protected void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatusBar(true);
            StatusBarHelper mTintManager = new StatusBarHelper(this);
            mTintManager.setTranslucent(true);
            if (color == -1) {
                mTintManager.setBackground(getResources().getDrawable(R.drawable.statusbar_bg));
            } else {
                mTintManager.setColor(getResources().getColor(color));
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setTranslucentStatusBar(boolean on) {
        // This only adds the flag. Passing false leaves a translucent flag set earlier in place.
        if (on) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * These header views are filled by bindToolbar or bindSearchToolbar and are null until one of
     * them runs. setRightButton and the setup methods therefore need a toolbar layout that holds
     * these ids.
     */
    protected TextView leftButton;
    public TextView titleView;
    private ImageView rightIcon;
    private TextView rightText;
    private LinearLayout rightActionContainer;

    private EditText searchEdit;

    /**
     * Toolbar action inflated from item_action_button. The inflater is kept in a field of the
     * activity, created by its first button and reused by the later ones.
     */
    public class ActionButton {

        private View rootView;

        public ActionButton(int resId) {
            if (sharedInflater == null) {
                sharedInflater = LayoutInflater.from(BaseActivity.this);
            }
            // The view is inflated without a parent, so rootView has no LayoutParams until
            // setMarginByIndex gives it some. The setup methods read those params right after that
            // call.
            rootView = sharedInflater.inflate(R.layout.item_action_button, null, false);
            x.view().inject(this, rootView);
            iconView.setImageResource(resId);
            // The word under the icon: every other icon the screens pass is a message icon.
            wordView.setText(resId == R.mipmap.share ? "分享" : resId == R.mipmap.shopping_cart ? "看房车"
                    : resId == R.mipmap.map ? "地图" : resId == R.mipmap.v1_map_find_search ? "搜索" : "消息");
        }

        @ViewInject(R.id.tv_unread_msg_number)
        private TextView unreadView;

        public TextView getUnreadView() {
            return unreadView;
        }

        @ViewInject(R.id.iv_button)
        ImageView iconView;

        @ViewInject(R.id.tv_button)
        TextView wordView;

        public void setClickListener(View.OnClickListener listener) {
            rootView.setOnClickListener(listener);
        }

        /**
         * The first button (index 0) gets a 5dp right margin and every later one gets 15dp. The
         * params are replaced, not merged. If rootView is null, nothing happens.
         */
        public void setMarginByIndex(int index) {
            if (rootView != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (index == 0) {
                    params.rightMargin = AppUtils.dipToPx(BaseActivity.this, 5);
                } else {
                    params.rightMargin = AppUtils.dipToPx(BaseActivity.this, 15);
                }
                rootView.setLayoutParams(params);
            }
        }

        public View getRootView() {
            return rootView;
        }
    }

    private LayoutInflater sharedInflater;

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.collectUtils = new CollectUtills(this);
        context = this;
        x.view().inject(this);
        helper = new EmptyViewHelper(this);//初始化空UI帮助类
        // On MIUI and Flyme ROMs the status bar icons are switched to dark through the ROM's own
        // call. Other ROMs are left as they are.
        if ("sys_miui".equals(DeviceUtils.getRomType())) {
            DeviceUtils.setMiuiStatusBarDarkMode(getWindow(), true);
        }else if ("sys_flyme".equals(DeviceUtils.getRomType())) {
            DeviceUtils.setMeizuStatusBarDarkMode(this, true);
        }
    }

    public UserInfo getCurrentUser() {
        return userSession.getUserInfo();
    }

    public boolean isLoggedIn() {
        return userSession.getUserInfo().isLogin();
    }

    public CollectUtills getCollectUtils() {
        return collectUtils;
    }

    /** The header layouts carry their own title (tv_header_middle): the Toolbar shows none of its own. */
    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        if (toolbar != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * bindToolbar must find tv_header_left, since the back button is shown right afterwards. An
     * empty title keeps whatever text the layout has. With isTransparent, the toolbar background
     * becomes transparent, the title turns white and the back arrow becomes v1_arrow_back2.
     * setSupportActionBar runs last.
     */
    public void setupToolbar(Toolbar toolbar, String title, boolean isTransparent) {
        bindToolbar(toolbar);

        leftButton.setVisibility(View.VISIBLE);

        if (!FormatUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (isTransparent) {
            Drawable drawableLeft = getResources().getDrawable(R.mipmap.v1_arrow_back2,getApplication().getTheme());
            leftButton.setCompoundDrawablesWithIntrinsicBounds(drawableLeft,null,null,null);

            toolbar.setBackgroundColor(Color.TRANSPARENT);
            titleView.setTextColor(Color.WHITE);
        }
        setSupportActionBar(toolbar);
    }

    /**
     * Each button is inserted at position 0 of ll_header_right, so the order on screen is
     * reversed: passing A, B puts B before A. Passing no buttons only sets the title.
     */
    public void setupToolbarWithActions(Toolbar toolbar, String title, ActionButton... buttons) {
        bindToolbar(toolbar);
        leftButton.setVisibility(View.VISIBLE);

        if (!FormatUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setMarginByIndex(i);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) buttons[i].getRootView().getLayoutParams();
            // setMargins replaces all four margins. The right margin chosen by setMarginByIndex is
            // reset to 0, and each button keeps only a 4dp left margin.
            param.setMargins(AppUtils.dipToPx(this, 4f), 0, 0, 0);
            rightActionContainer.addView(buttons[i].getRootView(), 0);
        }

        setSupportActionBar(toolbar);
    }

    /**
     * This binds the search header instead of a titled one and returns its et_search field.
     * Buttons get zero margins, which override setMarginByIndex, and they are inserted in reverse
     * order. The toolbar becomes the support action bar only when at least one button is passed;
     * null or no buttons skip that step.
     */
    public EditText setupSearchToolbarWithActions(Toolbar toolbar, boolean showHomeButton, ActionButton... buttons) {
        bindSearchToolbar(toolbar);
        if (showHomeButton) {
            leftButton.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.GONE);
        }

        if (buttons != null && buttons.length > 0) {
            for (int i = 0; i < buttons.length; i++) {
                buttons[i].setMarginByIndex(i);
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) buttons[i].getRootView().getLayoutParams();
                param.setMargins(0, 0, 0, 0);
                rightActionContainer.addView(buttons[i].getRootView(), 0);
            }
            setSupportActionBar(toolbar);
        }
        return searchEdit;
    }

    /**
     * This never calls setSupportActionBar, so the toolbar is not made the action bar here.
     */
    public EditText setupSearchToolbar(Toolbar toolbar, boolean showHomeButton) {
        bindSearchToolbar(toolbar);
        if (showHomeButton) {
            leftButton.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.GONE);
        }
        return searchEdit;
    }

    private Paint titlePaint;
    private Rect titleBounds;
    /**
     * The sample is measured at the title's text size in bindToolbar, and its pixel width caps
     * titleView. A title wider than this sample cannot widen the view.
     */
    private final String maxTitleSample = "标题最大长度标题最大长度最大长度最大";

    // bind the header views of the toolbar
    public void bindToolbar(Toolbar toolbar) {
        if (toolbar != null) {
            leftButton = (TextView) toolbar.findViewById(R.id.tv_header_left);
            titleView = (TextView) toolbar.findViewById(R.id.tv_header_middle);
            rightIcon = (ImageView) toolbar.findViewById(R.id.iv_header_right);
            rightText = (TextView) toolbar.findViewById(R.id.tv_header_right);
            rightActionContainer = (LinearLayout) toolbar.findViewById(R.id.ll_header_right);

            if (titleView != null) {
                // limit the title to the width of the sample text
                titlePaint = new Paint();
                titlePaint.setTextSize(titleView.getTextSize());
                titleBounds = new Rect();
                // getTextBounds gives the tight pixel box of the sample. If its width is 500 px,
                // titleView is never laid out wider than 500 px.
                titlePaint.getTextBounds(maxTitleSample, 0, maxTitleSample.length(), titleBounds);
                titleView.setMaxWidth(titleBounds.width());
            }
            leftButton.setOnClickListener(new BaseBackListener(this));
        }
    }

    /**
     * No title view is looked up here, so titleView keeps any earlier value. The back view gets a
     * BaseCloseListener rather than a BaseBackListener.
     */
    public void bindSearchToolbar(Toolbar toolbar) {
        if (toolbar != null) {
            leftButton = (TextView) toolbar.findViewById(R.id.tv_header_left);
            rightIcon = (ImageView) toolbar.findViewById(R.id.iv_header_right);
            rightText = (TextView) toolbar.findViewById(R.id.tv_header_right);
            rightActionContainer = (LinearLayout) toolbar.findViewById(R.id.ll_header_right);

            searchEdit = (EditText) toolbar.findViewById(R.id.et_search);
            leftButton.setOnClickListener(new BaseCloseListener(this));
        }
    }

    /**
     * Before a header with a title view has been bound, this does nothing.
     */
    public void setHeaderTitle(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (loadingView != null && loadingView.getVisibility() == View.VISIBLE && cancelListener != null) {
                cancelListener.onCancel(null);
                loadingView.setVisibility(View.GONE);
            } else {
                exitWithTransition();
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * The keyboard is hidden before finishing. supportFinishAfterTransition runs a shared element
     * return transition where one was set up, and overridePendingTransition sets the slide
     * animation.
     */
    public void exitWithTransition() {
        AppUtils.hideSoftInput(this);
        supportFinishAfterTransition();
        overridePendingTransition(R.anim.slide_left_recome, R.anim.slide_left_out);
    }

    /**
     * Unlike setupToolbarWithActions, this keeps the margins from setMarginByIndex and sets the
     * title even when it is empty. Buttons are still inserted in reverse order.
     */
    public void setupToolbarWithTitleAndActions(Toolbar toolbar, String title, boolean withSearch, ActionButton... buttons) {
        bindToolbar(toolbar);
        leftButton.setVisibility(View.VISIBLE);
        titleView.setText(title);
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setMarginByIndex(i);
            rightActionContainer.addView(buttons[i].getRootView(), 0);
        }
        setSupportActionBar(toolbar);
    }

    /**
     * messageReceiver is the receiver asked for, and activeReceiver is the one actually
     * registered. onStop unregisters only what onStart registered.
     */
    private BroadcastReceiver messageReceiver;
    private boolean receiverRegistered = false;
    private BroadcastReceiver activeReceiver;

    /**
     * This only records the receiver. Registration waits for onStart, so a call made after onStart
     * takes effect at the next start.
     */
    protected void registerMessageReceiver(IntentCallback msgReceiver) {
        receiverRegistered = true;
        messageReceiver = new BaseReceiver(this, msgReceiver);
    }

    /**
     * A zero iconRes or empty text leaves that view as it was rather than hiding it. The listener
     * goes on the whole ll_header_right container.
     */
    public void setRightButton(int iconRes, String descText, View.OnClickListener listener) {
        if (iconRes != 0) {
            rightIcon.setVisibility(View.VISIBLE);
            rightIcon.setImageResource(iconRes);
        }
        if (!TextUtils.isEmpty(descText)) {
            rightText.setText(descText);
            rightText.setVisibility(View.VISIBLE);
        }
        rightActionContainer.setOnClickListener(listener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (receiverRegistered && messageReceiver != null) {
            IntentFilter filter = new IntentFilter();
            // The receiver is registered for this single action only.
            filter.addAction("CHANGE_MESSAGE_COUNT");
            registerReceiver(messageReceiver, filter);
            activeReceiver = messageReceiver;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (activeReceiver != null) {
            unregisterReceiver(activeReceiver);
        }
        // Cleared so that a second onStop with no onStart in between does not unregister again.
        activeReceiver = null;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        messageReceiver = null;
        destroyed = true;
    }

    public int mode = 0;

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources resets the font scale before the superclass handles the new
        // configuration.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        // When the font scale is anything but 1 (for example 1.3), the resources are updated with
        // a fresh default Configuration, so the scale returns to 1.0. The whole Configuration
        // passed is a default one, not a copy with only fontScale changed.
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * takePhoto sets this to the absolute path of the file the camera is asked to write. It is
     * empty until then.
     */
    protected String photoPath = "";

    /**
     * Only the file and content schemes are handled. Any other scheme, or a content row without
     * _data, yields null. The File is built from the path without checking that it exists.
     */
    protected File getFileFromUri(Uri inPutUri) {
        File source = null;
        String uriPath = null;
        if ("file".equals(inPutUri.getScheme())) {
            String path = inPutUri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = this.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=").append("?")
                        .append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
                                MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA},
                        buff.toString(), new String[]{path}, null);
                if (cur != null) {
                    // Rows are matched on DATA equal to the decoded path, so path ends up as the
                    // last row's DATA. With no match it stays the decoded path.
                    int dataIdx = 0;
                    for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                        cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                        dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        path = cur.getString(dataIdx);
                    }
                    cur.close();
                }
                uriPath = path;
            }
            if (uriPath != null) {
                source = new File(uriPath);
            }
        } else if ("content".equals(inPutUri.getScheme())) {
            String[] projection = {"_data"};
            Cursor cursor = getContentResolver().query(inPutUri, projection, null, null, null);
            if (cursor != null) {
                // Only the first row of the result is read.
                if (cursor.moveToFirst()) {
                    int column_index = cursor.getColumnIndexOrThrow("_data");
                    uriPath = cursor.getString(column_index);
                }
                cursor.close();
            }
            if (uriPath != null) {
                source = new File(uriPath);
            }
        }
        return source;
    }

    /**
     * cropImage creates this new MediaStore image row and asks the crop activity to write its
     * output there.
     */
    protected Uri cropOutputUri;

    @SuppressLint("SimpleDateFormat")
    protected void cropImage(Uri uri, int requestCode, int aspectX, int aspectY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String date = sDateFormat.format(new java.util.Date());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.TITLE, date);
        cropOutputUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.setDataAndType(uri, "image/*");

        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", aspectX);
        intent.putExtra("outputY", aspectY);
        intent.putExtra("return-data", true);

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("circleCrop", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
        startActivityForResult(intent, requestCode);
    }

    /**
     * The picked image comes back in onActivityResult under requestCode.
     */
    public void pickImage(int requestCode) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }

    /**
     * This does nothing when external storage is not mounted, and photoPath then keeps its old
     * value. The file name is the current time in milliseconds plus .jpg, placed in the public
     * DCIM folder. photoPath holds that name first and then the absolute path. The FileProvider
     * authority is the package name plus .fileprovider. The ClipData and
     * FLAG_GRANT_WRITE_URI_PERMISSION let the camera app write through the content uri.
     */
    public void takePhoto(int code) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        photoPath = System.currentTimeMillis() + ".jpg";
        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .getAbsolutePath() + File.separator + photoPath;
        File newFile = new File(filePath);
        Uri path = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", newFile);
        photoPath = newFile.getAbsolutePath();
        Intent newIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        newIntent.putExtra("orientation", 0);
        newIntent.putExtra(MediaStore.EXTRA_OUTPUT, path);
        newIntent.setClipData(ClipData.newRawUri("", path));
        newIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(newIntent, code);
    }

    /**
     * No EXTRA_OUTPUT is set, so the camera returns only a small bitmap in the result intent
     * instead of writing a full image file.
     */
    protected void captureImage(int request) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        Intent newIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        newIntent.putExtra("orientation", 0);
        startActivityForResult(newIntent, request);
    }

    public void openActivity(Class<?> targetActivity) {
        Intent intent = new Intent(this, targetActivity);
        startActivity(intent);
    }

    public void openActivityForResult(Class<?> targetActivity, int request) {
        Intent intent = new Intent(this, targetActivity);
        startActivityForResult(intent, request);
    }

    /**
     * extras may be null. The slide animation is applied to this transition.
     */
    public void openActivityForResultWithExtras(Class<?> target, int request, Bundle extras) {
        Intent intent = new Intent(this, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, request);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_exit);
    }

    public void openActivityForResultWithTransition(Class<?> target, int request, Bundle extras) {
        Intent intent = new Intent(this, target);
        intent.putExtras(extras);
        // leftButton, with an empty transition name, is the shared element, so a header must have
        // been bound first.
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, leftButton, "");
        startActivityForResult(intent, request, optionsCompat.toBundle());
    }


    public void openActivityWithOptions(Class<?> target, Bundle extras, Bundle options) {
        Intent intent = new Intent(this, target);
        // Null extras become an empty Bundle, and options go unchanged to startActivity.
        intent.putExtras(extras != null ? extras : new Bundle());
        startActivity(intent, options);
    }

    public void openActivityWithView(Class<?> target, Bundle extras, View view) {
        // view is not used. A request code of -1 makes startActivityForResult deliver no result,
        // so this acts as a plain start with the slide animation.
        openActivityForResultWithExtras(target, -1, extras);
    }

    public void openActivityWithSharedView(Class<?> target, Bundle extras, View view) {
        Intent intent = new Intent(this, target);
        intent.putExtras(extras != null ? extras : new Bundle());
        startActivity(intent, TransitionUtils.createTransitionOptions(this, view));
    }

    public void openActivityForResultWithView(Class<?> target, Bundle extras, View view, int request) {
        Intent intent = new Intent(this, target);
        intent.putExtras(extras != null ? extras : new Bundle());
        startActivityForResult(intent, request, TransitionUtils.createTransitionOptions(this, view));
    }

    public void openActivityForResultWithSharedView(Class<?> target, Bundle extras, View view, int request) {
        openActivityForResultWithView(target, extras, view, request);
    }

    public void openActivityWithExtras(Class<?> target, Bundle extras) {
        Intent intent = new Intent(this, target);
        intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * Only onKeyDown reads this, and only while the loading overlay is visible. It is separate
     * from the loading dialog's own listener set by setDialogCancelListener.
     */
    public void setCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
    }

    public void hideLoading() {
        if (loadingView != null) {
            // The overlay stays attached and only hidden, so the next showLoading reuses it.
            loadingView.setVisibility(View.GONE);
        }
    }

    public void onLoadingShown() {

    }

    public void showLoading() {
        // The LoadingView is created once and added, centered, to the window's content frame on
        // top of the layout. Later calls only make it visible.
        if (loadingView == null) {
            loadingView = new LoadingView(this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            ((ViewGroup) getWindow().findViewById(android.R.id.content)).addView(loadingView, layoutParams);
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    public void onRequestStart(int requestCode) {
    }

    public void onRequestFinished(int requestCode) {
    }

    public void onRequestProgress(int requestCode) {
    }

    public void onNetworkError(int requestCode) {
        AppUtils.showToast("网络异常");
    }

    public void onRequestCancelled(int requestCode) {
        AppUtils.showToast("请求已经取消");
    }


    public void setDialogCancelListener(DialogInterface.OnCancelListener listener) {
        // This does nothing unless a subclass has created loadingDialog.
        if (loadingDialog != null) {
            loadingDialog.setOnCancelListener(listener);
        }
    }

    /**
     * name goes into the dialog title. The OK button dismisses the dialog unless the activity is
     * finishing, and in either case posts MainShowingFragment.class on the EventBus. If the
     * activity is already finishing, the dialog is never shown.
     */
    public void showAgentConfirmDialog(String name) {
        final CustomDialog dialog = new CustomDialog(this, R.layout.layout_dialog_white_yellow);
        dialog.setCallback((window, dlg) -> {
            TextView hintView = (TextView) window.findViewById(R.id.dialog_title);
            hintView.setText("经纪人" + name + "已确认您的看房订单");
            View okView = window.findViewById(R.id.dialog_ok);
            okView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!BaseActivity.this.isFinishing()) {
                        dialog.dismiss();
                    }
                    EventBus.getInstance().post(MainShowingFragment.class);
                }
            });
        });
        if (!isFinishing()) {
            dialog.show();
            dialog.setSoftInputAdjust(true);
        }
    }

    public CollectUtills collectUtils;

    protected void loadChannelData(){
        // The channel id comes from the manifest meta-data named channel. The built request runs
        // with an UpdateCheckCallback bound to this activity.
        String channelId = AppUtils.getMetaDataString(this, "channel");
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getQueryString("2", channelId))
                .execute(new UpdateCheckCallback(this), BaseActivity.this);
    }
}
