/*
 * Checks QrCodeUtils under a plain Application. The logo version must be 300 x 300, with the
 * launcher icon over its centre and dark modules around it. The plain version must encode Chinese
 * text that ZXing reads back unchanged.
 */
package com.belvarex.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belvarex.bolanggu.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QrCodeUtilsTest {

    @Test
    public void qrCodeHasTheLauncherIconInItsCentreAndDarkModulesAround() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        Bitmap qr = QrCodeUtils.encodeQrCodeWithLogo(context, "https://example.com/download?code=ABC123", 300);

        assertEquals(300, qr.getWidth());
        assertEquals(300, qr.getHeight());
        int icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher).getPixel(0, 0);
        // The centre pixel must equal the icon's top-left pixel, which shows the icon was drawn
        // over the middle of the code.
        assertEquals(icon, qr.getPixel(150, 150));
        int dark = 0;
        // Samples every third pixel of the left 100 columns, 100 rows by 34 columns or 3400
        // points, and counts only opaque black.
        for (int y = 0; y < 300; y += 3) {
            for (int x = 0; x < 100; x += 3) {
                if (qr.getPixel(x, y) == 0xff000000) {
                    dark++;
                }
            }
        }
        assertTrue("dark modules around the logo: " + dark, dark > 100);
    }

    @Test
    public void chineseTextReadsBackFromThePlainQrCode() throws Exception {
        Bitmap qr = QrCodeUtils.encodeQrCode("邀请码：好友", 200);
        int[] pixels = new int[200 * 200];
        // getPixels copies all 200 x 200 ARGB pixels with a row stride of 200, the layout
        // RGBLuminanceSource expects. HybridBinarizer then reduces them to black and white for the
        // reader.
        qr.getPixels(pixels, 0, 200, 0, 0, 200, 200);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(200, 200, pixels)));
        assertEquals("邀请码：好友", new QRCodeReader().decode(image).getText());
    }
}
