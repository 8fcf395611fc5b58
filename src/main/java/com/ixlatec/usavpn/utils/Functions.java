/*
 * Converts scale-independent pixels to pixels through the context's display metrics, so the user's
 * font scale applies.
 */
package com.ixlatec.usavpn.utils;

import android.content.Context;
import android.util.TypedValue;

public class Functions {
    public static float spToPx(float sp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
