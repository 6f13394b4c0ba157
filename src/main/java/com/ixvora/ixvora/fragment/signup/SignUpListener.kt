/*
 * A host implements these callbacks for the sign-up fragments to move between steps and submit
 * data. Registration steps carry a PostRegister, and the later profile steps carry a
 * PostUpdateProfile. The register and updateUserProfile methods report their outcome through
 * onSuccess or onFailed.
 */
package com.ixvora.ixvora.fragment.signup

import com.ixvora.ixvora.manager.jsonPost.PostRegister
import com.ixvora.ixvora.manager.jsonPost.PostUpdateProfile

interface SignUpListener {

    fun gotoSignUpGenderFragment(registerDao: PostRegister)
    fun gotoSignUpBirthDateFragment(registerDao: PostRegister)
    fun gotoSignUpLocationFragment(registerDao: PostRegister)
    fun gotoSignUpPasswordFragment(registerDao: PostRegister)
    fun gotoPreviousFragment()

    fun register(registerDao: PostRegister, onSuccess: () -> Unit, onFailed: () -> Unit)

    fun gotoSignUpJobFragment(updateProfileDao: PostUpdateProfile)
    /**
     * SignUpJobFragment calls this for Thai users and gotoSignUpShapeFragment for all others.
     */
    fun gotoSignUpIncomeFragment(updateProfileDao: PostUpdateProfile) // from Job Thai
    fun gotoSignUpShapeFragment(updateProfileDao: PostUpdateProfile) // from Job world
    fun gotoSignUpSkinFragment(updateProfileDao: PostUpdateProfile)
    fun gotoSignUpUploadImageFragment()
    fun updateUserProfile(updateProfileDao: PostUpdateProfile, onSuccess: () -> Unit, onFailed: () -> Unit)

}
