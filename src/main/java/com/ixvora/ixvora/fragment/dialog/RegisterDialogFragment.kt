package com.ixvora.ixvora.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.ixvora.ixvora.R
import com.ixvora.ixvora.dao.GetDataItem
import com.ixvora.ixvora.dao.get_user_profile.User
import com.ixvora.ixvora.databinding.ItemDialogSignupBinding
import com.ixvora.ixvora.fragment.signup.SignUpEducationFragment
import com.ixvora.ixvora.fragment.signup.SignUpIncomeFragment
import com.ixvora.ixvora.fragment.signup.SignUpJobFragment
import com.ixvora.ixvora.fragment.signup.SignUpListener
import com.ixvora.ixvora.fragment.signup.SignUpShapeFragment
import com.ixvora.ixvora.fragment.signup.SignUpSkinFragment
import com.ixvora.ixvora.fragment.signup.SignUpUploadImageFragment
import com.ixvora.ixvora.manager.HttpManager
import com.ixvora.ixvora.manager.MyCallBack
import com.ixvora.ixvora.manager.jsonPost.PostRegister
import com.ixvora.ixvora.manager.jsonPost.PostUpdateProfile
import com.ixvora.ixvora.manager.singleton.AutoLogin
import com.ixvora.ixvora.manager.singleton.UserProfileManager

/**
 * Completes the profile of a registered member from the complete-profile banner: the sign-up steps
 * education, job, income (Thai members), body shape and skin run inside this dialog as child
 * fragments, each filling the PostUpdateProfile it passes on; the skin step sends the profile
 * update, after which the host reloads its profile screen, and the photo step closes the dialog.
 * The steps of a first registration (gender, birth date, location, password, register) belong to
 * the sign-up screen and are handed to the activity when it runs that flow.
 */
class RegisterDialogFragment : DialogFragment(), SignUpListener, SignUpUploadImageFragment.SignUpUploadImageListener {

    companion object {
        private const val KEY_UPDATE_PROFILE = "key-update-profile"

        fun newInstance(updateProfileDao: PostUpdateProfile): RegisterDialogFragment {
            val fragment = RegisterDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_UPDATE_PROFILE, updateProfileDao)
            fragment.arguments = bundle
            return fragment
        }
    }

    interface RegisterDialogListener {
        fun onDialogUpdateProfileSuccess()
    }

    private var _binding: ItemDialogSignupBinding? = null
    private val binding get() = _binding

    private lateinit var updateProfileDao: PostUpdateProfile

    private val dialogListener: RegisterDialogListener?
        get() {
            val parentFragment = parentFragment
            var listener: RegisterDialogListener? = null
            try {
                listener = (parentFragment ?: activity) as RegisterDialogListener?
            } catch (ignore: ClassCastException) {
            }
            return listener
        }

    /**
     * The activity takes the first-registration steps only when it runs that flow itself.
     */
    private val activitySignUpListener: SignUpListener?
        get() = activity as? SignUpListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MyDialog)
        updateProfileDao = requireArguments().getParcelable(KEY_UPDATE_PROFILE)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ItemDialogSignupBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child fragment manager restores the steps after recreation.
        if (childFragmentManager.findFragmentById(R.id.signUpContainer) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.signUpContainer, SignUpEducationFragment.newInstance(updateProfileDao))
                .commitAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun showStep(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter, R.anim.stay, R.anim.stay, R.anim.right_to_left)
            .replace(R.id.signUpContainer, fragment)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /**
     * The photo step is the last one; the host reloads once more from the server's profile, whose
     * completion now counts the new photos.
     */
    override fun onSignUpFinished() {
        val listener = dialogListener
        AutoLogin.getInstance().getUserProfile({ listener?.onDialogUpdateProfileSuccess() }, null)
        dismissAllowingStateLoss()
    }

    // region SignUpListener: steps of a first registration
    override fun gotoSignUpGenderFragment(registerDao: PostRegister) {
        activitySignUpListener?.gotoSignUpGenderFragment(registerDao)
    }

    override fun gotoSignUpBirthDateFragment(registerDao: PostRegister) {
        activitySignUpListener?.gotoSignUpBirthDateFragment(registerDao)
    }

    override fun gotoSignUpLocationFragment(registerDao: PostRegister) {
        activitySignUpListener?.gotoSignUpLocationFragment(registerDao)
    }

    override fun gotoSignUpPasswordFragment(registerDao: PostRegister) {
        activitySignUpListener?.gotoSignUpPasswordFragment(registerDao)
    }

    override fun register(registerDao: PostRegister, onSuccess: () -> Unit, onFailed: () -> Unit) {
        val listener = activitySignUpListener
        if (listener != null) {
            listener.register(registerDao, onSuccess, onFailed)
        } else {
            onFailed()
        }
    }
    // endregion

    // region SignUpListener: steps after registration
    /**
     * Back goes to the previous step; on the first step it closes the dialog.
     */
    override fun gotoPreviousFragment() {
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
        } else {
            dismissAllowingStateLoss()
        }
    }

    override fun gotoSignUpJobFragment(updateProfileDao: PostUpdateProfile) {
        this.updateProfileDao = updateProfileDao
        showStep(SignUpJobFragment.newInstance(updateProfileDao))
    }

    override fun gotoSignUpIncomeFragment(updateProfileDao: PostUpdateProfile) {
        this.updateProfileDao = updateProfileDao
        showStep(SignUpIncomeFragment.newInstance(updateProfileDao))
    }

    override fun gotoSignUpShapeFragment(updateProfileDao: PostUpdateProfile) {
        this.updateProfileDao = updateProfileDao
        showStep(SignUpShapeFragment.newInstance(updateProfileDao))
    }

    override fun gotoSignUpSkinFragment(updateProfileDao: PostUpdateProfile) {
        this.updateProfileDao = updateProfileDao
        showStep(SignUpSkinFragment.newInstance(updateProfileDao))
    }

    override fun gotoSignUpUploadImageFragment() {
        showStep(SignUpUploadImageFragment.newInstance())
    }

    override fun updateUserProfile(updateProfileDao: PostUpdateProfile, onSuccess: () -> Unit, onFailed: () -> Unit) {
        // Named apart from MyCallBack's own onSuccess/onFailed hooks below.
        val succeeded = onSuccess
        val failed = onFailed
        HttpManager.getInstance().service.updateProfile(updateProfileDao)
            .enqueue(object : MyCallBack<GetDataItem<User>?>() {
                override fun onSuccess(body: GetDataItem<User>?) {
                    body?.data?.let {
                        UserProfileManager.getInstance().dao = it
                    }
                    // The profile is complete now, so the host redraws even if the photo step is
                    // left by back.
                    dialogListener?.onDialogUpdateProfileSuccess()
                    succeeded()
                }

                override fun onUpdateLogin() {
                    super.onUpdateLogin()
                    updateUserProfile(updateProfileDao, succeeded, failed)
                }

                override fun onResponseUnSuccess(message: String) {
                    failed()
                }

                override fun onFailed(message: String) {
                    failed()
                }
            })
    }
    // endregion
}
