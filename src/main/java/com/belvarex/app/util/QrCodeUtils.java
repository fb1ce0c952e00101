/*
 * Builds QR code bitmaps from text, plain or with the launcher icon drawn in the middle. Each
 * encoder asks ZXing for a module matrix at the requested size, paints one ARGB pixel per matrix
 * cell, and then either returns that bitmap or draws the logo over its centre on a new canvas. The
 * logo variants differ in how they make room: one leaves the logo's area unpainted and adds a
 * white border, the other scales the icon to a fifth of the code's size.
 */
package com.belvarex.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;

import com.belvarex.bolanggu.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public final class QrCodeUtils {
    private static final int BLACK_COLOR = 0xff000000;
    private static final int WHITE_COLOR = 0xffffffff;

    public static Bitmap encodeQrCode(String content, int codeSize) throws WriterException {
        Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, codeSize, codeSize, hints);

        int width = matrix.getWidth();
        int height = matrix.getHeight();

        int[] qrValues = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean isBlack = matrix.get(x, y);
                if (isBlack) {
                    // Row-major: cell (x, y) lands at y * width + x, e.g. (3, 2) of a 100-wide
                    // matrix at 203.
                    qrValues[y * width + x] = BLACK_COLOR;
                } else {
                    qrValues[y * width + x] = WHITE_COLOR;
                }
            }
        }

        Bitmap qrCodeBmp = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        qrCodeBmp.setPixels(qrValues, 0, width, 0, 0, width, height);
        return qrCodeBmp;
    }

    public static Bitmap encodeQrCodeWithLogo(Context context, String content,
                                              int codeSize) throws WriterException {
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Level H lets the code still scan with its centre hidden by the logo.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, codeSize, codeSize, hints);
        Bitmap qrImg;

        // Only black cells are written; the rest stay 0, which is fully transparent rather than
        // white.
        int[] qrValues = new int[codeSize * codeSize];
        Bitmap[] bitmaps = new Bitmap[2];
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        bitmaps[1] = addWhiteBorder(logo);
        int logoWidth = bitmaps[1].getWidth();
        int logoHeight = bitmaps[1].getHeight();

        // Centres the bordered logo: with codeSize 300 and a 48-pixel icon plus 6 of border,
        // startx = 150 - 27 = 123.
        int startx = codeSize / 2 - logoWidth / 2;
        int starty = codeSize / 2 - logoHeight / 2;
        for (int y = 0; y < codeSize; y++) {
            for (int x = 0; x < codeSize; x++) {
                // The strict comparisons leave the first row and column of that area painted, but
                // the logo drawn later covers them.
                if (x > startx && x < (startx + logoWidth) && y > starty
                        && y < (starty + logoHeight)) {
                    continue;
                }

                boolean isBlack = matrix.get(x, y);
                if (isBlack) {
                    qrValues[y * codeSize + x] = BLACK_COLOR;
                }
            }
        }

        qrImg = Bitmap.createBitmap(codeSize, codeSize,
                Bitmap.Config.ARGB_8888);
        qrImg.setPixels(qrValues, 0, codeSize, 0, 0, codeSize, codeSize);
        bitmaps[0] = qrImg;

        // The code is drawn first and the logo over it at the same offsets used for the gap.
        return overlayBitmaps(bitmaps, startx, starty);
    }

    private static Bitmap overlayBitmaps(Bitmap[] bitmaps, int startX,
                                         int startY) {
        Bitmap overlay;
        overlay = Bitmap.createBitmap(bitmaps[0].getWidth(),
                bitmaps[0].getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        for (int i = 0; i < bitmaps.length; i++) {
            if (i == 0) {
                // The code bitmap goes at the origin and every later one at the given offset.
                canvas.drawBitmap(bitmaps[0], 0, 0, null);
            } else {
                canvas.drawBitmap(bitmaps[i], startX, startY, null);
            }
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        }
        return overlay;
    }

    public static Bitmap encodeQrCodeWithScaledLogo(Context context,
                                                    String content, int codeSize) throws WriterException {
        // Empty or null content returns null instead of encoding.
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        Bitmap qrCodeBmp = encodeQrCode(content, codeSize);

        Bitmap logoBmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        // The icon is scaled to a fifth of the code's height: a 500-pixel code and a 144-pixel
        // icon give 100 / 144 ≈ 0.69, applied to both axes to keep its shape.
        int logoSize = codeSize / 5;
        float scaleSize = (float) logoSize / (float) logoBmp.getHeight();
        if (scaleSize < 0) {
            scaleSize = -scaleSize;
        }

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.postScale(scaleSize, scaleSize);
        Bitmap scaledBitmap = Bitmap.createBitmap(logoBmp, 0, 0, logoBmp.getWidth(),
                logoBmp.getHeight(), scaleMatrix, true);

        // A new bitmap of the same size and config gets the code and then the centred logo,
        // leaving qrCodeBmp untouched.
        Bitmap resultQrBmp = Bitmap.createBitmap(qrCodeBmp.getWidth(),
                qrCodeBmp.getHeight(), qrCodeBmp.getConfig());
        Canvas canvas = new Canvas(resultQrBmp);
        canvas.drawBitmap(qrCodeBmp, 0, 0, null);
        canvas.drawBitmap(scaledBitmap, qrCodeBmp.getWidth() / 2
                        - scaledBitmap.getWidth() / 2,
                qrCodeBmp.getHeight() / 2 - scaledBitmap.getHeight() / 2, null);

        return resultQrBmp;
    }

    public static Bitmap addWhiteBorder(Bitmap bitmap) {
        // Adds 3 pixels of white on each side, so a 48x48 icon becomes 54x54 drawn at (3, 3).
        int whiteBorderWidth = 3;
        int borderWidth = bitmap.getWidth() + whiteBorderWidth * 2;
        int borderHeight = bitmap.getHeight() + whiteBorderWidth * 2;
        Bitmap bitmapWithBorder = Bitmap.createBitmap(borderWidth, borderHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapWithBorder);
        canvas.drawColor(WHITE_COLOR);
        Paint paint = new Paint();
        paint.setColor(BLACK_COLOR);
        canvas.drawBitmap(bitmap, whiteBorderWidth, whiteBorderWidth, paint);

        return bitmapWithBorder;
    }
}
