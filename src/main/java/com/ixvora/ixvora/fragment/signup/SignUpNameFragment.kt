/*
 * Collects and validates the user's display name as one sign-up step, carrying a PostRegister
 * object through the flow. onCreate takes that object from the fragment arguments on first
 * creation and from saved state afterwards, and onSaveInstanceState writes it back under the same
 * key along with the checkbox flag. The continue button is enabled only while the terms checkbox
 * is ticked. Pressing it cleans and checks the name, stores it in the PostRegister and hands that
 * object to the listener for the birth date step.
 */
package com.ixvora.ixvora.fragment.signup

import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.ixvora.ixvora.R
import com.ixvora.ixvora.databinding.FragmentSignUpNameBinding
import com.ixvora.ixvora.manager.CheckStringManager
import com.ixvora.ixvora.manager.jsonPost.PostRegister

class SignUpNameFragment : ChildSignUpFragment<FragmentSignUpNameBinding>() {
    companion object {
        private const val IS_ACCEPT = "acceptTermAndPrivacy"

        /**
         * Puts the PostRegister in the arguments. onCreate force-unwraps that entry, so a fragment
         * created without it throws on first creation.
         */
        fun newInstance(registerDao: PostRegister): SignUpNameFragment {
            val fragment = SignUpNameFragment()

            val args = Bundle()
            args.putParcelable("extra-register-dao", registerDao)
            fragment.arguments = args

            return fragment
        }
    }

    private lateinit var registerDao: PostRegister
    /**
     * Mirrors the checkbox. It starts false and is restored only from saved state, so the continue
     * button stays disabled until the box is ticked.
     */
    private var acceptTermAndPrivacy = false

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSignUpNameBinding
        get() = FragmentSignUpNameBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        registerDao = if (savedInstanceState == null) {
            arguments?.getParcelable<PostRegister>("extra-register-dao")!!
        } else {
            savedInstanceState.getParcelable<PostRegister>("extra-register-dao")!!
        }
        acceptTermAndPrivacy =
            savedInstanceState?.getBoolean(IS_ACCEPT, false) ?: acceptTermAndPrivacy
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.also { binding ->
            setupOnTouchViewHideKeyboard(view, binding.nameEditText)

            if (!registerDao.displayName.isNullOrEmpty()) {
                binding.nameEditText.setText(registerDao.displayName)
            }

            binding.nameEditText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideSoftKeyboard(binding.nameEditText)
                }
                // Returning false leaves the event unconsumed, so the default editor action still
                // runs after the keyboard is hidden.
                false
            }

            binding.nameEditText.setBackPressedListener { _ -> setKeyboardOpen(false) }

            binding.checkbox.isChecked = acceptTermAndPrivacy
            binding.checkbox.setOnClickListener {
                acceptTermAndPrivacy = binding.checkbox.isChecked

                binding.continueButton.isEnabled = acceptTermAndPrivacy
            }

            binding.backButton.setOnClickListener {
                signUpListener?.gotoPreviousFragment()
            }

            binding.continueButton.isEnabled = acceptTermAndPrivacy
            binding.continueButton.setOnClickListener {
                if (isDisplayNameValid()) {
                    signUpListener?.gotoSignUpBirthDateFragment(registerDao)
                }
            }

            binding.privacyTermTextView.setLinksClickable(true)
            binding.privacyTermTextView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Runs the checks in order and stops at the first failure: it sets the matching error,
     * refocuses the field and returns false. Only a name that passes all four checks is written
     * into registerDao. It uses binding!!, so it must run only while the view exists, as it does
     * from the continue click.
     */
    private fun isDisplayNameValid(): Boolean = binding!!.run {
        // Trims both ends and collapses runs of spaces, so "  Ann   Lee " becomes "Ann Lee". The
        // cleaned text is written back to the field even when a later check rejects it.
        val displayName: String = nameEditText.text.toString().trim().replace(" +".toRegex(), " ")
        nameEditText.setText(displayName)

        if (TextUtils.isEmpty(displayName)) {
            nameEditText.error = requireContext().getString(R.string.error_display_name_empty)
            focusEdt()
            return false
        } else if (displayName.length < 3) {
            nameEditText.error = requireContext().getString(R.string.error_display_name_length)
            focusEdt()
            return false
        } else if (!CheckStringManager.getInstance().isNameValid_1(displayName)) {
            nameEditText.error = requireContext().getString(R.string.error_display_name_language)
            focusEdt()
            return false
        } else if (CheckStringManager.getInstance().isNameValid_2(displayName)) {
            nameEditText.error = requireContext().getString(R.string.error_display_name_number)
            focusEdt()
            return false
        } else {
            registerDao.displayName = displayName

            return true
        }
    }

    private fun focusEdt() {
        binding?.also { binding ->
            binding.nameEditText.requestFocus()
            binding.nameEditText.setSelection(binding.nameEditText.length())

            setKeyboardOpen(true)
        }
    }

    /**
     * Saves under the same keys that onCreate reads, which lets its non-null unwrap succeed after
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putParcelable("extra-register-dao", registerDao)
        outState.putBoolean(IS_ACCEPT, acceptTermAndPrivacy)
    }
}
