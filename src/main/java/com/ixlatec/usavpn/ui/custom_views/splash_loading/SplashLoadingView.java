/*
 * Shows one step of a splash loading sequence as an icon in a circle, switching its look among
 * normal, selected and completed states. init inflates the layout, reads the default icon and the
 * starting state from XML, and applies that state through setState. setState is also the public
 * way to move the step along. Each state sets the shadow visibility, swaps the icon through
 * AnimationsHelper, sets the circle background, and shows or hides the progress indicator.
 */
package com.ixlatec.usavpn.ui.custom_views.splash_loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.ixlatec.usavpn.R;
import com.ixlatec.usavpn.databinding.ViewSplashLoadingBinding;
import com.ixlatec.usavpn.utils.AnimationsHelper;

public class SplashLoadingView extends FrameLayout {
    private final AnimationsHelper animationsHelper = new AnimationsHelper();

    /**
     * These two values are passed with every icon change, so all states animate alike.
     */
    public static final float CHANGE_ICON_ANIMATION_TO_ALPHA = 0.3f;
    public static final long CHANGE_ICON_ANIMATION_DURATION = 300;

    /**
     * Starts as null, so the first setState call from init always applies its state.
     */
    private SplashLoadingState mState;
    private ViewSplashLoadingBinding binding;
    private Drawable defaultIcon;

    public SplashLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        binding = ViewSplashLoadingBinding.inflate(
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                this,
                true
        );

        TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.SplashLoadingView, 0, 0);

        // Get values from attrs
        defaultIcon = typedArray.getDrawable(R.styleable.SplashLoadingView_slv_default_icon);
        // The attribute is used as an index into the enum order, so 0 or an unset attribute gives
        // NORMAL, 1 gives SELECTED and 2 gives COMPLETED. Any other value falls outside the array
        // and throws.
        SplashLoadingState state = SplashLoadingState.values()[typedArray.getInt(R.styleable.SplashLoadingView_slv_state, 0)];
        typedArray.recycle();

        // Set default values.
        binding.slvImgIcon.setImageDrawable(defaultIcon);

        // Set default state to this view.
        setState(state);
    }

    public void setState(SplashLoadingState state) {
        // Prevents executing the code when the value doesn't changed.
        if(mState == state)
            return;

        // Remember the current state.
        mState = state;

        switch (mState) {
            // NORMAL and SELECTED both animate back to the default icon, so leaving COMPLETED
            // restores it. The two states differ only in shadow, circle background and progress
            // visibility.
            case NORMAL -> {
                binding.slvImgShadow.setVisibility(INVISIBLE);

                animationsHelper.changeImageViewDrawable(
                        binding.slvImgIcon,
                        defaultIcon,
                        CHANGE_ICON_ANIMATION_DURATION,
                        CHANGE_ICON_ANIMATION_TO_ALPHA
                );

                binding.slvImgIcon.setBackgroundResource(R.drawable.ic_splash_circle_normal);
                binding.slvProgress.setVisibility(GONE);
            }

            case SELECTED -> {
                binding.slvImgShadow.setVisibility(VISIBLE);

                animationsHelper.changeImageViewDrawable(
                        binding.slvImgIcon,
                        defaultIcon,
                        CHANGE_ICON_ANIMATION_DURATION,
                        CHANGE_ICON_ANIMATION_TO_ALPHA
                );

                binding.slvImgIcon.setBackgroundResource(R.drawable.ic_splash_circle_selected);
                binding.slvProgress.setVisibility(VISIBLE);
            }

            case COMPLETED -> {
                binding.slvImgShadow.setVisibility(INVISIBLE);

                // Only COMPLETED replaces the icon, and it uses a fixed resource instead of
                // defaultIcon.
                animationsHelper.changeImageViewResource(
                        binding.slvImgIcon,
                        R.drawable.ic_splash_completed,
                        CHANGE_ICON_ANIMATION_DURATION,
                        CHANGE_ICON_ANIMATION_TO_ALPHA
                );

                binding.slvImgIcon.setBackgroundResource(R.drawable.ic_splash_circle_completed);
                binding.slvProgress.setVisibility(GONE);
            }
        }
    }
}
