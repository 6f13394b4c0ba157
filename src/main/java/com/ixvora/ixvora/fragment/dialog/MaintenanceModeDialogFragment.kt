package com.ixvora.ixvora.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ixvora.ixvora.R
import com.ixvora.ixvora.databinding.DialogFragmentMaintenanceModeBinding

/**
 * Locks the app while the server answers with the maintenance code (resCode 6). It cannot be
 * cancelled; it goes away only when a later response carries resCode 1 (MaintenanceModeCallBack
 * asks the current BaseActivity to dismiss it) or when the user closes the app with its button.
 */
class MaintenanceModeDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(): MaintenanceModeDialogFragment = MaintenanceModeDialogFragment()
    }

    private var _binding: DialogFragmentMaintenanceModeBinding? = null
    private val binding get() = _binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MyDialog)
        // Back press and outside touches must not unlock the app.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogFragmentMaintenanceModeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            INCalertTitle.setText(R.string.maintenance_mode_title)
            INCalertDetail.setText(R.string.maintenance_mode_detail)

            // Only the close-app button is offered: the app cannot be used until maintenance ends.
            INCalertConfirm.visibility = View.GONE
            INCalertCancel.visibility = View.GONE
            INCalertOK.visibility = View.VISIBLE
            INCalertOK.setOnClickListener {
                activity?.finishAffinity()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
