/*
 * Keeps the picked shape id in formShape. onCreate seeds it from saved state, then from the
 * PostUpdateProfile, then from userProfile, and falls back to 0. setUpShapeView builds one button
 * per shape in the params and ends with selectShape. selectShape is the only place that highlights
 * a button, and it resets formShape to 0 when no button has that id. Continue writes formShape
 * into the PostUpdateProfile and hands it to gotoSignUpSkinFragment; both the object and formShape
 * go into the saved state.
 */
package com.ixvora.ixvora.fragment.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.ixvora.ixvora.R
import com.ixvora.ixvora.databinding.FragmentSignUpIncomeBinding
import com.ixvora.ixvora.manager.ButtonPlus
import com.ixvora.ixvora.manager.jsonPost.PostUpdateProfile

/**
 * Sign-up step where the user picks a body shape. It is the same one-choice screen as the income
 * step (title, a flex list of option buttons, back and continue), filled with the shapes of the
 * register params. The choice goes into the PostUpdateProfile passed on to the skin step.
 */
class SignUpShapeFragment : ChildSignUpFragment<FragmentSignUpIncomeBinding>() {

    companion object {
        private const val STATE_FORM_SHAPE = "state_form_shape"

        fun newInstance(updateProfileDao: PostUpdateProfile): SignUpShapeFragment {
            val fragment = SignUpShapeFragment()
            fragment.arguments = Bundle().also {
                it.putParcelable(EXTRA_UPDATE_PROFILE_DAO, updateProfileDao)
            }
            return fragment
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSignUpIncomeBinding
        get() = FragmentSignUpIncomeBinding::inflate

    private lateinit var updateProfileDao: PostUpdateProfile

    /**
     * 0 means nothing is picked yet.
     */
    private var formShape: Int = 0
    /**
     * Buttons currently shown, in the order of the params shapes; selectShape walks this list.
     */
    private var shapeButtonList: MutableList<ButtonPlus> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state first, so a shape already written before recreation survives.
        updateProfileDao = if (savedInstanceState == null) {
            // !! throws when neither the arguments nor the saved state hold the object.
            arguments?.getParcelable(EXTRA_UPDATE_PROFILE_DAO)!!
        } else {
            savedInstanceState.getParcelable(EXTRA_UPDATE_PROFILE_DAO)!!
        }
        // Example: with no saved state, shape_id null and userProfile.shapeId 3, formShape starts
        // at 3.
        formShape = savedInstanceState?.takeIf { it.containsKey(STATE_FORM_SHAPE) }?.getInt(STATE_FORM_SHAPE)
            ?: updateProfileDao.shape_id ?: userProfile?.shapeId ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            titleTextView.setText(R.string.text_shape)
            setUpShapeView()

            backButton.setOnClickListener {
                signUpListener?.gotoPreviousFragment()
            }
            continueButton.isEnabled = isShapeValid()
            continueButton.setOnClickListener {
                if (isShapeValid()) {
                    updateProfileDao.shape_id = formShape
                    signUpListener?.gotoSignUpSkinFragment(updateProfileDao)
                }
            }
        }
    }

    private fun setUpShapeView() {
        // A fresh list keeps buttons from an earlier build out of the selection.
        shapeButtonList = mutableListOf()
        binding?.flexSalary?.removeAllViews()
        paramData?.data?.shapes?.forEach { shape ->
            val button = (LayoutInflater.from(context)
                .inflate(R.layout.btn_register_set, binding?.flexSalary, false) as ButtonPlus).apply {
                text = shape.title
                // The tag holds the shape id that selectShape compares against.
                tag = shape.id
                setOnClickListener { selectShape(shape.id) }
            }
            binding?.flexSalary?.addView(button)
            shapeButtonList.add(button)
        }
        // Example: formShape 7 came from the profile, but no shape 7 is in the params, so nothing
        // is highlighted, formShape becomes 0 and continue stays disabled.
        selectShape(formShape)
    }

    /**
     * Highlights exactly the button of the given shape; an id no button has highlights none.
     */
    private fun selectShape(shapeId: Int) {
        var found = false
        shapeButtonList.forEach { button ->
            if (button.tag == shapeId) {
                button.setBackgroundResource(R.drawable.btn_item_pink)
                button.setTextColor(ContextCompat.getColor(button.context, R.color.colorWhite))
                found = true
            } else {
                button.setBackgroundResource(R.drawable.btn_item)
                button.setTextColor(ContextCompat.getColor(button.context, R.color.colorBtnItemNull))
            }
        }
        // A stale or unknown id becomes 0, so continue never sends a shape that has no button.
        formShape = if (found) shapeId else 0
        binding?.continueButton?.isEnabled = isShapeValid()
    }

    /**
     * Any positive id counts as picked.
     */
    private fun isShapeValid(): Boolean = formShape > 0

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(EXTRA_UPDATE_PROFILE_DAO, updateProfileDao)
        // formShape is saved on its own because shape_id on the object is written only when
        // continue is pressed.
        outState.putInt(STATE_FORM_SHAPE, formShape)
    }
}
