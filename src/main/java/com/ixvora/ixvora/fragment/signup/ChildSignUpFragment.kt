/*
 * Base class for sign-up child screens. Subclasses supply bindingInflater; the base inflates the
 * binding in onCreateView and clears it in onDestroyView. It also offers the register params, the
 * user profile and a SignUpListener taken from the parent fragment or activity. A keyboard helper
 * walks the view tree: a touch on an EditText marks the keyboard open, and a touch elsewhere hides
 * it.
 */
package com.ixvora.ixvora.fragment.signup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.ixvora.ixvora.manager.singleton.GetRegisterParamsManager
import com.ixvora.ixvora.manager.singleton.UserProfileManager

abstract class ChildSignUpFragment<VB: ViewBinding>: Fragment() {

    private var _binding: VB? = null

    protected val binding get() = _binding

    /**
     * The arguments match a generated inflate(inflater, parent, attachToParent), which is called
     * with false.
     */
    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    /**
     * These getters go back to the singletons on every access and cache nothing.
     */
    protected val paramData get() = GetRegisterParamsManager.getInstance().paramsDao
    protected val userProfile get() = UserProfileManager.getInstance().profileDao

    private var isKeyboardOpen: Boolean = false
    /**
     * Returns null when neither host implements SignUpListener.
     */
    protected val signUpListener: SignUpListener? get() {
        val parentFragment = parentFragment
        val parent: SignUpListener?
        try {
            parent = (parentFragment ?: activity) as SignUpListener?
        } catch (e: ClassCastException) {
            return null
        }

        return parent
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = bindingInflater.invoke(inflater, container, false)
        return binding?.root
    }

    /**
     * Each view gets a touch listener that returns false, so its normal touch handling still runs;
     * this replaces any touch listener set on it before.
     */
    protected fun setupOnTouchViewHideKeyboard(view: View, editText: EditText) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (view !is EditText) {
            view.setOnTouchListener { v, event ->
                hideSoftKeyboard(editText)
                false
            }
        } else {
            view.setOnTouchListener { v, event ->
                isKeyboardOpen = true
                false
            }
        }

        // If a layout container, iterate over children and seed recursion.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupOnTouchViewHideKeyboard(innerView, editText)
            }
        }
    }

    /**
     * Lets subclasses keep the flag in step when the keyboard is shown or hidden some other way.
     */
    protected fun setKeyboardOpen(isOpen: Boolean) {
        isKeyboardOpen = isOpen
    }

    fun hideSoftKeyboard(editText: EditText) {
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // toggleSoftInput would show a hidden keyboard, so the flag makes sure it toggles only
        // when the keyboard is believed to be open.
        if (isKeyboardOpen) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
            isKeyboardOpen = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


}
