/*
 * Adds nothing to the image view beyond its inflation constructor, so it serves in layouts purely
 * as its own type.
 */
package com.ixlatec.usavpn.ui.custom_views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image used as a button.
 */
public class ClickableImageView extends AppCompatImageView {
    public ClickableImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
