/*
 * Builds a detail dialog, closed by a tap, from four values: a drawable resource id, a colour
 * resource id, a title and a description. The values are passed through newInstance or the
 * Builder, which only forwards its fields. They are stored in the arguments bundle, so they
 * survive recreation. onCreate copies them into fields and onViewCreated applies them. A resource
 * id of zero means "not given" and leaves the layout's own picture or title colour unchanged.
 */
package com.ixvora.ixvora.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.databinding.ItemDialogStatBinding;

/**
 * Detail of one statistic of a member (VIP only): its picture, a title in the statistic's colour
 * and the description. A tap anywhere closes it.
 */
public class StatDialogFragment extends DialogFragment {

    private static final String KEY_IMG = "key_img";
    private static final String KEY_COLOR = "key_color";
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_DESCRIPTION = "key_description";

    /**
     * Zero, which getInt also returns for a missing key, stands for no image or no colour.
     */
    private int imgRes;
    private int colorRes;
    private String title;
    private String description;

    private ItemDialogStatBinding binding;

    public static StatDialogFragment newInstance(int imgRes, int colorRes, String title, String description) {
        StatDialogFragment fragment = new StatDialogFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_IMG, imgRes);
        args.putInt(KEY_COLOR, colorRes);
        args.putString(KEY_TITLE, title);
        args.putString(KEY_DESCRIPTION, description);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
        // Arguments are null only if the fragment was made without newInstance; the fields then
        // keep 0 and null, and the texts show empty.
        Bundle args = getArguments();
        if (args != null) {
            imgRes = args.getInt(KEY_IMG);
            colorRes = args.getInt(KEY_COLOR);
            title = args.getString(KEY_TITLE);
            description = args.getString(KEY_DESCRIPTION);
        }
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
        binding = ItemDialogStatBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Example: a Builder with no setImgResource call passes 0, so this branch is skipped and
        // the layout's own image stays.
        if (imgRes != 0) {
            binding.ivImg.setImageResource(imgRes);
        }
        if (colorRes != 0) {
            // colorRes must be a colour resource id, not an already resolved colour value, because
            // ContextCompat resolves the id to the colour int here.
            binding.tvTitle.setTextColor(ContextCompat.getColor(requireContext(), colorRes));
        }
        binding.tvTitle.setText(title);
        binding.tvDescription.setText(description);
        // The handler sits on the root, so a tap on any child that has no click handler of its own
        // falls through to it and closes the dialog.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Fields start at 0 and null, which are the same values onViewCreated treats as not given, so
     * any setter can be left out.
     */
    public static class Builder {
        private int imgRes;
        private int colorRes;
        private String title;
        private String description;

        public Builder setImgResource(int imgRes) {
            this.imgRes = imgRes;
            return this;
        }

        public Builder setColorResource(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescriptionText(String description) {
            this.description = description;
            return this;
        }

        /**
         * Each call makes a new fragment, so one Builder can produce several dialogs with the same
         * content.
         */
        public StatDialogFragment build() {
            return StatDialogFragment.newInstance(imgRes, colorRes, title, description);
        }
    }
}
