/*
 * Shows a screen with a QR code and a URL message. The two values come from
 * FirebaseRemoteConfigManager, with bundled string resources as the fallback. onCreate binds the
 * views through ButterKnife, resolves the value pair, renders the QR bitmap and gives focus to the
 * back button. onDestroy releases the bindings, and the back button closes the screen.
 */
package com.quanoza.tv.vootkids.jio.upsell;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.base.BaseActivity;
import com.quanoza.tv.vootkids.firebaseremote.FirebaseRemoteConfigManager;

public class JioUpSellActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    Button btn_back;

    @BindView(R.id.jio_upsell_url_text)
    TextView mQRCodeText;

    @BindView(R.id.jio_upsell_heading_qrcode)
    ImageView mQrCodeImageView;

    private Unbinder unbinder;

    /**
     * Encodes contents as a QR bitmap of the given size. Returns null when contents is empty or
     * encoding throws, and the caller then leaves the image view as it was.
     */
    private Bitmap generateQrBitmap(String contents, int width, int height) {
        try {
            if (!TextUtils.isEmpty(contents))
                return new BarcodeEncoder().encodeBitmap(contents, BarcodeFormat.QR_CODE, width, height);
        } catch (Exception ignored) {
        }
        return null;
    }

    @OnClick
    void backButton() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstance)  {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_jio_up_sell);
        unbinder = ButterKnife.bind(this);

        String url = FirebaseRemoteConfigManager.getInstance()
                .getJioUpSellUrl();
        String qrCode = FirebaseRemoteConfigManager.getInstance()
                .getJioUpSellQrCode();
        // If either remote value is empty, both are replaced together, so the URL text and the QR
        // code always come from the same source.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(qrCode)) {
            url = getString(R.string.jio_upsell_url);
            qrCode = getString(R.string.jio_upsell_qr_code);
        }
        // The same pixel size is passed as width and height, so the QR image is square.
        int qrCodeDimen = getResources().getDimensionPixelSize(R.dimen.jio_qr_code_dimen);
        Bitmap generateBitmap = generateQrBitmap(qrCode, qrCodeDimen, qrCodeDimen);
        if (generateBitmap != null) {
            mQrCodeImageView.setImageBitmap(generateBitmap);
        }
        mQRCodeText.setText(getString(R.string.jio_upsell_url_message, url));
        // Gives the back button the initial focus when the screen opens.
        btn_back.requestFocus();
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super clears the bound view fields and the click listener; the null
        // check skips this when bind was never reached.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }
}
