/*
 * An abstract yes/no dialog. The constructor fills an icon and a two-part question, and colors the
 * second part and the positive button by connection state. Both button clicks go to abstract
 * handlers that each subclass implements. The dialog passes itself to those handlers so they can
 * dismiss it.
 */
package com.ixlatec.usavpn.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixlatec.usavpn.R;
import com.ixlatec.usavpn.databinding.DialogQuestionBinding;

public abstract class QuestionDialog extends Dialog {

    private final DialogQuestionBinding binding;

    protected QuestionDialog(@NonNull Context context, int imageResource, String questionStart, String questionEnd,
    boolean connected) {
        super(context);

        binding = DialogQuestionBinding.inflate(LayoutInflater.from(context), null, false);
        setContentView(binding.getRoot());

        // The listeners capture only this and call the abstract methods at click time, so wiring
        // them before the views are filled is harmless.
        listeners();

        binding.imgIcon.setImageResource(imageResource);
        binding.txtQuestionStart.setText(questionStart);
        binding.txtQuestionEnd.setText(questionEnd);
        // When connected, the connected title color goes to the question text, button text and
        // stroke, with the main button background. Otherwise the not-connected color is used with
        // the orange background. All four properties are set in both branches.
        if (connected) {
            binding.txtQuestionEnd.setTextColor(ContextCompat.getColor(context, R.color.color_connected_title));
            binding.btnPositive.setTextColor(ContextCompat.getColor(context, R.color.color_connected_title));
            binding.btnPositive.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_btn_main_back));
            binding.btnPositive.setStrokeColor(ContextCompat.getColorStateList(context,R.color.color_connected_title));
        } else {
            binding.txtQuestionEnd.setTextColor(ContextCompat.getColor(context, R.color.color_not_connected_title));
            binding.btnPositive.setTextColor(ContextCompat.getColor(context, R.color.color_not_connected_title));
            binding.btnPositive.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_btn_orange_back));
            binding.btnPositive.setStrokeColor(ContextCompat.getColorStateList(context,R.color.color_not_connected_title));
        }
    }

    private void listeners() {

        binding.btnPositive.setOnClickListener(view -> onPositiveButtonClick(this));

        binding.btnNegative.setOnClickListener(view -> onNegativeButtonClick(this));
    }

    /**
     * Runs on a positive tap. Nothing here dismisses the dialog, so the implementation decides
     * whether it closes.
     */
    public abstract void onPositiveButtonClick(Dialog dialog);

    public abstract void onNegativeButtonClick(Dialog dialog);

}
