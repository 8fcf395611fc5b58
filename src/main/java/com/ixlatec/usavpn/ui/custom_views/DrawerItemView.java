/*
 * A drawer row view that inflates its own layout into itself and fills an icon and a title from
 * XML attributes. Click listeners set on it are forwarded to the inner row layout.
 */
package com.ixlatec.usavpn.ui.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.ixlatec.usavpn.R;
import com.ixlatec.usavpn.databinding.ViewDrawerItemBinding;

public class DrawerItemView extends FrameLayout {
    private ViewDrawerItemBinding binding;

    public DrawerItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        // Passing this with true makes the inflated layout a child of this FrameLayout.
        binding = ViewDrawerItemBinding.inflate(
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                this,
                true
        );

        TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.DrawerItemView, 0, 0);

        // Read icon and title from attributes.
        Drawable icon = typedArray.getDrawable(R.styleable.DrawerItemView_div_icon);
        // An unset attribute yields null for either value, which leaves the icon empty and the
        // title blank.
        String title = typedArray.getString(R.styleable.DrawerItemView_div_title);
        typedArray.recycle();

        // Set ui data.
        binding.imgIcon.setImageDrawable(icon);
        binding.txtTitle.setText(title);
    }

    /**
     * Forwards to linearParent so that taps on the visible row, rather than on the outer frame,
     * reach the listener.
     */
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        binding.linearParent.setOnClickListener(l);
    }
}
