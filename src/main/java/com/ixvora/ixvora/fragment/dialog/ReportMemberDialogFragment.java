/*
 * Presents a bottom sheet where the user picks one of seven report reasons for a member, may type
 * extra text, and submits both to the host activity. The member id comes from the arguments, and
 * the reason rows are inflated in code into a container. A row click updates the selection and
 * sets every row's font to bold or regular. Row clicks and text changes both call
 * checkEnableSubmitButton, which gates the submit button on the selected reason and, for the
 * seventh reason, on the typed text. Submit and the close icon both dismiss while allowing state
 * loss.
 */
package com.ixvora.ixvora.fragment.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.databinding.DialogFragmentReportMemberBinding;
import com.ixvora.ixvora.databinding.ViewholderReportReasonBinding;

import java.util.Arrays;
import java.util.List;

public class ReportMemberDialogFragment extends BottomSheetDialogFragment {

    private static final String KEY_MEMBER_ID = "member_id";

    /**
     * View binding set in onCreateView; the text watcher checks it for null before use.
     */
    DialogFragmentReportMemberBinding binding;
    int memberId;
    /**
     * Text of the chosen reason, or null when no row is selected; it is compared with the seventh
     * reason string to decide whether extra text is required.
     */
    String selectedReportReason;

    /**
     * Latest text from the extra-reason field; null until the field is first edited, and kept when
     * a different reason is picked.
     */
    String userReportReason;

    public interface ReportMemberDialogListener {
        void onSubmitReportClickListener(int memberId, @Nullable String reportReason, @Nullable String extraReason);
    }

    public static ReportMemberDialogFragment newInstance(int memberId) {
        ReportMemberDialogFragment fragment = new ReportMemberDialogFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_MEMBER_ID, memberId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments memberId stays 0. Selection and typed text are not saved here, so only
        // memberId survives recreation, through the arguments.
        if (getArguments() != null) {
            this.memberId = getArguments().getInt(KEY_MEMBER_ID, 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = DialogFragmentReportMemberBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener is never removed, so on every layout pass it expands the sheet fully and
        // sets peek height to 0, leaving no partly visible collapsed position.
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
                        FrameLayout bottomSheet =
                                dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        behavior.setPeekHeight(0);
                    }
                }
        );

        if (binding != null) {

            binding.ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissAllowingStateLoss();
                }
            });

            binding.btnSubmitReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the member id, the selected reason and the typed extra text, either of
                    // which may be null, then closes.
                    getDialogListener().onSubmitReportClickListener(memberId, selectedReportReason, userReportReason);
                    dismissAllowingStateLoss();
                }
            });

            // Order matters: the seventh entry is the reason that needs extra text in
            // checkEnableSubmitButton.
            List<String> reportReasons = Arrays.asList(getString(R.string.block_reason_1),
                    getString(R.string.block_reason_2),
                    getString(R.string.block_reason_3),
                    getString(R.string.block_reason_4),
                    getString(R.string.block_reason_5),
                    getString(R.string.block_reason_6),
                    getString(R.string.block_reason_7));


            for (int i = 0; i < reportReasons.size(); i++) {
                // The captured index ties each row's listener to its position; rows are added in
                // list order, so child i of the container is reason i.
                final int index = i;
                ViewholderReportReasonBinding viewholderBinding = ViewholderReportReasonBinding.inflate(LayoutInflater.from(requireContext()), binding.layoutReportReason, false);
                viewholderBinding.tvReportReason.setText(reportReasons.get(index));

                viewholderBinding.layoutReportReason.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Set provisionally, then overwritten in the loop once the clicked row's
                        // new state is known.
                        selectedReportReason = reportReasons.get(index);

                        for (int i = 0; i < binding.layoutReportReason.getChildCount(); i++) {

                            View view = binding.layoutReportReason.getChildAt(i);
                            TextView tvReason = view.findViewById(R.id.tvReportReason);
                            ImageView imgCheckbox = view.findViewById(R.id.ivCheckboxReportReason);

                            // Clicking the selected row toggles it off and clears the selection,
                            // while clicking another row selects it and clears all others. For
                            // example, row 2 then row 2 leaves nothing selected; row 2 then row 5
                            // leaves only row 5.
                            if (i == index) {
                                tvReason.setSelected(!tvReason.isSelected());
                                imgCheckbox.setSelected(!imgCheckbox.isSelected());
                                selectedReportReason = tvReason.isSelected() ? reportReasons.get(index) : null;
                            } else {
                                tvReason.setSelected(false);
                                imgCheckbox.setSelected(false);
                            }

                            // Every row's font is reloaded from assets on each click: bold for the
                            // selected row, regular for the rest.
                            if (tvReason.isSelected()) {
                                Typeface typeface = Typeface.createFromAsset(requireContext().getAssets(), "fonts/"+ requireContext().getString(R.string.font_bold));
                                tvReason.setTypeface(typeface);
                            } else {
                                Typeface typeface = Typeface.createFromAsset(requireContext().getAssets(), "fonts/"+ requireContext().getString(R.string.font_text));
                                tvReason.setTypeface(typeface);
                            }
                        }

                        checkEnableSubmitButton();
                    }
                });

                binding.layoutReportReason.addView(viewholderBinding.getRoot());
            }

            binding.etExtraReportReason.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Guards against the binding being gone when a text change arrives.
                    if (binding != null) {
                        Editable editable = binding.etExtraReportReason.getText();
                        if (editable != null) userReportReason = editable.toString();
                    }

                    checkEnableSubmitButton();
                }
            });
        }
    }

    /**
     * No reason keeps submit disabled, and any reason but the seventh enables it. The seventh
     * needs extra text with at least one non-whitespace character, so "  " keeps submit disabled.
     */
    private void checkEnableSubmitButton() {
        if (selectedReportReason != null) {
            if (!selectedReportReason.equals(getString(R.string.block_reason_7))) {
                binding.btnSubmitReport.setEnabled(true);
            } else {
                binding.btnSubmitReport.setEnabled((userReportReason != null) && (!userReportReason.isBlank()));
            }
        } else {
            binding.btnSubmitReport.setEnabled(false);
        }
    }

    /**
     * Only the activity is consulted, not a parent fragment; an activity without the interface
     * yields null.
     */
    private ReportMemberDialogListener getDialogListener() {
        try {
            return (ReportMemberDialogListener) getActivity();
        } catch (ClassCastException e) {
            return null;
        }
    }

}
