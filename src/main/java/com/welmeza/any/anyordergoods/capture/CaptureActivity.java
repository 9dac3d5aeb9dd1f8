/*
 * Scans a barcode or QR code from the live camera preview and returns its text to the caller. The
 * camera opens only once the preview surface exists, camera permission is held and no camera is
 * open yet; onResume, surfaceCreated and a granted permission reply each try to open it, and
 * onPause and surfaceDestroyed release it. Each preview frame is decoded; the first success closes
 * the camera and finishes with the text.
 */
package com.welmeza.any.anyordergoods.capture;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * 扫码：相机预览帧交给 zxing 识别，识别出内容后以 RESULT_OK 返回，内容在 "codedContent"。
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String DECODED_CONTENT_KEY = "codedContent";
    /**
     * One reader is reused for every frame, so it is reset after each failed decode.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private SurfaceHolder holder;
    private Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView surfaceView = new SurfaceView(this);
        setContentView(surfaceView);
        surfaceView.getHolder().addCallback(this);
        if (!hasCameraPermission()) {
            // If permission is missing here, opening waits for the permission reply below.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    private boolean hasCameraPermission() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was cancelled, so it is treated like a denial
        // and the screen closes.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            Toast.makeText(this, "没有相机权限，无法扫码", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Does nothing until surfaceCreated has stored the holder, so the first open on launch
        // normally happens there.
        openCamera();
    }

    @Override
    protected void onPause() {
        closeCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        holder = null;
        closeCamera();
    }

    private void openCamera() {
        // Guard that makes the three callers safe to call in any order: a second call does not
        // open a second camera.
        if (camera != null || holder == null || !hasCameraPermission()) {
            return;
        }
        try {
            camera = Camera.open();
            // Rotates only the on-screen preview; the frame bytes passed to onPreviewFrame keep
            // the sensor orientation, which the decoder gets as is.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // Releases a camera that opened but failed at a later step, so it is not left held
            // after finish.
            closeCamera();
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared before release so no frame arrives for a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** 每一帧都尝试识别；识别不出就等下一帧。 */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frame size is read from the camera for each frame, so the luminance source always
        // matches the byte array.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Uses the whole frame with no crop and no mirroring; only the luminance plane of the YUV
        // data is read.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            // Closing first stops further frames, so the result is set and finish is called only
            // once.
            closeCamera();
            setResult(RESULT_OK, new Intent().putExtra(DECODED_CONTENT_KEY, result.getText()));
            finish();
        } catch (ReaderException e) {
            // No code in this frame; clears reader state and waits for the next frame.
            reader.reset();
        }
    }
}
