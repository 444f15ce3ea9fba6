/*
 * Shows one chat image full screen and can save it to external storage. onCreate picks a source. A
 * local file from the uri extra is shown from ImageCache or decoded by BigImageLoadTask. Without
 * one, a messageId starts an SDK attachment download whose runnables later fill photoView,
 * bigBitmap and imageLoaded; with neither, the default image appears. bigBitmap is the shared
 * state read by saveImage, and imageLoaded decides the back-button result.
 */
package com.valmevan.app.ui.chat;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.easeui.cache.ImageCache;
import com.valmevan.app.easeui.widget.photoview.EasePhotoView;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.view.CustomDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.ImageUtils;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * download and show original image
 */
public class ShowBigImageActivity extends BaseActivity {
    private static final String TAG = "ShowBigImage";
    @ViewInject(R.id.header)
    Toolbar headerToolbar;
    @ViewInject(R.id.tv_header_left)
    TextView tvHeaderLeft;
    @ViewInject(R.id.tv_header_right)
    TextView tvHeaderRight;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and injection come before super.onCreate and the toolbar setup, so headerToolbar
        // and tvHeaderRight are filled in before use.
        setContentView(R.layout.activity_showbigimage);
        x.view().inject(this);
        super.onCreate(savedInstanceState);
        setupToolbarWithActions(headerToolbar, "图片详情");
        tvHeaderRight.setVisibility(View.VISIBLE);
        tvHeaderRight.setText("保存");
        photoView = (EasePhotoView) findViewById(R.id.image);
        ProgressBar loadLocalPb = (ProgressBar) findViewById(R.id.pb_load_local);
        // Without this extra, the avatar placeholder replaces the field's own default image.
        defaultImageRes = getIntent().getIntExtra("default_image", R.drawable.ease_default_avatar);
        Uri uri = getIntent().getParcelableExtra("uri");
        localPath = getIntent().getExtras().getString("localUrl");
        String msgId = getIntent().getExtras().getString("messageId");

