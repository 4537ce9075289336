package com.dradaria.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * Frame layout that clips its children to rounded corners by drawing into an offscreen bitmap and
 * clearing the corner pixels with a mask.
 */
public class RoundedCornerLayout extends FrameLayout {

    private float cornerRadius;
    private Paint bitmapPaint;
    private Paint clearPaint;
    private Bitmap maskBitmap;

    public RoundedCornerLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Corner radius of 40dp
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,40, context.getResources().getDisplayMetrics());

        // Initialize paint for bitmap drawing
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Initialize paint for clearing
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // CLEAR mode wipes destination pixels wherever the mask is opaque, so only the mask's
        // corner areas end up transparent.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // Set draw override to ensure onDraw is called
        setWillNotDraw(false);
    }

    /**
     * Every frame allocates a full-size ARGB_8888 bitmap, so a 1080x1920 view costs about 8 MB per
     * draw.
     */
    @Override
    public void draw(Canvas canvas) {
        // Create a bitmap to hold the view's content
        Bitmap viewBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas viewCanvas = new Canvas(viewBitmap);

        // Draw the view's content to the viewBitmap
        super.draw(viewCanvas);

        // Create/verify mask for corners if needed
        if (maskBitmap == null || maskBitmap.getWidth() != canvas.getWidth() || maskBitmap.getHeight() != canvas.getHeight()) {
            // The mask is built for the canvas size and rebuilt when that size changes.
            maskBitmap = createMask(canvas.getWidth(), canvas.getHeight());
        }

        // Apply the mask
        viewCanvas.drawBitmap(maskBitmap, 0, 0, clearPaint);

        // Draw the final bitmap to the original canvas
        canvas.drawBitmap(viewBitmap, 0, 0, bitmapPaint);
    }

    /**
     * Returns an alpha-only mask that is opaque everywhere except inside the rounded rectangle,
     * leaving just the four corner regions opaque.
     */
    private Bitmap createMask(int width, int height) {
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(mask);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);

        // Draw rectangle covering whole view
        canvas.drawRect(0, 0, width, height, paint);

        // Draw rounded rectangle with clear color (transparent)
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        RectF roundRect = new RectF(0, 0, width, height);
        // Clearing the rounded rectangle punches out the interior; the radius is 40dp converted to
        // pixels in init.
        canvas.drawRoundRect(roundRect, cornerRadius, cornerRadius, paint);

        return mask;
    }
}
