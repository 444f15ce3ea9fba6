/*
 * Static bitmap helpers for picked photos: resolving a Uri to a file path, reading EXIF rotation,
 * rotating, downsampling on decode, and recompressing to a JPEG file. compressImageSized and
 * decodeSampledBitmap both read only the bounds first, derive an inSampleSize from the longer
 * side, then decode. compressImageSized then passes the bitmap to compressAndSave, which writes it
 * back over the same path. The dp and px conversions use the context's display metrics.
 */
package com.valmevan.app.utils.image;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.TypedValue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.xutils.common.util.LogUtil;

public class BitmapUtils {

    /**
     * Lowers JPEG quality in steps of 10 until length/1024 is at most 100 (under 103424 bytes) or
     * quality 0 has been tried, then writes the bytes to cachefile. After quality 0 the loop ends,
     * so the file can still be larger. Returns null for a null bitmap or when the write fails.
     */
    private static File compressAndSave(Bitmap bitmap, String cachefile){
        File file = null;
        if (bitmap != null) {
            FileOutputStream fos = null;
            ByteArrayOutputStream stream = null;
            try {
                stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                int options = 100;
                //循环判断如果压缩后图片是否大于100kb,大于继续压缩
                while (stream.toByteArray().length / 1024 > 100 && options >= 0) {
                    stream.reset();//重置stream即清空stream
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options, stream);
                    options -= 10;
                }
                fos = new FileOutputStream(cachefile);
                fos.write(stream.toByteArray(), 0, stream.size());
                file = new File(cachefile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (stream != null) {
                        stream.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    LogUtil.v("input error");
                }
            }
        }
        return file;
    }

    public static File compressImage(String imageFile, Context context) {
        // Uses a 75 dp bound on the longer side.
        return compressImageSized(imageFile, context, 75);
    }

    /**
     * 图片压缩
     *
     * @param assignedSize 压缩的大小 单位DP
     */
    public static File compressImageSized(String imageFile, Context context, int assignedSize) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        //将inJustDecodeBounds赋值true，decodeFile并不分配空间，但可计算出原始图片的长度和宽度
        options.inJustDecodeBounds = true;
        // A bounds-only decode fills outWidth and outHeight without allocating pixels; on an
        // unreadable file both are -1, which gives a sample size of 1 and a null result.
        BitmapFactory.decodeFile(imageFile, options);
        options.inJustDecodeBounds = false;
        int inSampleSize = 0;
        int w = options.outWidth;
        int h = options.outHeight;
        float maxH = dipToPx(context, assignedSize);
        float maxW = dipToPx(context, assignedSize);
        if (w >= h && w > maxW) { //如果宽度大的话根据宽度固定大小缩放
            // The longer side is divided by the bound and truncated. For 3000x2000 with 75 dp at
            // density 2 (150 px): 3000/150 = 20; the decoder rounds non-powers of two down, so 16
            // is used and the bitmap comes out at roughly 188x125.
            inSampleSize = (int) (options.outWidth / maxW);
        } else if (w < h && h > maxH) { //如果高度高的话根据高度固定大小缩放
            inSampleSize = (int) (options.outHeight / maxH);
        }
        if (inSampleSize <= 0) {
            inSampleSize = 1;
        }
        options.inSampleSize = inSampleSize;
        Bitmap bm = BitmapFactory.decodeFile(imageFile, options);
        // Overwrites the source file at imageFile with the recompressed JPEG.
        return compressAndSave(bm, imageFile);
    }


    /**
     * decode image scaled down to at most 1920x1080
     */
    public static Bitmap decodeSampledBitmap(String pathName, Context context) {
        // Get the dimensions of the bitmap
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        // Determine how much to scale down the image
        options.inJustDecodeBounds = false;
        int inSampleSize = 0;
        int w = options.outWidth;
        int h = options.outHeight;
        float maxH = 1080.0f;
        float maxW = 1920.0f;
        if (w >= h && w > maxW) { //如果宽度大的话根据宽度固定大小缩放
            // Landscape images are bounded by 1920 wide and portrait ones by 1080 high. For
            // 4000x3000: 4000/1920 = 2.08, truncated to 2, so the decode is 2000x1500.
            inSampleSize = (int) (options.outWidth / maxW);
        } else if (w < h && h > maxH) { //如果高度高的话根据高度固定大小缩放
            inSampleSize = (int) (options.outHeight / maxH);
        }
        if (inSampleSize <= 0) {
            inSampleSize = 1;
        }
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(pathName, options);
    }


    public static int dipToPx(Context context, int dip) {
        // Truncates: 75 dp at density 2.75 gives 206.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    /**
     * 像素转成dp
     * @param context
     * @param pxValue 像素值
     */
    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 301 px at density 2 gives 151.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getExifRotation(String fileName) {
        int rotate = 0;
        try {
            ExifInterface exif = new ExifInterface(fileName);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            // Normal, mirrored, transposed or unreadable orientations all return 0; only the three
            // pure rotations map to degrees.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotate;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int rotate) {
        Matrix m = new Matrix();
        m.postRotate(rotate);
        Bitmap rotateBitmap = null;
        try {
            // createBitmap may hand back the source itself, for example at 0 degrees, and the
            // identity check below keeps that object from being recycled.
            rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        } catch (OutOfMemoryError e) {
        }
        // On OutOfMemoryError the unrotated source is returned. Otherwise the input is recycled,
        // so callers must use only the returned bitmap.
        if (rotateBitmap == null) {
            rotateBitmap = bitmap;
        }
        if (bitmap != rotateBitmap) {
            bitmap.recycle();
        }
        return rotateBitmap;
    }

    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null)
            return null;
        String scheme = uri.getScheme();
        String filePath = null;
        if (scheme == null)
            filePath = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            filePath = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Content Uris are resolved through the media DATA column; an empty cursor, a missing
            // column or any other scheme leaves the result null.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{
                    MediaStore.Images.ImageColumns.DATA
            }, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1)
                        filePath = cursor.getString(index);
                }
                cursor.close();
            }
        }
        return filePath;
    }
}
