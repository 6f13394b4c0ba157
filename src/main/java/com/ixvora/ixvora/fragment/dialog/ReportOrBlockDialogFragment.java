package com.ixvora.ixvora.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.databinding.DialogFragmentReportOrBlockBinding;

/**
 * Choice between reporting and blocking a member. The choice goes to the host, which opens the
 * report form or the block confirmation on top; this dialog stays underneath until the host
 * dismisses it by tag or the user cancels (cancel button or a tap outside the panel).
 */
public class ReportOrBlockDialogFragment extends DialogFragment {

    private static final String KEY_MEMBER_ID = "member_id";

    private int memberId;
    private DialogFragmentReportOrBlockBinding binding;

    public interface ReportOrBlockDialogListener {
        void onReportClickListener(int memberId);

        void onBlockClickListener(int memberId);
    }

    public static ReportOrBlockDialogFragment newInstance(int memberId) {
        ReportOrBlockDialogFragment fragment = new ReportOrBlockDialogFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_MEMBER_ID, memberId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
        if (getArguments() != null) {
            memberId = getArguments().getInt(KEY_MEMBER_ID, 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogFragmentReportOrBlockBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportOrBlockDialogListener listener = getDialogListener();
                if (listener != null) listener.onReportClickListener(memberId);
            }
        });
        binding.btnBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportOrBlockDialogListener listener = getDialogListener();
                if (listener != null) listener.onBlockClickListener(memberId);
            }
        });
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        // The dim area around the panel closes the dialog; taps on the panel itself stay there.
        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        binding.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * The panel sits in a full-screen transparent window so rootLayout covers the screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * A parent fragment is preferred over the activity; null when the host does not implement
     * ReportOrBlockDialogListener.
     */
    private ReportOrBlockDialogListener getDialogListener() {
        ReportOrBlockDialogListener listener;
        Fragment parentFragment = getParentFragment();
        try {
            if (parentFragment != null) {
                listener = (ReportOrBlockDialogListener) parentFragment;
            } else {
                listener = (ReportOrBlockDialogListener) getActivity();
            }
        } catch (ClassCastException e) {
            listener = null;
        }
        return listener;
    }
}
