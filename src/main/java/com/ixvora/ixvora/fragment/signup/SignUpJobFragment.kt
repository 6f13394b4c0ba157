/*
 * Shows the jobs from paramDao as a row of single-select buttons and stores the chosen job id in
 * the PostUpdateProfile passed along the sign-up steps. onCreate takes that profile object from
 * arguments or saved state, and snapshots the inherited paramData and userProfile. onViewCreated
 * builds the buttons through setUpJobView, which also highlights a job picked earlier. The click
 * listeners keep formJob and the button colours in step. Continue writes formJob into job_id and
 * routes Thai users to the income step and all other users to the shape step.
 */
package com.ixvora.ixvora.fragment.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.ixvora.ixvora.R
import com.ixvora.ixvora.dao.get_register_params.GetParamData
import com.ixvora.ixvora.dao.get_user_profile.User
import com.ixvora.ixvora.databinding.FragmentSignUpJobBinding
import com.ixvora.ixvora.manager.ButtonPlus
import com.ixvora.ixvora.manager.jsonPost.PostUpdateProfile
import com.ixvora.ixvora.manager.singleton.UserProfileManager

class SignUpJobFragment : ChildSignUpFragment<FragmentSignUpJobBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSignUpJobBinding
        get() = FragmentSignUpJobBinding::inflate

    private lateinit var updateProfileDao: PostUpdateProfile

    private var paramDao: GetParamData? = null
    private var userDao: User? = null
    /**
     * 0 means no job chosen; isJobValid accepts only values above 0.
     */
    private var formJob: Int = 0
    private var jobButtonList: MutableList<ButtonPlus> = mutableListOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state wins after the fragment is recreated; either path throws on !! if the
        // parcelable is absent.
        this.updateProfileDao = if (savedInstanceState == null) {
            arguments?.getParcelable(EXTRA_UPDATE_PROFILE_DAO)!!
        } else {
            savedInstanceState.getParcelable(EXTRA_UPDATE_PROFILE_DAO)!!
        }

        this.paramDao = paramData
        this.userDao = userProfile
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {

            setUpJobView()

            backButton.setOnClickListener {
                signUpListener?.gotoPreviousFragment()

            }

            continueButton.apply {
                // This runs after setUpJobView, so a job preselected by initExistedValue already
                // enables the button.
                isEnabled = isJobValid()
                setOnClickListener {
                    // Checked again because the button can be enabled while formJob is still 0.
                    if (isJobValid()) {
                        updateProfileDao.job_id = formJob
                        if (UserProfileManager.getInstance().isThaiUser()) {
                            signUpListener?.gotoSignUpIncomeFragment(updateProfileDao)
                        } else {
                            signUpListener?.gotoSignUpShapeFragment(updateProfileDao)
                        }
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the profile object is saved. formJob starts at 0 again after recreation, so
        // initExistedValue falls back to userDao.jobId.
        outState.putParcelable(EXTRA_UPDATE_PROFILE_DAO, updateProfileDao)
    }

    // region :: Job
    private fun setUpJobView() {
        // The list is rebuilt on every view creation, so it only holds buttons from the current
        // binding.
        jobButtonList = mutableListOf()
        paramDao?.data?.jobs?.forEach { job ->
            val button = LayoutInflater.from(context)
                .inflate(R.layout.btn_register_set, binding?.flexJob, false) as ButtonPlus
            button.apply {
                text = job.title
                // The job id in the tag is what initExistedValue and getOnClickJob match against.
                tag = job.id
                setOnClickListener(getOnClickJob(job.id))
            }
            binding?.flexJob?.addView(button)
            jobButtonList.add(button)
        }
        initExistedValue()
    }

    private fun initExistedValue() {
        // A job already picked in formJob wins over userDao.jobId. If nothing matches, formJob stays
        // as it was, 0 on first entry.
        jobButtonList.find { button -> button.tag as Int == (formJob.takeIf { it > 0 } ?: userDao?.jobId) }?.let { findButton ->
            findButton.apply {
                setBackgroundResource(R.drawable.btn_item_pink)
                setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                // For example, with formJob 0 and userDao.jobId 5, the button tagged 5 turns pink
                // and formJob becomes 5.
                formJob = tag as Int
            }
        }
    }


    private fun getOnClickJob(buttonTag: Int): View.OnClickListener {
        return View.OnClickListener {
            // Single select: the button whose tag matches is highlighted, and every other button
            // is reset to the unselected style.
            jobButtonList.forEach { button ->
                if ((button.tag as? Int) == buttonTag) {
                    button.apply {
                        setBackgroundResource(R.drawable.btn_item_pink)
                        setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                    }
                    formJob = button.tag as Int
                } else {
                    button.apply {
                        setBackgroundResource(R.drawable.btn_item)
                        setTextColor(ContextCompat.getColor(context, R.color.colorBtnItemNull))
                    }
                }
            }
            // This only ever enables continue; nothing here disables it again.
            if (isJobValid()) {
                binding?.continueButton?.isEnabled = true

            }
        }
    }

    private fun isJobValid(): Boolean {
        return formJob > 0
    }
    // endregion

    companion object {

        /**
         * The profile object travels in arguments under EXTRA_UPDATE_PROFILE_DAO, which onCreate
         * reads back.
         */
        fun newInstance(updateProfileDao: PostUpdateProfile): SignUpJobFragment {
            val fragment = SignUpJobFragment()
            fragment.arguments = Bundle().also {
                it.putParcelable(EXTRA_UPDATE_PROFILE_DAO, updateProfileDao)
            }
            return fragment
        }
    }

}
