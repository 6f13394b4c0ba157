/*
 * Lets the user pick a monthly income during sign-up and passes the choice on in a parcelable
 * profile update object. That object comes from the fragment arguments, or from saved state after
 * recreation, and is saved again in onSaveInstanceState. When the view is created, one button per
 * salary option from the register params is inflated into the flex container. Tapping a button
 * restyles all of them, stores the tapped id in formSalary and in the update object, and enables
 * Continue. Continue writes the id once more and hands the object to the listener for the next
 * step.
 */
package com.ixvora.ixvora.fragment.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.ixvora.ixvora.R
import com.ixvora.ixvora.dao.get_register_params.GetParamData
import com.ixvora.ixvora.dao.get_user_profile.User
import com.ixvora.ixvora.databinding.FragmentSignUpIncomeBinding
import com.ixvora.ixvora.manager.ButtonPlus
import com.ixvora.ixvora.manager.jsonPost.PostUpdateProfile

const val EXTRA_UPDATE_PROFILE_DAO = "extra-update-profile-dao"

class SignUpIncomeFragment: ChildSignUpFragment<FragmentSignUpIncomeBinding>() {

    /**
     * Selected salary id, where 0 means nothing is chosen yet; isSalaryValid treats only positive
     * values as a choice.
     */
    private var formSalary = 0
    private var paramDao: GetParamData? = null
    private lateinit var updateProfileDao: PostUpdateProfile
    private var userDao: User? = null
    private var salaryButtonList = mutableListOf<ButtonPlus>()

    companion object {
        fun newInstance(updateProfileDao: PostUpdateProfile): SignUpIncomeFragment {
            val fragment = SignUpIncomeFragment()
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_UPDATE_PROFILE_DAO, updateProfileDao)
            fragment.arguments =bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation the object comes from the arguments set by newInstance, after
        // recreation from onSaveInstanceState; if it is absent in either place, !! throws.
        this.updateProfileDao = if (savedInstanceState == null) {
            arguments?.getParcelable(EXTRA_UPDATE_PROFILE_DAO)!!
        } else {
            savedInstanceState.getParcelable(EXTRA_UPDATE_PROFILE_DAO)!!
        }
        // Copied from the parent once here, before onViewCreated builds the buttons from paramDao
        // and preselects from userDao.
        this.paramDao = paramData
        this.userDao = userProfile
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSignUpIncomeBinding =
        FragmentSignUpIncomeBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpSalaryView()
        binding?.run {
            backButton.setOnClickListener {
                signUpListener?.gotoPreviousFragment()
            }
            continueButton.run {
                // setUpSalaryView runs first and may have set formSalary from a stored value, so
                // Continue can start enabled.
                isEnabled = (isSalaryValid())
                setOnClickListener {
                    if(isSalaryValid()) {
                        updateProfileDao.salary_id = formSalary
                        signUpListener?.gotoSignUpShapeFragment(updateProfileDao)
                    } else {
                        Toast.makeText(context, R.string.error_monthly_income_empty, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

    }

    private fun setUpSalaryView() {
        // Starts a fresh list for this view, so the click handler only restyles buttons that are
        // currently on screen.
        salaryButtonList = mutableListOf()
        paramDao?.data?.salaries?.forEach { dao ->
            val button = (LayoutInflater.from(context).inflate(R.layout.btn_register_set, binding?.flexSalary, false) as ButtonPlus).apply {
                text = dao.title
                // The tag holds the salary id, and both the selection match and formSalary read it
                // back as an Int.
                tag = dao.id
                setOnClickListener(getOnClickSalary(dao.id))
            }
            binding?.flexSalary?.addView(button)
            salaryButtonList.add(button)
        }
        // Has to run after the loop, because it searches the filled button list.
        initExistedValue()
    }

    // Highlights the button matching the current selection, falling back to the user's stored salary.
    private fun initExistedValue() {
        val existedButton = salaryButtonList.find {
            // A chosen formSalary takes precedence, so userDao's salaryId is the fallback only
            // when nothing has been chosen yet.
            it.tag as Int == (formSalary.takeIf { salary -> salary > 0 } ?: userDao?.salaryId)
        }
        existedButton?.run {
            setBackgroundResource(R.drawable.btn_item_pink)
            setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            // For example, with no choice yet and a stored salaryId of 3, the button tagged 3
            // turns pink and formSalary becomes 3, which enables Continue.
            formSalary = tag as Int
        }
    }

    private fun getOnClickSalary(buttonTag: Int): View.OnClickListener {
        return View.OnClickListener {
            // Every click walks all the buttons, so the tapped one turns pink and every other one
            // goes back to the default style.
            val iterator = salaryButtonList.iterator()
            while (iterator.hasNext()) {
                val buttonPlus = iterator.next()
                val selected = buttonPlus.tag == buttonTag
                if(selected) {
                    buttonPlus.setBackgroundResource(R.drawable.btn_item_pink)
                    buttonPlus.setTextColor(ContextCompat.getColor(buttonPlus.context, R.color.colorWhite))
                    formSalary = buttonPlus.tag as Int
                    updateProfileDao.salary_id = formSalary
                } else {
                    buttonPlus.setBackgroundResource(R.drawable.btn_item)
                    buttonPlus.setTextColor(ContextCompat.getColor(buttonPlus.context, R.color.colorBtnItemNull))
                }
            }
            // This only ever enables Continue; nothing here disables it again.
            if(isSalaryValid()) binding?.continueButton?.isEnabled = true
        }
    }

    private fun isSalaryValid(): Boolean {
        return formSalary > 0
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the object together with its salary_id so that onCreate can read it back after
        // recreation.
        outState.putParcelable(EXTRA_UPDATE_PROFILE_DAO, updateProfileDao)
    }

}
