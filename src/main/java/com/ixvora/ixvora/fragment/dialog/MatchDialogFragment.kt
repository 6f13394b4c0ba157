/*
 * Shows a full-screen match dialog that names the other follower, loads both followers' round
 * photos and sits on a blurred, tinted copy of the screen behind it. The three strings enter
 * through Builder or newInstance as fragment arguments, are read into fields in onCreate and
 * written back in onSaveInstanceState, so they survive recreation. onViewCreated fills the views
 * from those fields, wires both buttons and calls applyBlur, which waits for a pre-draw pass
 * before capturing the current activity's window and passing it to blur.
 */
package com.ixvora.ixvora.fragment.dialog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.renderscript.Allocation
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.ixvora.ixvora.R
import com.ixvora.ixvora.databinding.ItemDialogMatchBinding
import com.ixvora.ixvora.manager.ActivityCurrent
import com.ixvora.ixvora.util.ImageUtils

class MatchDialogFragment() : DialogFragment() {

    private var _binding: ItemDialogMatchBinding? = null
    private val binding get() = _binding
    private var nameFollowerB: String? = null
    private var urlPhotoFollowerA: String? = null
    private var urlPhotoFollowerB: String? = null

    /**
     * Run by the OK button just before dismissal. It is a plain field, not part of the saved-state
     * bundle, which carries only the three strings.
     */
    var onOkClicked: (() -> Unit)? = null

