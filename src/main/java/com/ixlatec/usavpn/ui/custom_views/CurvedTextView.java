package com.ixlatec.usavpn.ui.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixlatec.usavpn.R;
import com.ixlatec.usavpn.utils.Functions;

/**
 * Draws mText along an upward-bowing quadratic curve instead of a straight baseline.
 */
public class CurvedTextView extends View {
    private String mText;
    private Paint textPaint;
    private Path path;

    public CurvedTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.CurvedTextView, 0, 0);

        // The text is null when the attribute is not set in XML.
        mText = typedArray.getString(R.styleable.CurvedTextView_ctv_text);
        typedArray.recycle();
        textPaint = new Paint();
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_text));
        textPaint.setTextSize(Functions.spToPx(13f, getContext()));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);

        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Curve from a quarter to three quarters of the width
        int width = getWidth();
        int height = getHeight();
        int startX = width / 4;
        int endX = width * 3 / 4;
        // With height 200, controlY is 160: the ends sit at y 160 and the control point at y 60,
        // so the text's middle peaks at y 110. The offsets are raw pixels.
        int controlY = height/2 + 60; // Adjust this value to change the curvature

        // The path is reused on every draw, so it must be cleared first.
        path.reset();
        path.moveTo(startX, controlY); // Starting point
        path.quadTo(width/2f, controlY - 100, endX, controlY); // Curve control point

        // Because the paint aligns CENTER, the text is centred on the curve's length. Until a text
        // is given there is nothing to draw.
        if (mText != null)
            canvas.drawTextOnPath(mText, path, 0, 0, textPaint);
    }

    public void setText(String text) {
        mText = text;
        invalidate();
    }
}
