/*
 * Two-button dialog with no arguments and no state besides its binding. Confirm starts the shop
 * screen with the boolean extra showVip set to true and then closes. Cancel only closes. The
 * window gets the MyDialogAnim animations in onCreateDialog.
 */
package com.ixvora.ixvora.fragment.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.activity.ShopActivity;
import com.ixvora.ixvora.databinding.ItemDialogSubscriptionDailyHoroBinding;

/**
 * Offer of the daily horoscope, which comes with the VIP subscription. Confirm opens the shop on
 * its VIP section (the showVip extra, as the profile screen does); cancel only closes.
 */
public class SubscriptionDailyHoroDialogFragment extends DialogFragment {

    private ItemDialogSubscriptionDailyHoroBinding binding;

    /**
     * The public empty constructor is what the fragment manager calls when it recreates the dialog
     * after a configuration change or process restore.
     */
    public SubscriptionDailyHoroDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) dialog.getWindow().getAttributes().windowAnimations = R.style.MyDialogAnim;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ItemDialogSubscriptionDailyHoroBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an attached activity no intent can be built, so the tap just closes the
                // dialog.
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), ShopActivity.class);
                    intent.putExtra("showVip", true);
                    // The shop is started from this fragment, so it opens above the host activity,
                    // and the dialog is dismissed behind it.
                    startActivity(intent);
                }
                // Reached whether or not the shop was started.
                dismissAllowingStateLoss();
            }
        });
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes; nothing is reported to the host.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
