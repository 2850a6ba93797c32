/*
 * Draws an arrow pointing down with its tip at the bottom centre, sized to the bounds and painted
 * with the inherited paint. The outline is cached in path and rebuilt only when the width or
 * height changes.
 */
package app.widget;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import drawable.BaseDrawable;

public class ArrowDrawable extends BaseDrawable {

    public final Path path = new Path();

    public int cachedWidth = 0;

    public int cachedHeight = 0;

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect rect = getBounds();
        int width = rect.width();
        int height = rect.height();
        // The arrow outline is rebuilt only when the bounds change.
        if (cachedWidth != width || cachedHeight != height) {
            // Shaft width scales with width in integer math: width 225 gives 30, while width 100
            // gives 3000 / 225 = 13 after truncation.
            int delta = 30 * width / 225;
            path.reset();
            float hf = delta * 0.70710677f;
            float f = delta / 0.70710677f;
            // From the tip the outline runs round the left head, up the shaft, across the top and
            // down the right side; close returns to the tip.
            path.moveTo(width / 2f, height);
            path.lineTo(0, height / 2f);
            path.lineTo(hf, height / 2f - hf);
            path.lineTo(width / 2f - delta / 2f, height - f - delta / 2f);
            path.lineTo(width / 2f - delta / 2f, 0);
            path.lineTo(width / 2f + delta / 2f, 0);
            path.lineTo(width / 2f + delta / 2f, height - f - delta / 2f);
            path.lineTo(width - hf, height / 2f - hf);
            path.lineTo(width, height / 2f);
            path.close();
            cachedWidth = width;
            cachedHeight = height;
        }
        canvas.drawPath(path, paint);
    }
}
