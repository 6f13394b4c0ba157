/*
 * Shows the skin-tone options and saves the chosen one with the profile update. The update DAO
 * comes from the arguments on first creation and from the saved state after recreation, so choices
 * from earlier steps survive. The option buttons are built from paramData, and each is tagged with
 * its skin id. selectSkin is the single place that sets formSkin and the Continue state. On
 * Continue, the id is copied into the DAO and saveProfile sends it through signUpListener. The
 * isSaving flag blocks a second send until one of the callbacks runs.
 */
package com.ixvora.ixvora.fragment.signup

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.ixvora.ixvora.R
import com.ixvora.ixvora.databinding.ButtonSignUpSkinBinding
import com.ixvora.ixvora.databinding.FragmentSignUpIncomeBinding
import com.ixvora.ixvora.manager.jsonPost.PostUpdateProfile

/**
 * Last choice of the profile steps: the skin tone, each option a colour dot (its code from the
 * register params) with its name. Continue saves everything the steps collected with the profile
 * update and then goes on to the photos.
 */
class SignUpSkinFragment : ChildSignUpFragment<FragmentSignUpIncomeBinding>() {

    companion object {
        /**
         * Read with containsKey, so a saved 0 counts as a choice and stops the fallback to the DAO
         * or the profile.
         */
        private const val STATE_FORM_SKIN = "state_form_skin"

        /**
         * The DAO travels in the arguments under the key that onCreate and onSaveInstanceState
         * also use.
         */
        fun newInstance(updateProfileDao: PostUpdateProfile): SignUpSkinFragment {
            val fragment = SignUpSkinFragment()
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
    private var formSkin: Int = 0
    private var skinButtonList: MutableList<ButtonSignUpSkinBinding> = mutableListOf()
    private var isSaving = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both branches use !!, so a missing DAO throws. After recreation, the saved copy wins,
        // which may already carry edits made on earlier steps.
        updateProfileDao = if (savedInstanceState == null) {
            arguments?.getParcelable(EXTRA_UPDATE_PROFILE_DAO)!!
        } else {
            savedInstanceState.getParcelable(EXTRA_UPDATE_PROFILE_DAO)!!
        }
        // Order of sources: saved state, then the DAO's skin_id, then the profile's skinId, then
        // 0. For example, no saved state, skin_id null and skinId 4 gives 4.
        formSkin = savedInstanceState?.takeIf { it.containsKey(STATE_FORM_SKIN) }?.getInt(STATE_FORM_SKIN)
            ?: updateProfileDao.skin_id ?: userProfile?.skinId ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            titleTextView.setText(R.string.text_skin)
            setUpSkinView()

            backButton.setOnClickListener {
                signUpListener?.gotoPreviousFragment()
            }
            // selectSkin has already set this inside setUpSkinView; this repeats it from the same
            // formSkin.
            continueButton.isEnabled = isSkinValid()
            continueButton.setOnClickListener {
                // A tap during a save does nothing. The toast appears only when no valid skin is
                // picked.
                if (isSkinValid() && !isSaving) {
                    // skin_id is written only here, so the DAO keeps its earlier value until
                    // Continue passes.
                    updateProfileDao.skin_id = formSkin
                    saveProfile()
                } else if (!isSkinValid()) {
                    Toast.makeText(context, R.string.error_skin_empty, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Continue stays disabled while the update runs, so it is sent once.
     */
    private fun saveProfile() {
        isSaving = true
        binding?.continueButton?.isEnabled = false
        // Both callbacks clear isSaving and re-enable Continue. The first moves on to the photo
        // step; the second allows another try.
        signUpListener?.updateUserProfile(updateProfileDao, {
            isSaving = false
            binding?.continueButton?.isEnabled = true
            signUpListener?.gotoSignUpUploadImageFragment()
        }, {
            isSaving = false
            binding?.continueButton?.isEnabled = true
            context?.let { Toast.makeText(it, R.string.alert_server_error_msg, Toast.LENGTH_SHORT).show() }
        })
    }

    /**
     * Starts from an empty list and an empty container, so building again for a new view does not
     * duplicate buttons.
     */
    private fun setUpSkinView() {
        skinButtonList = mutableListOf()
        binding?.flexSalary?.removeAllViews()
        // Without params, no buttons are built. selectSkin then finds nothing, formSkin becomes 0
        // and Continue stays disabled.
        paramData?.data?.skins?.forEach { skin ->
            val skinBinding = ButtonSignUpSkinBinding.inflate(LayoutInflater.from(context), binding?.flexSalary, false)
            skinBinding.tvTitle.text = skin.title
            // The code is a hex colour without "#"; an unreadable one leaves the dot as drawn.
            try {
                skinBinding.ivCircle.setColorFilter(Color.parseColor("#" + skin.code), PorterDuff.Mode.SRC_IN)
            } catch (ignore: IllegalArgumentException) {
            }
            // selectSkin matches the tag against this id.
            skinBinding.root.tag = skin.id
            skinBinding.root.setOnClickListener { selectSkin(skin.id) }
            binding?.flexSalary?.addView(skinBinding.root)
            skinButtonList.add(skinBinding)
        }
        // Applies the restored choice to the new buttons and checks it against the offered ids.
        selectSkin(formSkin)
    }

    private fun selectSkin(skinId: Int) {
        var found = false
        skinButtonList.forEach { skinBinding ->
            if (skinBinding.root.tag == skinId) {
                skinBinding.ivChoice.setImageResource(R.drawable.choice_selected)
                found = true
            } else {
                skinBinding.ivChoice.setImageResource(R.drawable.choice_unselected)
            }
        }
        // An id not among the buttons is dropped. For example, a restored 7 with options 1 to 5
        // gives 0.
        formSkin = if (found) skinId else 0
        // Continue stays disabled while a save is running, even if the choice changes.
        binding?.continueButton?.isEnabled = isSkinValid() && !isSaving
    }

    /**
     * Skin ids are treated as positive; 0 means nothing is picked.
     */
    private fun isSkinValid(): Boolean = formSkin > 0

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(EXTRA_UPDATE_PROFILE_DAO, updateProfileDao)
        outState.putInt(STATE_FORM_SKIN, formSkin)
    }
}
