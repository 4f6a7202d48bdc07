/*
 * Handles the reply to a login-code request and drives the login screen from it. The code is
 * stored on the activity, drawn as a QR bitmap and shown as text. The connect button is locked for
 * three seconds and then opens a manual poll. A repeating silent poll starts every 20 seconds. The
 * activity's sessionCode, qrCode, handler and pollRunnable fields are the shared state, and the
 * handler and runnable pair is replaced on each new code. Any failed step ends in the generic
 * error.
 */
package pt.iol.tviplayer.androidtv.ui.base.activities;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

import pt.iol.tviplayer.androidtv.R;
import pt.iol.tviplayer.androidtv.core.api.model.login.LoginCodeResponseModel;

import http.ApiCall;
import http.ApiCallback;
import http.ApiResponse;

public class LoginQrCodeCallback implements ApiCallback<LoginCodeResponseModel> {
    public final LoginActivity activity;

    public LoginQrCodeCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ApiCall<LoginCodeResponseModel> call, Throwable t) {
        // The progress dialog is dismissed first on both the failure and response paths, so it
        // never stays up.
        activity.progressDialog.dismiss();
        LoginActivity.showGenericError(activity);
    }

    @Override
    public void onResponse(ApiCall<LoginCodeResponseModel> call, ApiResponse<LoginCodeResponseModel> response) {
        activity.progressDialog.dismiss();
        if (response.isSuccessful()) {
            LoginCodeResponseModel data = response.body;
            if (data != null) {
                activity.sessionCode = data.getUserCode();
                if ((activity.sessionCode != null) && !activity.sessionCode.isEmpty()) {
                    // The QR content is the account login page with the user code appended as the
                    // code query parameter.
                    String qrCodeData = "https://account.example/tvlogin?code=" + activity.sessionCode;
                    MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
                    try {
                        Map<EncodeHintType, Object> encodeHintTypeObjectMap = new EnumMap<>(EncodeHintType.class);
                        // A margin of 1 narrows the quiet border to one module, instead of ZXing's
                        // default of 4 for QR codes.
                        encodeHintTypeObjectMap.put(EncodeHintType.MARGIN, 1);
                        // ZXing may return a matrix larger than the 500 by 500 asked for when the
                        // code needs more modules, so the real size is read back from the matrix.
                        BitMatrix bitMatrix = multiFormatWriter.encode(qrCodeData, BarcodeFormat.QR_CODE, 500, 500, encodeHintTypeObjectMap);
                        int width = bitMatrix.getWidth();
                        int height = bitMatrix.getHeight();
                        int[] pixels = new int[width * height];
                        // Row-major fill: pixel (x, y) sits at y * width + x, so at width 500 the
                        // pixel (3, 2) lands at index 1003. Set modules become black and the rest
                        // white.
                        for (int y = 0; y < height; y++) {
                            int offset = y * width;
                            for (int x = 0; x < width; x++) {
                                pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                            }
                        }
                        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                        activity.qrCode.setImageBitmap(bitmap);
                    } catch (WriterException e) {
                        // If encoding fails, a bundled QR drawable is loaded instead, and the code
                        // text below is still shown.
                        Glide.with(activity).load(R.drawable.qrcode).into(activity.qrCode);
                    }

                    activity.loginCode.setText(activity.sessionCode);
                    // Clearing the listener and halving the alpha lock the button for 3000 ms. The
                    // main-looper task then gives it focus and full alpha, and wires a click to
                    // startPolling with true, while the timer passes false.
                    activity.loginConnectButton.setOnClickListener(null);
                    activity.loginConnectButton.setAlpha(0.5f);
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            activity.loginConnectButton.setFocusable(true);
                            activity.loginConnectButton.requestFocus();
                            activity.loginConnectButton.setAlpha(1);
                            activity.loginConnectButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LoginActivity.startPolling(activity, true);
                                }
                            });
                        }
                    }, 3000);
                    // Check the login status every 20 seconds
                    if (activity.handler != null && activity.pollRunnable != null) {
                        // Removing the old runnable keeps a single polling chain when a new code
                        // arrives.
                        activity.handler.removeCallbacks(activity.pollRunnable);
                    }
                    // The no-argument Handler binds to the looper of the thread running this
                    // callback.
                    activity.handler = new Handler();
                    // activity.handler is replaced each time a code arrives; the runnable posted on
                    // the earlier handler is removed first.
                    activity.pollRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // The runnable reposts itself before polling, so it keeps firing every
                            // 20000 ms whatever the poll returns, until its callbacks are removed.
                            activity.handler.postDelayed(this, 20000);
                            LoginActivity.startPolling(activity, false);
                        }
                    };
                    activity.handler.postDelayed(activity.pollRunnable, 20000);
                } else {
                    // An empty or null user code, like a null body or an unsuccessful response
                    // below, ends in the generic error with no QR code or polling set up.
                    LoginActivity.showGenericError(activity);
                }
            } else {
                LoginActivity.showGenericError(activity);
            }
        } else {
            LoginActivity.showGenericError(activity);
        }
    }
}
