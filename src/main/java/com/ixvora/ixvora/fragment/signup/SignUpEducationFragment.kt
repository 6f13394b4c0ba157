/*
 * Fragment in a sign-up flow that lets the user pick one education level from buttons built from
 * parameter data. Once an option is chosen, it writes that id into the profile-update object and
 * hands the object to the listener for the job step. The update object comes from the arguments on
 * first creation and from saved state afterwards. The selection state lives in formEducation and
 * listEducation.
 */
package com.ixvora.ixvora.fragment.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import com.ixvora.ixvora.R
import com.ixvora.ixvora.dao.get_register_params.GetParamData
import com.ixvora.ixvora.dao.get_user_profile.User
import com.ixvora.ixvora.databinding.FragmentSignUpEducationBinding
import com.ixvora.ixvora.manager.ButtonPlus
import com.ixvora.ixvora.manager.jsonPost.PostUpdateProfile

class SignUpEducationFragment : ChildSignUpFragment<FragmentSignUpEducationBinding>() {

    private lateinit var updateProfileDao: PostUpdateProfile
    private var paramDao: GetParamData? = null
    private var userDao: User? = null

    private var listEducation = mutableListOf<Button>()
    /**
     * Selected education id; 0 means nothing is picked, which keeps continue disabled because
     * isEducationValid requires a positive id.
     */
    private var formEducation : Int = 0

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSignUpEducationBinding =
        { layoutInflater, viewGroup, attachToParent ->
            FragmentSignUpEducationBinding.inflate(layoutInflater, viewGroup, attachToParent)
        }

    companion object {
        fun newInstance(updateProfileDao: PostUpdateProfile): SignUpEducationFragment =
            SignUpEducationFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_UPDATE_PROFILE_DAO, updateProfileDao)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the saved copy is read instead of the arguments; either source must hold
        // the object, since the !! throws if it is missing.
        updateProfileDao = if (savedInstanceState == null) {
            arguments?.getParcelable<PostUpdateProfile>(EXTRA_UPDATE_PROFILE_DAO)!!
        } else {
            savedInstanceState.getParcelable<PostUpdateProfile>(EXTRA_UPDATE_PROFILE_DAO)!!
        }
        paramDao = paramData
        userDao = userProfile
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpEducationView()

        binding?.apply {

            backButton.setOnClickListener{
                signUpListener?.gotoPreviousFragment()
            }

            // This can already be true on first display when initExistedValue matched the
            // profile's saved education.
            continueButton.isEnabled = isEducationValid()
            continueButton.setOnClickListener{
                if(isEducationValid()){
                    updateProfileDao.apply {
                        // education_id is written only here, when the user continues.
                        education_id = formEducation
                    }
                    signUpListener?.gotoSignUpJobFragment(updateProfileDao)
                }
            }
        }
    }

    private fun isEducationValid() : Boolean {
        return formEducation > 0
    }

    private fun setUpEducationView() {
        // Each button's tag holds the education id that the click handler and initExistedValue
        // compare against.
        listEducation = mutableListOf<Button>()
        paramDao?.data?.educations?.forEach {
            val inflater = LayoutInflater.from(context)
            val btn: ButtonPlus = inflater.inflate(
                R.layout.btn_register_set,
                binding?.flexEducation,
                false
            ) as ButtonPlus
            btn.text = it.title
            btn.tag = it.id
            btn.setOnClickListener(getOnClickEducation(it.id))
            binding?.flexEducation?.addView(btn)
            listEducation.add(btn)
        }

        // Runs after all buttons are in listEducation, since it searches that list.
        initExistedValue()
    }

    // Highlights the current selection, or the user's saved education if nothing is picked
    private fun initExistedValue() {
        // A positive formEducation (the user's pick) takes precedence; the profile's educationId
        // is used only when nothing is picked yet.
        listEducation.find { (it.tag as Int) == (formEducation.takeIf { it > 0 } ?: userDao?.educationId) }?.apply {
            this.setBackgroundResource(R.drawable.btn_item_pink)
            this.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
            // Storing the matched id makes a profile-derived selection count as valid before
            // onViewCreated computes the continue button's enabled state.
            formEducation = this.tag as Int
        }
    }

    private fun getOnClickEducation(buttonTag: Int): View.OnClickListener {
        return View.OnClickListener {
            listEducation.forEach {
                // Clicking the button tagged 3 paints it pink, stores 3 and resets every other
                // button to the default style, so only one selection shows at a time.
                if (it.tag is Int && buttonTag == it.tag) {
                    it.setBackgroundResource(R.drawable.btn_item_pink)
                    it.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
                    formEducation = buttonTag
                } else {
                    it.setBackgroundResource(R.drawable.btn_item)
                    it.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBtnItemNull))
                }
            }
            // The button is only ever enabled here, never disabled.
            if(isEducationValid()) binding?.continueButton?.isEnabled = true
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the update object for the restore path in onCreate.
        outState.putParcelable(EXTRA_UPDATE_PROFILE_DAO,updateProfileDao)
    }
}
