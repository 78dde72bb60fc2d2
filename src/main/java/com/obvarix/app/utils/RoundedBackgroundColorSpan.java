/*
 * Replaces a text range with a rounded rectangle in the given color, with the glyphs punched out
 * of it. getSize and draw use the same padding and margin, so the drawn rectangle fits the width
 * reserved in the line.
 */
package com.obvarix.app.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RoundedBackgroundColorSpan extends ReplacementSpan {
    private Paint paint;
    private int backgroundColor;
    private int radius;
    private float padding;
    private float margin;

    public RoundedBackgroundColorSpan(int backgroundColor, int radius) {
        this.backgroundColor = backgroundColor;
        this.radius = radius;
        this.paint = new Paint();
        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);
        // Padding (4dp) and margin (2dp) are converted with the system display metrics; at density
        // 2.0 they are 8px and 4px.
        this.padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4,
                Resources.getSystem().getDisplayMetrics()
        );
        this.margin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2,
                Resources.getSystem().getDisplayMetrics()
        );
    }

    @Override
    public int getSize(@NonNull Paint paint,
                       CharSequence text,
                       int start,
                       int end,
                       @Nullable Paint.FontMetricsInt fm) {
        // Example at density 2.0 with 40px of text: 40 + 2*8 + 2*4 = 64px reserved.
        return Math.round(paint.measureText(text, start, end) + padding * 2 + margin * 2);
    }

    @Override
    public void draw(@NonNull Canvas canvas,
                     CharSequence text,
                     int start,
                     int end,
                     float x, int top, int y, int bottom,
                     @NonNull Paint paint) {
        // The rectangle spans the full line height from top to bottom and leaves one margin blank
        // on each side: with the numbers above, it runs from x+4 to x+60 of the 64px.
        RectF rect = new RectF(
                x + margin,
                top,
                x + margin + paint.measureText(text, start, end) + padding * 2,
                bottom
        );
        canvas.drawRoundRect(rect, radius, radius, this.paint);
        // DST_OUT 使文字从背景中镂空
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawText(
                text,
                start,
                end,
                x + margin + padding,
                y,
                paint
        );
    }
}
