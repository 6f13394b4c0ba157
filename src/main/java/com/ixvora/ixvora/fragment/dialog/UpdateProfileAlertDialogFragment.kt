/*
 * Shows a dialog with a profile-completion percentage, an animated circular progress bar and a
 * coin amount read from the register-params singleton. The percent goes from newInstance into the
 * arguments bundle, is read back in onCreate, and is shown in onViewCreated. Confirm notifies the
 * listener and then dismisses, while skip only dismisses. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.ixvora.ixvora.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ixvora.ixvora.R
import com.ixvora.ixvora.databinding.DialogFragmentUpdateProfileAlertBinding
import com.ixvora.ixvora.manager.singleton.GetRegisterParamsManager

class UpdateProfileAlertDialogFragment : DialogFragment() {

    companion object {
        private const val EXTRA_PERCENT_COMPLETE_PROFILE = "extra-percent-complete-profile"

        /**
         * Passing the percent through arguments rather than a constructor lets the framework
         * restore it when it recreates the fragment.
         */
        fun newInstance(percent: Int): UpdateProfileAlertDialogFragment {
            val fragment = UpdateProfileAlertDialogFragment()
            val bundle = Bundle()
            bundle.putInt(EXTRA_PERCENT_COMPLETE_PROFILE, percent)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var _binding: DialogFragmentUpdateProfileAlertBinding? = null

    private val binding get() = _binding

    private var percent: Int? = null

    /**
     * Resolved on every access, preferring the parent fragment over the host activity. A failed
     * cast is swallowed and yields null, so confirm then just dismisses.
     */
    private val onDialogListener: UpdateProfileAlertListener?
        get() {
            val parentFragment = parentFragment
            var listener: UpdateProfileAlertListener? = null
            try {
                listener = (parentFragment ?: activity) as UpdateProfileAlertListener?
            } catch (ignore: ClassCastException) {
            }
            return listener
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // getInt returns 0 when the key is absent from the bundle.
            percent = getInt(EXTRA_PERCENT_COMPLETE_PROFILE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DialogFragmentUpdateProfileAlertBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val registerParamsDao = GetRegisterParamsManager.getInstance()
        // Asks the params manager for the coin type with id 70; its coinAmount fills the coin text
        // below.
        val coinSignUp = registerParamsDao.getCoinType(70)

        binding?.apply {
            // INITIAL VALUE
            percentTextview.text = "${percent}${getString(R.string.sign_percent)}"
            freeCoinTextView2.text = getString(R.string.coin_text, coinSignUp.coinAmount)

            // ANIMATE PERCENT
            circularProgressBar.setProgressWithAnimation(percent!!.toFloat())

            // SET EVENT
            confirmButton.setOnClickListener {
                onDialogListener?.onConfirmOpenRegisterDialog()
                dismiss()
            }

            skipButton.setOnClickListener {
                dismiss()
            }
        }
    }

    interface UpdateProfileAlertListener {
        fun onConfirmOpenRegisterDialog()
    }

    override fun onStart() {
        super.onStart()
        val width = ViewGroup.LayoutParams.WRAP_CONTENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Runs after super.onStart, when the dialog window exists; wrap_content sizes the window
        // to the layout, and the transparent background lets the layout's own shape show.
        dialog?.window?.setLayout(width, height)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the view binding here avoids holding views after they are destroyed, which is
        // why every access uses binding?.
        _binding = null
    }
}
