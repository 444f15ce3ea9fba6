/*
 * Full-screen page that shows a QR code for the mask URL passed in the intent, an HTML-formatted
 * info text and a close button. onCreate requests content transitions before super.onCreate,
 * because Android only accepts window features before content is added. The layout root gets the
 * shared transition name "sharedimg". createQrCode renders a ZXing bit matrix into a bitmap, and
 * overlayBitmap centres a scaled-down image over another one.
 */
package com.valmevan.app.ui.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.AppUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

@ContentView(value = R.layout.dlg_user_act)
public class UserActiveActivity extends BaseActivity {
    private String maskUrl;

    @ViewInject(value = R.id.ll_interface)
    private LinearLayout interfaceLayout;
    @ViewInject(value = R.id.tv_info)
    private TextView infoText;
    @ViewInject(value = R.id.iv_qr_code)
    private ImageView qrCodeImage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }
        super.onCreate(savedInstanceState);
        // Stretches the window to match its parent in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        maskUrl = getIntent().getStringExtra("maskUrl");
        // The QR bitmap is 200 dp square, converted to pixels for this screen.
        int qrSize = AppUtils.dipToPx(this, 200);
        qrCodeImage.setImageBitmap(createQrCode(maskUrl, qrSize, qrSize));
        infoText.setText(Html.fromHtml(getResources().getString(R.string.act_commit)));
        ViewCompat.setTransitionName(interfaceLayout, "sharedimg");
    }

    @Event(value = R.id.iv_close, type = View.OnClickListener.class)
    private void onCloseClicked(View view) {
        finish();
    }

    /**
     * Returns null if encoding or bitmap creation throws.
     */
    private Bitmap createQrCode(String content, int width, int height) {
        QRCodeWriter writer = new QRCodeWriter();
        Map<EncodeHintType, String> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        Bitmap qrBitmap = null;

        try {
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];

            // Fills the array in row-major order, so pixel (x, y) sits at y * width + x. For
            // example, in a 10 by 10 matrix, (3, 2) lands at index 23.
            for (int y = 0; y < height; ++y) {
                for (int x = 0; x < width; ++x) {
                    if (matrix.get(x, y)) {
                        // Set modules become black and clear ones white. RGB_565 has no alpha
                        // channel, so the zero alpha here is dropped.
                        pixels[y * width + x] = 0x00000000;
                    } else {
                        pixels[y * width + x] = 0xFFFFFFFF;
                    }
                }
            }

            qrBitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return qrBitmap;
    }

    /**
     * Draws bottom at full size, then draws top centred on it after shrinking it by a power of
     * two.
     */
    private Bitmap overlayBitmap(Bitmap bottom, Bitmap top) {
        int bWidth = bottom.getWidth();
        int bHeight = bottom.getHeight();
        int tWidth = top.getWidth();
        int tHeight = top.getHeight();

        Bitmap overlayBitmap = Bitmap.createBitmap(bWidth, bHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlayBitmap);
        canvas.drawBitmap(bottom, 0f, 0f, null);
        canvas.save(Canvas.ALL_SAVE_FLAG);

        // Halve the top bitmap until it fits within a fifth of the bottom one
        float scale = 1f;
        // Example: a 400 by 400 bottom gives a limit of 80 by integer division. A 200 by 200 top
        // exceeds it at 200 and again at 100, and fits at 50, so scale ends at 4 and top is drawn
        // at a quarter of its size.
        while (tWidth / scale > bWidth / 5 || tHeight / scale > bHeight / 5) {
            scale *= 2;
        }

        float realScale = 1 / scale;

        // Scaling about the bottom's centre keeps the centred top image centred after it shrinks.
        canvas.scale(realScale, realScale, bWidth / 2, bHeight / 2);
        canvas.drawBitmap(top, (bWidth - tWidth) / 2, (bHeight - tHeight) / 2, null);
        // Restores the unscaled matrix before the bitmap is returned.
        canvas.restore();

        return overlayBitmap;
    }
}
