package app.blur;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import app.cache.BitmapCache;
import app.util.BaseTask;
import app.util.MainLooper;

/**
 * Blurs the cached bitmap configured for a BlurView and hands the result to the main thread.
 */
final class BlurTask extends BaseTask {

    final BlurView target;

    BlurTask(BlurView target, ViewState state) {
        this.target = target;
    }

    @Override
    public final void run() {
        // Retrieve the bitmap from the cache.
        Bitmap bitmap = BitmapCache.getInstance().get(target.state.config.key);
        // A cache miss posts nothing, so the view keeps its current drawable.
        if (bitmap != null) {
            BitmapCache.getMaxSize();

            // Blur the bitmap.
            BitmapDrawable d = blur(
                    bitmap,
                    target.state.config.radius,
                    target.state.config.blur);
            // Run UI job back on the main thread.
            MainLooper.handler.post(new ApplyDrawable(this, d));
        }
    }

    /**
     * Blurs the given background bitmap.
     * @param bitmap Background Bitmap
     * @param radius Blur radius; the blur is only applied when it lies in (0, 25]
     * @param isBlur Whether blurring is enabled
     * @return BitmapDrawable, the original bitmap when blurring is off or fails
     */
	private BitmapDrawable blur(Bitmap bitmap, float radius, boolean isBlur) {
        Context c = this.target.context;
        BitmapDrawable result = null;
        // Blur runs only when enabled and the radius lies in (0, 25], the range
        // ScriptIntrinsicBlur.setRadius accepts; 0, negative or 26 wraps the original bitmap
        // unchanged.
        if (isBlur && !(radius <= 0) && !(radius > 25)) {
        	try {
	            // Resample the bitmap before blurring it.
	            Bitmap inputBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
	            Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
	            RenderScript rs = RenderScript.create(c);
	            // U8_4 means four 8-bit channels per pixel, which both bitmap allocations must
	            // match.
	            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
	            Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
	            Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
	            theIntrinsic.setRadius(radius);
	            theIntrinsic.setInput(tmpIn);
	            theIntrinsic.forEach(tmpOut);
	            // forEach fills only the allocation; without this copy outputBitmap keeps the
	            // unblurred pixels.
	            tmpOut.copyTo(outputBitmap);
	            // Destroying the context releases its threads and the allocations made in it.
	            rs.destroy();
	            Resources resources = c.getResources();
	            result = new BitmapDrawable(resources, outputBitmap);
        	} catch (RuntimeException e) {
        		result = new BitmapDrawable(c.getResources(), bitmap);
        	}
      }
      else {
    	  result = new BitmapDrawable(c.getResources(), bitmap);
      }
        return result;
    }

}
