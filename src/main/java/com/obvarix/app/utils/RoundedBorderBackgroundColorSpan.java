/*
 * Replaces a text range with a bordered rounded label. An outer rounded rectangle is drawn in the
 * border color, a background rectangle inset by the border width goes over it, and the text is
 * drawn in its own color and size. getSize sets the same text size on the paint before measuring
 * that draw uses, so the reserved width and the drawn shapes agree.
 */
package com.obvarix.app.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RoundedBorderBackgroundColorSpan extends ReplacementSpan {

    private Paint paint;
    /**
     * These colors are the defaults when a constructor does not supply its own.
     */
    private int backgroundColor = Color.parseColor("#010203");
    private int textColor = Color.parseColor("#56ECE3");
    private int borderColor;
    private int radius;
    private float borderWidth;
    private float padding;
    private float margin;
    /**
     * Every constructor overwrites this value: the first sets 12dp in pixels, and the six-argument
     * one sets the value passed in.
     */
    private float textSize = 12;

    public RoundedBorderBackgroundColorSpan(int borderColor, float width, int radius) {
        this.borderColor = borderColor;
        this.borderWidth = width;
        this.radius = radius;
        this.paint = new Paint();
        paint.setAntiAlias(true);

        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

        this.padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4,
                metrics
        );
        this.margin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2,
                metrics
        );
        this.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12,
                metrics
        );
    }

    public RoundedBorderBackgroundColorSpan(
            int backgroundColor,
            int borderColor,
            float width,
            int radius
    ) {
        this(borderColor, width, radius);
        this.backgroundColor = backgroundColor;
    }

    public RoundedBorderBackgroundColorSpan(
            int textColor,
            float textSize,
            int backgroundColor,
            int borderColor,
            float width,
            int radius
    ) {
        // Chains through the other constructors, which set textSize to 12dp; the assignments after
        // this(...) then replace textColor and textSize. textSize goes straight to
        // Paint.setTextSize, so it is in pixels, not dp.
        this(backgroundColor, borderColor, width, radius);
        this.textColor = textColor;
        this.textSize = textSize;
    }

    @Override
    public int getSize(@NonNull Paint paint,
                       CharSequence text,
                       int start,
                       int end,
                       @Nullable Paint.FontMetricsInt fm) {
        // Example at density 3.0, borderWidth 1 and 30px of text: padding is 12 and margin 6, so
        // 30 + 2 + 24 + 12 = 68px.
        paint.setTextSize(textSize);
        return Math.round(
                paint.measureText(text, start,
                        end) + borderWidth * 2 + padding * 2 + margin * 2
        );
    }

    @Override
    public void draw(@NonNull Canvas canvas,
                     CharSequence text,
                     int start,
                     int end,
                     float x,
                     int top,
                     int y,
                     int bottom,
                     @NonNull Paint paint) {
        // These set the color and size on the passed text paint itself, which draw then uses for
        // the text.
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        // With the numbers above, the outer rectangle runs from x+6 to x+62, leaving 6px blank on
        // the right.
        RectF rectOut = new RectF(
                x + margin,
                top,
                x + margin + paint.measureText(text, start, end) + borderWidth * 2 + padding * 2,
                bottom
        );

        this.paint.setColor(borderColor);
        canvas.drawRoundRect(rectOut, radius, radius, this.paint);

        // Drawn over the border rect, inset by borderWidth on every side. The border
        // shows only where this rect does not cover it.
        RectF rect = new RectF(
                x + margin + borderWidth,
                top + borderWidth,
                x + margin + paint.measureText(text, start, end) + borderWidth + padding * 2,
                bottom - borderWidth
        );
        this.paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, radius, radius, this.paint);
        // In that example the text starts at x+19 (margin, border and padding), which is the inner
        // rectangle's left edge x+7 plus 12px of padding.
        canvas.drawText(
                text,
                start,
                end,
                x + borderWidth + padding + margin,
                y,
                paint
        );
    }

}
