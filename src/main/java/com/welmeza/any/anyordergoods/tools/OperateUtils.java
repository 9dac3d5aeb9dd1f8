/*
 * Loads an image file shrunk so neither side exceeds maxSide, first by power-of-two sampling while
 * decoding, then by an exact scale.
 */
package com.welmeza.any.anyordergoods.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片操作工具：按尺寸压缩
 */
public class OperateUtils {
    public OperateUtils(Context context) {
    }

    //读取图片并压缩，使宽高都不超过 maxSide
    public Bitmap compressionFiller(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass reads the size without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // A 4000 px side with maxSide 1000: 4000/2 and 4000/4 are both at least 1000, so sample
        // becomes 4, and the resulting 1000 px decode needs no further scaling.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // An unreadable or missing file decodes to null.
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, (float) maxSide / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }
}