        EMLog.d(TAG, "show big msgId:" + msgId);
        // The uri is used only when its path exists on disk; otherwise the message id, if present,
        // triggers a download.
        if (uri != null && new File(uri.getPath()).exists()) {
            EMLog.d(TAG, "showbigimage file exists. directly show it");
            bigBitmap = ImageCache.getInstance().getBitmap(uri.getPath());
            if(bigBitmap==null){
                Log.d("wh","打的。。。。");
                // On a cache miss the file is decoded off the main thread, bounded to 640 by 960
                // pixels, and the result is cached under the same path checked above.
                BigImageLoadTask task=new BigImageLoadTask( ShowBigImageActivity.this,uri.getPath(),photoView, loadLocalPb, 640, 960);
                // From Honeycomb on, execute runs tasks one after another, so the thread pool
                // executor lets this decode run without queueing.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                } else {
                    task.execute(new Void[0]);
                }
            }else {
                photoView.setImageBitmap(bigBitmap);
            }
        } else {
            if(msgId != null)
                downloadBigImage(msgId);
            else
                photoView.setImageResource(defaultImageRes);
        }

        photoView.setOnClickListener(new ImageClickCloseListener(this));

    }

    /**
     * Drawable shown when nothing can be decoded; onCreate overwrites it from the default_image
     * extra.
     */
    int defaultImageRes = R.drawable.ease_default_image;
    String localPath;
    EasePhotoView photoView;
    /**
     * Bitmap currently shown; it is set from the cache, the decode task or the download, and read
     * by saveImage.
     */
    Bitmap bigBitmap;
    ProgressDialog progressDialog;
    /**
     * Set once a downloaded image decodes; it makes back navigation return RESULT_OK.
     */
    boolean imageLoaded;

    /**
     * 下载原始图片
     * @param messageId
     */
    @SuppressLint("NewApi")
    private void downloadBigImage(String messageId){
        EMLog.e(TAG, "download with messageId: " + messageId );

        String downloadingText = getResources().getString(R.string.Download_the_pictures);
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(downloadingText);

        progressDialog.show();

        File localFile = new File(localPath);
        // The temp file sits beside the target; for example, /a/b/img.jpg gives /a/b/temp_img.jpg,
        // and DownloadCompleteRunnable renames it to localPath.
        String temp = localFile.getParent() + "/temp_" + localFile.getName();

        DownloadStatusCallback callBack = new DownloadStatusCallback(this, temp);
        EMMessage message = EMClient.getInstance().chatManager().getMessage(messageId);
        // The status callback is attached before the download starts, so progress and completion
        // events reach it.
        message.setMessageStatusCallback(callBack);
        EMLog.e(TAG, "downloadAttachement");
        EMClient.getInstance().chatManager().downloadAttachment(message);
    }

    @Override
    public void onBackPressed() {
        // Only a successfully decoded download sets RESULT_OK; every other path finishes with the
        // default result.
        if (imageLoaded) {
            setResult(RESULT_OK);
        }
        finish();
    }
    private CustomDialog saveDialog;

    public void showSaveDialog() {
        saveDialog = new CustomDialog(ShowBigImageActivity.this,R.layout.dialog_choose_save_imge);
        saveDialog.setTheme( R.style.Styledialog);
        saveDialog.setCancelable(true);
        saveDialog.setCallback(new SaveDialogCallback(this));

        saveDialog.showWithGravity(Gravity.BOTTOM);

    }

    @Event({R.id.tv_header_left, R.id.tv_header_right})
    private void onHeaderClick(View view) {
        switch (view.getId()) {
            case R.id.tv_header_left:
                finish();
                break;
            case R.id.tv_header_right:     //图片保存响应事件
                saveImage(this);
                break;
        }
    }

    public void saveImage(Context context) {
        // With no decoded bitmap, nothing is written and no toast appears.
        if (bigBitmap == null) {
            Log.d("wh","AAAAAAAAAAAAAAAAA");
        } else {
            File appDir = new File(Environment.getExternalStorageDirectory(), "dch");
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            // The current time in milliseconds names the file, giving each save its own name
            // unless two saves fall in the same millisecond.
            String fileName = System.currentTimeMillis() + ".png";
            File file = new File(appDir + "/" + fileName);
            FileOutputStream fOut = null;
            try {
                file.createNewFile();
                fOut = new FileOutputStream(file);
                bigBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
                fOut.close();
            } catch (FileNotFoundException e) {
                Log.d("wh","aaa=="+e.getMessage());
                e.printStackTrace();
                AppUtils.showToast("保存图片失败");
                return;
            } catch (IOException e) {
                Log.d("wh","bbb=="+e.getMessage());
                e.printStackTrace();
                AppUtils.showToast("保存图片失败");
                return;
            } finally {
                // The stream is closed here on every path, including after an exception in
                // compress or flush; a failure to close is only printed.
                if (fOut != null) {
                    try {
                        fOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            AppUtils.showToast("保存图片成功");
            Log.d("wh","path==="+sdcardPath);
            //保存图片后发送广播通知更新数据库
            Uri savedUri = Uri.parse("file://" + sdcardPath + "/dch/" + fileName);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, savedUri));
        }
    }
    private String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * Decodes a local image off the UI thread. doInBackground stores a scaled bitmap in the
     * activity's bigBitmap, and onPostExecute shows it, caching it or falling back to the default
     * drawable.
     */
    class BigImageLoadTask extends AsyncTask{
        private ProgressBar progressBar;
        private int targetWidth;
        private int targetHeight;
        private Context context;
        private String imagePath;
        private EasePhotoView photoView;
        public BigImageLoadTask(Context context, String imagePath, EasePhotoView photoView, ProgressBar progressBar, int width, int height) {
            this.context = context;
            this.imagePath = imagePath;
            this.photoView = photoView;
            this.progressBar = progressBar;
            this.targetWidth = width;
            this.targetHeight = height;
        }



        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A non-zero rotation degree shows the spinner and hides the photo until decoding
            // ends; otherwise the photo stays visible.
            if (ImageUtils.readPictureDegree(imagePath) != 0) {
                progressBar.setVisibility(View.VISIBLE);
                photoView.setVisibility(View.INVISIBLE);
            } else {
                progressBar.setVisibility(View.INVISIBLE);
                photoView.setVisibility(View.VISIBLE);
            }
        }
        protected Bitmap decodeBitmap(Void... voids) {
            // Runs on the background thread and also stores the result in the activity for
            // saveImage; a failed decode leaves bigBitmap null.
            bigBitmap=  ImageUtils.decodeScaleImage(imagePath, targetWidth, targetHeight);
            return bigBitmap;
        }
        protected void showBitmap(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            progressBar.setVisibility(View.INVISIBLE);
            photoView.setVisibility(View.VISIBLE);

            if (bitmap != null) {
                ImageCache.getInstance().putBitmap(imagePath, bitmap);
            } else {
                // The fallback drawable is shown but is neither cached nor stored in bigBitmap.
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ease_default_image);
            }

            photoView.setImageBitmap(bitmap);
        }

        @Override
        protected void onPostExecute(Object o) {
            showBitmap((Bitmap)o);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return decodeBitmap((Void[])params);
        }
    }
}
