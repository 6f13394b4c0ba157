/*
 * Shows a non-cancelable review prompt: the like image reports a like and closes, while the
 * dislike image swaps the options for a text field whose submit button sends the typed opinion and
 * closes. Both reports go to a ReviewOptionDialogListener found at tap time on the parent fragment
 * or else the activity, and onStart shrinks the window to its content on a transparent background.
 */
package com.ixvora.ixvora.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.ixvora.ixvora.databinding.FragmentReviewOptionDialogBinding

class ReviewOptionDialogFragment : DialogFragment() {
    
    companion object {
        fun newInstance(): ReviewOptionDialogFragment =
            ReviewOptionDialogFragment()
    }
    
    private var _binding: FragmentReviewOptionDialogBinding? = null
    private val binding get() = _binding
    
    interface ReviewOptionDialogListener{
        fun onLikeAppButtonClicked()
        fun onDislikeAppButtonClicked(message: String)
    }
    
    
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Back presses and outside taps do not close the dialog, so from inside it closes only
        // through the like or submit paths.
        isCancelable = false
        _binding = FragmentReviewOptionDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.dislikeImageView.setOnClickListener{ _ ->
                it.optionViewGroup.visibility = View.GONE
                it.opinionViewGroup.visibility = View.VISIBLE
            }
            
            it.likeImageView.setOnClickListener{ _ ->
                getOnDialogListener()?.onLikeAppButtonClicked()
                // dismissAllowingStateLoss still closes the dialog when the host's state has
                // already been saved.
                dismissAllowingStateLoss()
            }
            
            it.submitButton.setOnClickListener{ view ->
                getOnDialogListener()?.onDislikeAppButtonClicked(it.opinionEditText.text.toString())
                dismissAllowingStateLoss()
            }
        }
    }
    
    override fun onStart() {
        super.onStart()
        dialog?.let{
            it.window?.setLayout(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Clears the window background so only what the inflated layout draws is visible.
            it.window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }
    
    private fun getOnDialogListener(): ReviewOptionDialogListener? {
        var callback: ReviewOptionDialogListener? = null
        val targetFragment = parentFragment
        try {
            // A host that does not implement the interface yields null through the caught
            // ClassCastException, and the tap then only dismisses the dialog.
            callback = (targetFragment ?: activity) as ReviewOptionDialogListener?
        } catch (castException: ClassCastException) {
            /** The activity does not implement the listener  */
        }
        return callback
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
