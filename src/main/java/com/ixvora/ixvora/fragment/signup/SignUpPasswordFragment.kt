/*
 * Takes the PostRegister from the arguments or the saved state and, in onViewCreated, turns the
 * reused name layout into a password field. Continue checks the length, writes the password into
 * the PostRegister and passes it to signUpListener.register. isRegistering and the disabled button
 * keep a second request from starting until one of the two callbacks resets them. The saved copy
 * drops the password, so after recreation it must be typed again.
 */
package com.ixvora.ixvora.fragment.signup

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import com.ixvora.ixvora.R
import com.ixvora.ixvora.databinding.FragmentSignUpNameBinding
import com.ixvora.ixvora.manager.jsonPost.PostRegister

/**
 * Sign-up step for the password of a phone-and-password login. It is the one-field screen of the
 * name step with a password field and without the terms box (those were accepted on the name
 * step). The password needs at least MIN_LENGTH characters; continue creates the account.
 */
class SignUpPasswordFragment : ChildSignUpFragment<FragmentSignUpNameBinding>() {

    companion object {
        private const val EXTRA_REGISTER_DAO = "extra-register-dao"
        /**
         * Example: 5 characters show the length error on the field, and 6 are accepted.
         */
        private const val MIN_LENGTH = 6

        fun newInstance(registerDao: PostRegister): SignUpPasswordFragment {
            val fragment = SignUpPasswordFragment()
            val args = Bundle()
            args.putParcelable(EXTRA_REGISTER_DAO, registerDao)
            fragment.arguments = args
            return fragment
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSignUpNameBinding
        get() = FragmentSignUpNameBinding::inflate

    private lateinit var registerDao: PostRegister
    private var isRegistering = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is preferred over the arguments; !! throws when the object is absent.
        registerDao = if (savedInstanceState == null) {
            arguments?.getParcelable(EXTRA_REGISTER_DAO)!!
        } else {
            savedInstanceState.getParcelable(EXTRA_REGISTER_DAO)!!
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.also { binding ->
            setupOnTouchViewHideKeyboard(view, binding.nameEditText)

            binding.titleTextView.setText(R.string.sign_up_password_title)
            binding.checkbox.visibility = View.GONE
            binding.privacyTermTextView.visibility = View.GONE
            // The text class with the password variation masks what is typed.
            binding.nameEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            binding.nameEditText.setHint(R.string.sign_up_password_hint)
            binding.nameEditText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideSoftKeyboard(binding.nameEditText)
                }
                // Returning false leaves the action unconsumed, so the default handling still
                // runs.
                false
            }

            binding.backButton.setOnClickListener {
                signUpListener?.gotoPreviousFragment()
            }
            // Always enabled, because the length is checked on click instead.
            binding.continueButton.isEnabled = true
            binding.continueButton.setOnClickListener {
                // Null text counts as empty and so fails the length check.
                val password = binding.nameEditText.text?.toString() ?: ""
                if (password.length < MIN_LENGTH) {
                    binding.nameEditText.error = getString(R.string.error_password_length)
                } else if (!isRegistering) {
                    hideSoftKeyboard(binding.nameEditText)
                    registerDao.password = password
                    register()
                }
            }
        }
    }

    private fun register() {
        isRegistering = true
        binding?.continueButton?.isEnabled = false
        // Both callbacks clear the flag and re-enable continue; the second one also shows a server
        // error toast.
        signUpListener?.register(registerDao, {
            isRegistering = false
            binding?.continueButton?.isEnabled = true
        }, {
            isRegistering = false
            binding?.continueButton?.isEnabled = true
            context?.let { Toast.makeText(it, R.string.alert_server_error_msg, Toast.LENGTH_SHORT).show() }
        })
    }

    /**
     * The password itself is not kept in the saved state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This clears the password on the registerDao object this fragment keeps, not only on the
        // saved copy, so continue must set it again.
        registerDao.password = null
        outState.putParcelable(EXTRA_REGISTER_DAO, registerDao)
    }
}
