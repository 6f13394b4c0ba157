/*
 * Collects a gender choice and an LGBT yes/no answer during sign-up, then writes both into the
 * PostRegister object passed along the sign-up flow. The PostRegister arrives through the
 * arguments that newInstance builds, or from saved state after the fragment is recreated, always
 * under the key "extra-register-dao". Each click handler changes genderId or isLgbt, redraws the
 * matching views and then re-checks whether continue may be pressed. Pressing continue copies both
 * fields into the PostRegister and hands it to the sign-up listener for the location step.
 */
package com.ixvora.ixvora.fragment.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.ixvora.ixvora.R
import com.ixvora.ixvora.databinding.FragmentSignUpGenderBinding
import com.ixvora.ixvora.manager.jsonPost.PostRegister
import com.ixvora.ixvora.util.ToolUtils

class SignUpGenderFragment : ChildSignUpFragment<FragmentSignUpGenderBinding>() {

    /**
     * Set in onCreate, before any view callback below reads it.
     */
    private lateinit var registerDao: PostRegister
    /**
     * Nullable, but the init block sets it to false, so "not LGBT" is preselected and the continue
     * button at first waits only on a gender choice.
     */
    private var isLgbt: Boolean? = null

    // 0 = not selected, 1 = male, 2 = female
    private var genderId: Int = 0

    /**
     * Supplies the binding factory that the base class uses to inflate this screen.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSignUpGenderBinding
        get() = FragmentSignUpGenderBinding::inflate


    init {
        isLgbt = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A fresh start reads the arguments, and a recreation reads the saved bundle. The !!
        // throws if that entry is absent, for example when the fragment was built without
        // newInstance.
        registerDao = if (savedInstanceState == null) {
            arguments?.getParcelable<PostRegister>("extra-register-dao")!!
        } else {
            savedInstanceState.getParcelable<PostRegister>("extra-register-dao")!!
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { binding ->
            if (ToolUtils.isSmallScreen(requireActivity())) {
                val verticalPadding = requireContext().resources.getDimensionPixelSize(R.dimen.margin_padding_small)
                val horizontalPadding = requireContext().resources.getDimensionPixelSize(R.dimen.margin_padding_normal)
                binding.maleButton.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                binding.femaleButton.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            }

            // Draws the starting state: with genderId 0 and isLgbt false, this shows the
            // unselected image, two unchecked gender marks and the "not LGBT" button highlighted.
            setGenderView()
            setLgbtView()
            updateContinueButton()

            binding.maleButton.setOnClickListener {
                setGenderId(1)
                updateContinueButton()
            }

            binding.femaleButton.setOnClickListener {
                setGenderId(2)
                updateContinueButton()
            }

            binding.isLgbtButton.setOnClickListener {
                isLgbt = true
                setLgbtView()
                updateContinueButton()
            }

            binding.notLgbtButton.setOnClickListener {
                isLgbt = false
                setLgbtView()
                updateContinueButton()
            }

            binding.backButton.setOnClickListener {
                signUpListener?.gotoPreviousFragment()
            }

            binding.continueButton.setOnClickListener {
                // Stored as an integer: true becomes 1 and false becomes 0.
                registerDao.isLgbt = if (isLgbt!!) 1 else 0
                registerDao.genderId = genderId

                // If no listener is attached, the safe call does nothing and the screen stays put.
                signUpListener?.gotoSignUpLocationFragment(registerDao)
            }
        }
    }

    private fun updateContinueButton() {
        binding?.continueButton?.apply {
            // Example: at first genderId is 0, so the button is disabled; after tapping male,
            // genderId is 1 and isLgbt is false, so it becomes enabled.
            isEnabled = isLgbt != null && genderId != 0
        }
    }

    /**
     * Redraws only the gender views; callers must update the continue button themselves.
     */
    private fun setGenderId(genderId: Int) {
        this.genderId = genderId

        setGenderView()
    }

    private fun setGenderView() {
        binding?.apply {
            // A genderId outside 0, 1 and 2 matches no branch, so the views keep whatever they
            // showed before.
            when (genderId) {
                1 -> {
                    imageView.setImageResource(R.drawable.ic_register_gender_male)
                    maleCheckImageView.setImageResource(R.drawable.ic_check_on)
                    femaleCheckImageView.setImageResource(R.drawable.ic_check_off)
                }
                2 -> {
                    imageView.setImageResource(R.drawable.ic_register_gender_female)
                    femaleCheckImageView.setImageResource(R.drawable.ic_check_on)
                    maleCheckImageView.setImageResource(R.drawable.ic_check_off)
                }
                0 -> {
                    imageView.setImageResource(R.drawable.ic_register_gender_unselected)
                    maleCheckImageView.setImageResource(R.drawable.ic_check_off)
                    femaleCheckImageView.setImageResource(R.drawable.ic_check_off)
                }
            }
        }
    }

    private fun setLgbtView() {
        binding?.apply {
            // The chosen answer gets pink text, a pink icon and the pink rounded background, while
            // the other gets grey text, a grey icon and no background; with null, both are pink
            // and neither has a background.
            when (isLgbt) {
                null -> {
                    isLgbtButton.apply {
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.textPink))
                        setCompoundDrawablesRelativeWithIntrinsicBounds(VectorDrawableCompat.create(resources, R.drawable.ic_check_ok_pink, null), null, null, null)
                        background = null
                    }
                    notLgbtButton.apply {
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.textPink))
                        setCompoundDrawablesRelativeWithIntrinsicBounds(VectorDrawableCompat.create(resources, R.drawable.ic_cross_pink, null), null, null, null)
                        background = null
                    }
                }
                true -> {
                    isLgbtButton.apply {
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.textPink))
                        setCompoundDrawablesRelativeWithIntrinsicBounds(VectorDrawableCompat.create(resources, R.drawable.ic_check_ok_pink, null), null, null, null)
                        setBackgroundResource(R.drawable.bg_rounded_dialog_pink_30dp)
                    }
                    notLgbtButton.apply {
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.textGreyRegister))
                        setCompoundDrawablesRelativeWithIntrinsicBounds(VectorDrawableCompat.create(resources, R.drawable.ic_cross_grey, null), null, null, null)
                        background = null
                    }
                }
                else -> {
                    isLgbtButton.apply {
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.textGreyRegister))
                        setCompoundDrawablesRelativeWithIntrinsicBounds(VectorDrawableCompat.create(resources, R.drawable.ic_check_ok_grey, null), null, null, null)
                        background = null
                    }
                    notLgbtButton.apply {
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.textPink))
                        setCompoundDrawablesRelativeWithIntrinsicBounds(VectorDrawableCompat.create(resources, R.drawable.ic_cross_pink, null), null, null, null)
                        setBackgroundResource(R.drawable.bg_rounded_dialog_pink_30dp)
                    }

                }
            }
        }
    }

    /**
     * Only the PostRegister is saved, so after recreation genderId and isLgbt start again from 0
     * and false.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("extra-register-dao", registerDao)
    }

    companion object {
        /**
         * Puts the PostRegister into the arguments under the key that onCreate reads on a fresh
         * start.
         */
        fun newInstance(registerDao: PostRegister): SignUpGenderFragment {
            val fragment = SignUpGenderFragment()
            val args = Bundle()
            args.putParcelable("extra-register-dao", registerDao)
            fragment.arguments = args
            return fragment
        }
    }
}
