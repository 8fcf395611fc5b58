/*
 * An image view that flips itself horizontally when its layout direction becomes right-to-left,
 * and flips back otherwise.
 */
package com.ixlatec.usavpn.ui.custom_views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that is mirrored in right-to-left layouts, such as an arrow.
 */
public class AutoMirrorImageView extends AppCompatImageView {
    public AutoMirrorImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        // A scaleX of -1 mirrors the drawing around the view's centre without changing its layout
        // bounds. Any other direction restores 1.
        setScaleX(layoutDirection == LAYOUT_DIRECTION_RTL ? -1f : 1f);
    }
}
