/*
 * Renders text as a QR code bitmap with ZXing. createQrCode draws at the writer's 300-pixel
 * request, and encode rescales that result.
 */
package garvirix.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class QrCodeGenerator {

    public Bitmap createQrCode(String data) throws WriterException {
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix bitMatrix = writer.encode(data, BarcodeFormat.QR_CODE, 300, 300);
        // Sizes the pixel array from the matrix's own dimensions rather than the requested 300.
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (bitMatrix.get(x, y)) {
                    // Set modules become opaque black. Unset entries stay 0, which is fully
                    // transparent in ARGB_8888.
                    pixels[y * width + x] = 0xff000000;
                }

            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * The 300 px code scaled to size x size pixels.
     */
    public Bitmap encode(String data, int size) throws WriterException {
        Bitmap bitmap = createQrCode(data);
        // Filtering is off, so scaling copies pixels without blending and module edges stay hard.
        return Bitmap.createScaledBitmap(bitmap, size, size, false);
    }

}
