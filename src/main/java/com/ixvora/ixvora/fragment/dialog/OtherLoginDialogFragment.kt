/*
 * Shows a bottom sheet with email and phone login buttons and forwards each tap to an
 * OtherLoginDialogListener, looked up on every click from the parent fragment or, when there is
 * none, from the hosting activity.
 */
package com.ixvora.ixvora.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixvora.ixvora.databinding.FragmentOtherLoginBinding

class OtherLoginDialogFragment: BottomSheetDialogFragment() {
    
    private var _binding: FragmentOtherLoginBinding? = null
    private val binding get() = _binding
    
    interface OtherLoginDialogListener{
        fun onEmailLoginButtonClick()
        fun onPhoneLoginButtonClick()
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentOtherLoginBinding.inflate(inflater, container, false)
        return binding?.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            // Neither handler dismisses the sheet, and a tap does nothing when no listener is
            // found.
            it.emailLoginButton.setOnClickListener {
                getOnDialogListener()?.onEmailLoginButtonClick()
            }
            
            it.phoneLoginButton.setOnClickListener {
                getOnDialogListener()?.onPhoneLoginButtonClick()
            }
        }
    }
    
    private fun getOnDialogListener(): OtherLoginDialogListener? {
        var callback: OtherLoginDialogListener? = null
        val targetFragment = parentFragment
        try {
            // A host that does not implement the interface throws ClassCastException, caught here
            // so null is returned; with neither parent nor activity, null casts to the nullable
            // type without error.
            callback = (targetFragment ?: activity) as OtherLoginDialogListener?
        } catch (castException: ClassCastException) {
            /** The activity does not implement the listener  */
        }
        return callback
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
