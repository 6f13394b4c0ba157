/*
 * Shows a full-screen, non-cancelable loading overlay that plays a heart animation. The animation
 * pauses in onPause and resumes in onResume, so it plays only while the fragment is resumed.
 * Because the user cannot cancel it, the caller must dismiss it.
 */
package com.ixvora.ixvora.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ixvora.ixvora.databinding.LayoutLoadingHeartBinding

class HeartLoadingDialogFragment : DialogFragment() {

    companion object {
        fun newInstance() = HeartLoadingDialogFragment()
    }

    private var _binding: LayoutLoadingHeartBinding? = null
    private val binding get() = _binding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Back press and outside touch do not close the dialog.
        isCancelable = false

        _binding = LayoutLoadingHeartBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            gifHeart?.play()
        }
    }

    override fun onResume() {
        super.onResume()

        binding?.gifHeart?.apply {
            // Resumes only from a paused state, so an animation already playing is left alone.
            if (isPaused) {
                binding?.gifHeart?.play()
            }
        }
    }

    override fun onPause() {
        super.onPause()

        binding?.gifHeart?.apply {
            if (isPlaying) {
                binding?.gifHeart?.pause()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Fills the screen with a transparent, undimmed window so only the layout's own content
        // shows.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.setDimAmount(0f)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Consider not storing the binding instance in a field,
        // if not needed.
        _binding = null
    }
}
