/*
 * Shows one full-size picture, either a bundled resource or an image loaded by URL, in a view
 * wrapped by PhotoViewAttacher. The factory methods put the source into the arguments, onCreate
 * reads them back, and onActivityCreated picks one: a non-zero resId wins, otherwise the URL goes
 * to Glide. A long press is handed to ImageLongClickListener. The save helpers write a Bitmap as a
 * JPEG and then ask the media scanner to index the file.
 */
package com.valmevan.app.ui.community;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.utils.image.ImagePreset;
import com.valmevan.app.view.CustomDialog;
import com.valmevan.app.view.photoview.PhotoViewAttacher;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 小区大图详情
 */
public class ImageDetailFragment extends BaseFragment {
    private ImageView imageView;
    String imageUrl;
    private int resId;
    private String position;
    private String totalCount;
    /**
     * Built on the first showLoadingDialog and reused after that.
     */
    CustomDialog loadingDialog;
    private TextView counterText;
    private PhotoViewAttacher photoAttacher;


    public static ImageDetailFragment newInstanceWithUrl(String url,String position,String counts) {
        final ImageDetailFragment f = new ImageDetailFragment();
        final Bundle args = new Bundle();
        args.putString("url", url);
        // The key is spelled postion here and in onCreate, so both must change together.
        args.putString("postion", position);
        args.putString("counts", counts);
        f.setArguments(args);
        return f;
    }

    public static ImageDetailFragment newInstanceWithResId(int resId) {
        final ImageDetailFragment f = new ImageDetailFragment();
        final Bundle args = new Bundle();
        // Only resID is set, so onCreate reads null for url, postion and counts.
        args.putInt("resID", resId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            imageUrl = getArguments().getString("url");
            position = getArguments().getString("postion");
            totalCount = getArguments().getString("counts");
            // URL instances have no resID, so it reads as 0 and sends onActivityCreated down the
            // Glide branch.
            resId = getArguments().getInt("resID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.item_browse_pictures, container, false);
        imageView = (ImageView) v.findViewById(R.id.img_item_picture);
        // The long-click listener is registered on the attacher, not on the ImageView itself.
        photoAttacher = new PhotoViewAttacher(imageView);
        photoAttacher.setOnLongClickListener(new ImageLongClickListener(this));
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (resId != 0)
            ImagePreset.INSTANCE.displayImage(imageView, resId);
        else
            com.bumptech.glide.Glide.with(getActivity()).load(imageUrl).dontAnimate().into(imageView);

        photoAttacher.update();
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    /**
     * 利用BufferedOutputStream类来保存bitmap到SDCard卡
     */
    public void saveBitmap(Bitmap bitmap, String bitName) throws IOException {
        String fileName;
        File file;
        // Example: bitName a.jpg gives <external storage>/download_dch/a.jpg. mkdir creates only
        // that one folder level.
        fileName = Environment.getExternalStorageDirectory() + "/"
                + "download_dch" + "/" + bitName;
        file = new File(Environment.getExternalStorageDirectory() + "/"
                + "download_dch" + "/");
        if (!file.exists()){
            file.mkdir();
        }

        file = new File(fileName);

        BufferedOutputStream bos = null;
        // The stream is opened before the try. If opening fails, the IOException propagates and no
        // media scan runs. An existing file with that name is overwritten.
        bos = new BufferedOutputStream(new FileOutputStream(file));
        try {
            /*第一个参数:图片格式，第二个参数:图片质量，100为最高，0为最差，第三个参数:输出流 */
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

            bos.flush();
        } finally {
            bos.close();
        }

        // 最后通知图库更新
        MediaScannerConnection.scanFile(getActivity(), new String[]{Environment.getExternalStorageDirectory() + File.separator + "download_dch" +
                File.separator + bitName}, null, new ImageDetailScanListener(this));
    }

    final void showLoadingDialog(){
        if(loadingDialog == null){
            loadingDialog = new CustomDialog(getActivity(), R.layout.layout_dialog_white);
            loadingDialog.setCancelable(true);
        }
        // A fresh SaveImageDialogCallback is set on every show, even when the dialog is reused.
        loadingDialog.setCallback(new SaveImageDialogCallback(this));
        loadingDialog.show();
    }

    /**
     * 利用BufferedOutputStream类来保存bitmap到SDCard卡
     */
    void saveBitmapToPath(Bitmap bitmap, String bitName, String dirPath) {
        File file;
        // Unlike saveBitmap, a missing folder is not created; the method returns without writing.
        if (!new File(dirPath).exists()) return;

        file = new File(dirPath + File.separator + bitName);

        BufferedOutputStream bos = null;
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            // 获取FileOutputStream对应的BufferedOutputStream
            bos = new BufferedOutputStream(outputStream);
            /*第一个参数:图片格式，第二个参数:图片质量，100为最高，0为最差，第三个参数:输出流 */
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            // Open and write errors are caught and printed, so the caller gets no failure signal.
            bos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // bos wraps outputStream, so closing bos already closes it. Each close is null-checked
            // for the case where opening failed before the stream was built.
            if (bos!=null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream!=null){
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // 最后通知图库更新
        MediaScannerConnection.scanFile(getActivity(), new String[]{dirPath + File.separator + bitName}, null, new CameraScanListener(this));
    }
}
