/*
 * Turns whatever drawable the view receives into a round bitmap and paints that instead of the
 * normal image. setImageResource and setImageURI let ImageView load the image, then run
 * setImageDrawable, which converts the drawable to a bitmap, crops its centered square into a
 * circle and swaps it into circleBitmap. onDraw stretches circleBitmap over the whole view,
 * rebuilds it once if it is missing, and falls back to ImageView's drawing when there is still
 * none. The paint object is shared by building and drawing, so each use sets or resets what it
 * needs.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows its drawable as a centered circle. The circular copy lives in circleBitmap and is rebuilt
 * on each setImageDrawable, with the previous one recycled.
 */
public class CiciCircleImageView extends ImageView {
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    private static final int DEFAULT_BORDER_COLOR = 0;
    private static final int DEFAULT_BORDER_WIDTH = 0;
    private static final int COLORDRAWABLE_DIMENSION = 1;
    private Bitmap circleBitmap;
    /**
     * Shared by getCircleBitmap, which leaves an SRC_IN transfer mode on it, and onDraw, which
     * resets it before drawing.
     */
    private Paint paint = new Paint();

    public CiciCircleImageView(Context context) {
        this(context, (AttributeSet) null);
    }

    public CiciCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CiciCircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Renders the drawable into a bitmap whose longer side is at most 512 px
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            // Returned as is, neither copied nor scaled, so this bitmap still belongs to the
            // drawable; setImageDrawable skips recycling it for that reason.
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            try {
                Bitmap bitmap;
                if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                    // A ColorDrawable is uniform, so one pixel holds everything it draws; a drawable
                    // without intrinsic size is drawn into one pixel as well.
                    bitmap = Bitmap.createBitmap(COLORDRAWABLE_DIMENSION, COLORDRAWABLE_DIMENSION, BITMAP_CONFIG);
                } else {
                    int width;
                    // First branch: width over 512 and wider than tall, scaled to width 512; e.g.
                    // 1024×768 gives 512 × (768·512/1024) = 512×384.
                    if (drawable.getIntrinsicWidth() - 512 > drawable.getIntrinsicHeight() - 512 && drawable.getIntrinsicWidth() - 512 > 0) {
                        int height = drawable.getIntrinsicHeight() * 512 / drawable.getIntrinsicWidth();
                        bitmap = Bitmap.createBitmap(512, height, BITMAP_CONFIG);
                    } else if (drawable.getIntrinsicWidth() - 512 > drawable.getIntrinsicHeight() - 512 || drawable.getIntrinsicHeight() - 512 <= 0) {
                        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
                    } else {
                        // Last branch: height over 512 and at least the width, scaled to height
                        // 512; e.g. 600×1200 gives (600·512/1200) × 512 = 256×512.
                        width = drawable.getIntrinsicWidth() * 512 / drawable.getIntrinsicHeight();
                        bitmap = Bitmap.createBitmap(width, 512, BITMAP_CONFIG);
                    }
                }

                Canvas canvas = new Canvas(bitmap);
                // Bounds equal the bitmap size, so the drawable scales to fill it.
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                return bitmap;
            } catch (OutOfMemoryError error) {
                return null;
            }
        }
    }

    private Bitmap getCircleBitmap(Bitmap bitmap, int pixels) {
        int targetWidth = bitmap.getWidth();
        int targetHeight = bitmap.getHeight();
        int r;
        // The circle's diameter r is the shorter side, and left and top center an r×r square in
        // the source; e.g. 512×384 gives r = 384, left = 64, top = 0.
        if(targetWidth >= targetHeight) {
            r = targetHeight;
        } else {
            r = targetWidth;
        }

        int left = (bitmap.getWidth() - r) / 2;
        int top = (bitmap.getHeight() - r) / 2;
        Rect src = new Rect(0, 0, r, r);
        Rect src2 = new Rect(left, top, left + r, top + r);
        Bitmap output = Bitmap.createBitmap(r, r, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        if(this.paint == null) {
            this.paint = new Paint();
        }

        this.paint.setAntiAlias(true);
        // Alpha 0 leaves the fresh bitmap transparent, which is what remains outside the circle.
        canvas.drawARGB(0, 240, 229, 223);
        this.paint.setColor(-661539);
        // Integer halving: r = 385 gives a center and radius of 192.
        canvas.drawCircle((float)(r/2), (float)(r/2), (float)(r/2), this.paint);
        // Set only after the circle is drawn, so the circle paints normally and the bitmap drawn
        // next shows only where the circle covers.
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // src2 is the centered square of the source and src the whole output, so the crop fills
        // the output.
        canvas.drawBitmap(bitmap, src2, src, this.paint);
        return output;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(this.circleBitmap != null) {
            Rect src = new Rect(0, 0, this.circleBitmap.getWidth(), this.circleBitmap.getHeight());
            // The destination is the full view size, so the round bitmap is stretched to the
            // view's width and height, whatever the scaleType or padding.
            Rect dest = new Rect(0, 0, this.getWidth(), this.getHeight());
            // Clears the SRC_IN mode that getCircleBitmap left on the shared paint, so this draw
            // uses the default mode.
            this.paint.reset();
            canvas.drawBitmap(this.circleBitmap, src, dest, this.paint);
        } else {
            // circleBitmap can be null here if the drawable arrived before paint existed; running
            // setImageDrawable again builds it now.
            this.setImageDrawable(this.getDrawable());
            if(this.circleBitmap != null) {
                Rect src = new Rect(0, 0, this.circleBitmap.getWidth(), this.circleBitmap.getHeight());
                Rect dest = new Rect(0, 0, this.getWidth(), this.getHeight());
                this.paint.reset();
                canvas.drawBitmap(this.circleBitmap, src, dest, this.paint);
            } else {
                // No drawable: ImageView's own drawing runs.
                super.onDraw(canvas);
            }
        }

    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Passing the newly loaded drawable through setImageDrawable builds the circle for it.
        this.setImageDrawable(this.getDrawable());
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        this.setImageDrawable(this.getDrawable());
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor can apply an XML drawable before this class's field initializers
        // run, so paint is still null then. circleBitmap is left null and onDraw builds it later.
        if(drawable != null && this.paint != null) {
            Bitmap source = getBitmapFromDrawable(drawable);
            Bitmap circle = this.getCircleBitmap(source, 14);
            // The old circle is recycled only after the new one is built, and the field is
            // replaced right after, so it does not keep pointing at a recycled bitmap.
            if(this.circleBitmap != null) {
                this.circleBitmap.recycle();
            }

            this.circleBitmap = circle;
            // Only a bitmap made by getBitmapFromDrawable is recycled; a BitmapDrawable's bitmap
            // stays usable by its drawable.
            if (!(drawable instanceof BitmapDrawable)) {
                source.recycle();
            }
        } else {
            // A null drawable, or a call before paint exists, drops the circle; onDraw then
            // rebuilds it or falls back to ImageView's drawing.
            if(this.circleBitmap != null) {
                this.circleBitmap.recycle();
            }

            this.circleBitmap = null;
        }

    }

}
