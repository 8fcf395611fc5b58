/*
 * Only passes the inflation constructor through to LinearLayout, so it differs from it by type
 * alone.
 */
package com.ixlatec.usavpn.ui.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * A row used as a button.
 */
public class ClickableLinearLayout extends LinearLayout {
    public ClickableLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
