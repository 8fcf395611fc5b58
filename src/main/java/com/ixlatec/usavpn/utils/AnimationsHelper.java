/*
 * View animations built on ViewPropertyAnimator: fades that also switch visibility, and a
 * cross-fade that swaps an image at its dimmest point. Expand and collapse share the fixed
 * duration below.
 */
package com.ixlatec.usavpn.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class AnimationsHelper {
    private static final long EXPAND_DURATION = 300;

    /**
     * Shows the view and fades it in from transparent.
     */
    public void fadeVisible(View view, long duration) {
        // Alpha is zeroed before the view becomes visible, so it never shows at full opacity for a
        // frame.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(duration);
    }

    public void expandView(View view) {
        fadeVisible(view, EXPAND_DURATION);
    }

    public void collapseView(View view) {
        // Visibility becomes GONE only in the end action, so the view stays laid out while it
        // fades.
        view.animate().alpha(0f).setDuration(EXPAND_DURATION).withEndAction(() -> view.setVisibility(View.GONE));
    }

    /**
     * Fades the image to toAlpha, swaps in the drawable, and fades back; duration covers both fades.
     */
    public void changeImageViewDrawable(ImageView imageView, Drawable drawable, long duration, float toAlpha) {
        // Each half gets duration / 2, so 300 ms fades 150 ms down and 150 ms up. An odd duration
        // loses a millisecond to integer division.
        imageView.animate().alpha(toAlpha).setDuration(duration / 2).withEndAction(() -> {
            imageView.setImageDrawable(drawable);
            imageView.animate().alpha(1f).setDuration(duration / 2);
        });
    }

    public void changeImageViewResource(ImageView imageView, int resId, long duration, float toAlpha) {
        changeImageViewDrawable(imageView, imageView.getContext().getDrawable(resId), duration, toAlpha);
    }
}
