/*
 * Blurs bitmaps with the RenderScript blur intrinsic and keeps one RenderScript context for each
 * object. Each blur call copies the source, uploads the copy to an allocation, runs the script
 * into a second allocation of the same type and copies the result back into the copy.
 */
package garvirix.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * 高斯模糊 (RenderScript ScriptIntrinsicBlur)
 */
public class RenderScriptGaussianBlur {
    private RenderScript renderScript;

    public RenderScriptGaussianBlur(Context context) {
        renderScript = RenderScript.create(context);
    }

    /**
     * A blurred copy of the bitmap; the source is left as it was. radius is clamped to 1..25, the
     * range the intrinsic accepts.
     */
    public Bitmap blur(int radius, Bitmap source) {
        // For example, a radius of 40 becomes 25 and a radius of 0 becomes 1.
        float r = Math.max(1, Math.min(25, radius));
        // A mutable ARGB_8888 copy matches the U8_4 element the script is created with, and it
        // serves both as the upload source and as the returned bitmap.
        Bitmap output = source.copy(Bitmap.Config.ARGB_8888, true);
        Allocation input = Allocation.createFromBitmap(renderScript, output);
        Allocation result = Allocation.createTyped(renderScript, input.getType());
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        script.setRadius(r);
        script.setInput(input);
        script.forEach(result);
        result.copyTo(output);
        // The allocations and the script are made anew on every call, so they are freed here; the
        // context is kept for later calls.
        input.destroy();
        result.destroy();
        script.destroy();
        return output;
    }
}