    companion object {
        private const val KEY_NAME_FOLLOWER_B = "name_follower_b"
        private const val KEY_PHOTO_FOLLOWER_A = "photo_follower_a"
        private const val KEY_PHOTO_FOLLOWER_B = "photo_follower_b"

        fun newInstance(
            nameFollowerB: String?,
            urlPhotoFollowerA: String?,
            urlPhotoFollowerB: String?
        ) =
            MatchDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_NAME_FOLLOWER_B, nameFollowerB)
                    putString(KEY_PHOTO_FOLLOWER_A, urlPhotoFollowerA)
                    putString(KEY_PHOTO_FOLLOWER_B, urlPhotoFollowerB)
                }
            }
    }

    /**
     * Normalizes input before newInstance: a null name becomes "..." and null URLs become empty
     * strings, which onViewCreated treats as no photo.
     */
    class Builder {
        private var nameFollowerB: String = ""
        private var urlPhotoFollowerA: String = ""
        private var urlPhotoFollowerB: String = ""

        fun setNameFollowerB(nameFollowerB: String?): Builder {
            this.nameFollowerB = nameFollowerB ?: "..."
            // Names longer than 12 characters are cut to 12, trimmed and suffixed, so the
            // 16-character "abcdefghijk lmno" becomes "abcdefghijk " and then "abcdefghijk..."; a
            // name of exactly 12 characters is kept whole.
            if (nameFollowerB != null && nameFollowerB.length > 12) {
                this.nameFollowerB = "${nameFollowerB.substring(0, 12).trim()}..."
            }
            return this
        }

        fun setUrlPhotoFollowerA(urlPhotoFollowerA: String?): Builder {
            this.urlPhotoFollowerA = urlPhotoFollowerA ?: ""
            return this
        }

        fun setUrlPhotoFollowerB(urlPhotoFollowerB: String?): Builder {
            this.urlPhotoFollowerB = urlPhotoFollowerB ?: ""
            return this
        }

        fun build(): MatchDialogFragment {
            return newInstance(nameFollowerB, urlPhotoFollowerA, urlPhotoFollowerB)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MatchDialog)
        // A fresh instance reads the arguments set by newInstance; a recreated one reads the
        // bundle written in onSaveInstanceState, where absent keys come back as null.
        if (savedInstanceState == null) {
            restoreInstanceState(arguments)
        } else {
            restoreInstanceState(savedInstanceState)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ItemDialogMatchBinding.inflate(inflater, container, false)
        dialog?.window?.attributes?.windowAnimations = R.style.MyDialogAnim
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            var subtitle = resources.getString(R.string.match_subtitle)
            // The third argument makes the {name} placeholder match case-insensitive; a null name
            // shows as "...".
            subtitle = subtitle.replace("{name}", nameFollowerB ?: "...", true)
            it.tvSubtitle.text = subtitle

            var urlPhotoA = urlPhotoFollowerA
            // Each photo loads only for a non-empty URL, so the empty strings from Builder skip
            // the loader and leave the image view as the layout defines it.
            if (urlPhotoA != null && urlPhotoA.isNotEmpty()) {
                ImageUtils.loadCircleImage(
                    context,
                    it.ivImgA,
                    urlPhotoA,
                    R.drawable.placeholder_small
                )
            }

            var urlPhotoB = urlPhotoFollowerB
            if (urlPhotoB != null && urlPhotoB.isNotEmpty()) {
                ImageUtils.loadCircleImage(
                    context,
                    it.ivImgB,
                    urlPhotoB,
                    R.drawable.placeholder_small
                )
            }

            it.buttonOK.setOnClickListener {
                onOkClicked?.invoke()
                dismiss()
            }

            it.buttonCancel.setOnClickListener {
                dismiss()
            }
            applyBlur()
        }
    }

    private fun applyBlur() {
        binding?.let {
            it.dialogLayout.viewTreeObserver.addOnPreDrawListener(object :
                ViewTreeObserver.OnPreDrawListener {

                override fun onPreDraw(): Boolean {
                    // Removed first so the resize, capture and blur run once, not on every frame.
                    it.dialogLayout.viewTreeObserver.removeOnPreDrawListener(this)

                    dialog?.window?.setLayout(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.MATCH_PARENT
                    )

                    // Capture the current screen and blur it as the dialog background
                    Handler().post(Runnable {
                        // The post defers this until the current pre-draw callback has returned.
                        // The capture comes from the decor view of whichever activity
                        // ActivityCurrent reports, and a null drawing cache skips the blur.
                        val view = ActivityCurrent.currentActivity().window.decorView
                        view.buildDrawingCache()
                        val image = view.drawingCache
                        if (image != null) blur(image, it.dialogLayout)
                    })
                    // Returning true lets the pending draw go ahead.
                    return true
                }
            })
        }
    }

    /**
     * Crops bkg to the area of view, tints it, blurs it and sets the result as the view's
     * background. The view must already be measured, since its measured size sets the bitmap size
     * and a zero width or height makes createBitmap throw.
     */
    fun blur(bkg: Bitmap, view: View) {
        val overlay =
            Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)

        val paint = Paint()
        context?.let {
            // SRC_OVER composites the bg_colorfilter_black color over every pixel of the capture;
            // without a context the capture is drawn untinted.
            paint.colorFilter =
                PorterDuffColorFilter(
                    ContextCompat.getColor(it, R.color.bg_colorfilter_black),
                    PorterDuff.Mode.SRC_OVER
                )
        }
        val left = view.left
        val top = view.top
        val canvas = Canvas(overlay)
        // Shifts the capture by the view's left and top within its parent, so for left 40 and top
        // 100 the capture's pixel (40, 100) lands at the overlay's (0, 0).
        canvas.translate(-left.toFloat(), -top.toFloat())
        canvas.drawBitmap(bkg, 0f, 0f, paint)

        val renderScript = RenderScript.create(activity)
        val tmpIn: Allocation = Allocation.createFromBitmap(
            renderScript, overlay
        )
        // ScriptIntrinsicBlur needs API 17; below that the overlay is copied back tinted but not
        // blurred.
        if (Build.VERSION.SDK_INT >= 17) {
            val theIntrinsic: ScriptIntrinsicBlur = ScriptIntrinsicBlur.create(
                renderScript,
                tmpIn.element
            )
            // 25 is the largest radius ScriptIntrinsicBlur accepts, and the blur writes its output
            // back into the same allocation it reads.
            theIntrinsic.setRadius(25f)
            theIntrinsic.setInput(tmpIn)
            theIntrinsic.forEach(tmpIn)
        }
        tmpIn.copyTo(overlay)
        view.background = BitmapDrawable(resources, overlay)
        // A new RenderScript context is created on every call, so it is released here each time.
        renderScript.destroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Null fields are left out of the bundle, and restoreInstanceState reads a missing key
        // back as null anyway.
        nameFollowerB?.let {
            outState.putString(KEY_NAME_FOLLOWER_B, it)
        }

        urlPhotoFollowerA?.let {
            outState.putString(KEY_PHOTO_FOLLOWER_A, it)
        }

        urlPhotoFollowerB?.let {
            outState.putString(KEY_PHOTO_FOLLOWER_B, it)
        }
        super.onSaveInstanceState(outState)
    }

    private fun restoreInstanceState(saveInstanceState: Bundle?) {
        nameFollowerB = saveInstanceState?.getString(KEY_NAME_FOLLOWER_B)
        urlPhotoFollowerA = saveInstanceState?.getString(KEY_PHOTO_FOLLOWER_A)
        urlPhotoFollowerB = saveInstanceState?.getString(KEY_PHOTO_FOLLOWER_B)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding once the view is gone makes later binding?.let blocks skip instead
        // of touching stale views.
        _binding = null
    }
}
