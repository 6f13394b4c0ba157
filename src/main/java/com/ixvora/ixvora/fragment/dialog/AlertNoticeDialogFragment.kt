/*
 * Shows an image notice in a dialog, with its id, link, image URL and close-button flag read from
 * the arguments on first creation and from the saved state after recreation. The Builder or
 * newInstance packs these values into the arguments, and onCreate unpacks them into the nullable
 * fields. onViewCreated passes the image and the close flag to ImageUtils.loadAlertNotice and
 * wires taps to the host's callbacks. The callbacks are plain properties, so a recreated instance
 * has none until the host sets them again.
 */
package com.ixvora.ixvora.fragment.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ixvora.ixvora.R
import com.ixvora.ixvora.databinding.ItemDialogAlertNoticeBinding
import com.ixvora.ixvora.util.ImageUtils

class AlertNoticeDialogFragment : DialogFragment() {

    /**
     * Gets the notice id and close-button flag, with -1 and true as fallbacks when they are null;
     * it fires on a close-button tap and also on cancel.
     */
    var onCloseClicked: ((Int, Boolean) -> Unit)? = null
    /**
     * Gets the link, or an empty string when none is set, each time the image is tapped.
     */
    var onImageClicked: ((String) -> Unit)? = null

    private var _binding: ItemDialogAlertNoticeBinding? = null
    private val binding get() = _binding

    /**
     * Nullable because restoreInstanceState sets all four to null when given a null bundle; the
     * listeners substitute defaults at use.
     */
    private var idAlertNotice: Int? = null
    private var link: String? = null
    private var imageUrl: String? = null
    private var showCloseButton: Boolean? = null

    /**
     * Commits with commitAllowingStateLoss so showing after the host saved its state does not
     * throw; the dialog can then be missing if the host is restored.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().apply {
            add(this@AlertNoticeDialogFragment, tag)
        }.commitAllowingStateLoss()
    }

    /**
     * Replaces null inputs with defaults, so setId(null).setShowCloseButton(null).build() yields
     * id -1, empty link and URL, and a shown close button.
     */
    class Builder {
        private var idAlertNotice = -1
        private var link = ""
        private var imageUrl = ""
        private var showCloseButton = true

        fun setId(id: Int?) = apply { this.idAlertNotice = id ?: -1 }

        fun setLink(link: String?) = apply { this.link = link ?: "" }

        fun setImageUrl(imageUrl: String?) = apply { this.imageUrl = imageUrl ?: "" }

        fun setShowCloseButton(showCloseButton: Boolean?) = apply { this.showCloseButton = showCloseButton ?: true }

        fun build() = newInstance(idAlertNotice, link, imageUrl, showCloseButton)
    }

    companion object {
        /**
         * The same keys serve the arguments and the saved state, which lets restoreInstanceState
         * read either bundle.
         */
        private const val KEY_ID = "id_alert_notice"
        private const val KEY_LINK = "link"
        private const val KEY_IMAGE_URL = "image_url"
        private const val KEY_CLOSE_BUTTON = "show_close_button"

        fun newInstance(
            idAlertNotice: Int, link: String, imageUrl: String, showCloseButton: Boolean
        ) = AlertNoticeDialogFragment().apply {
            val args = Bundle()
            args.putInt(KEY_ID, idAlertNotice)
            args.putString(KEY_LINK, link)
            args.putString(KEY_IMAGE_URL, imageUrl)
            args.putBoolean(KEY_CLOSE_BUTTON, showCloseButton)
            arguments = args
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, R.style.MyDialog)

        // A null savedInstanceState means first creation, so values come from the arguments;
        // otherwise they come from what onSaveInstanceState wrote.
        if (savedInstanceState == null) {
            restoreInstanceState(arguments)
        } else {
            restoreInstanceState(savedInstanceState)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Set after super.onCreateDialog because the window exists only once the dialog is built.
        dialog.window?.attributes?.windowAnimations = R.style.MyDialogAnim

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = ItemDialogAlertNoticeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            // The close flag defaults to true when the state held no value.
            ImageUtils.loadAlertNotice(
                context, ivImage, imageUrl, R.drawable.placeholder_photo_large, progressBar, btnClose, showCloseButton ?: true
            )

            ivImage.setOnClickListener {
                onImageClicked?.invoke(link ?: "")
            }

            btnClose.setOnClickListener {
                onCloseClicked?.invoke(idAlertNotice ?: -1, showCloseButton ?: true)
                // dismiss does not trigger onCancel, so this tap reports to onCloseClicked once.
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Runs for back press or outside touch and reports the same values as the close button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        onCloseClicked?.invoke(idAlertNotice ?: -1, showCloseButton ?: true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        idAlertNotice?.let {
            outState.putInt(KEY_ID, it)
        }
        link?.let {
            outState.putString(KEY_LINK, it)
        }
        imageUrl?.let {
            outState.putString(KEY_IMAGE_URL, it)
        }
        showCloseButton?.let {
            outState.putBoolean(KEY_CLOSE_BUTTON, it)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * With a non-null bundle, getInt and getBoolean return 0 and false for missing keys, so only a
     * null bundle leaves id and flag null.
     */
    private fun restoreInstanceState(bundle: Bundle?) {
        idAlertNotice = bundle?.getInt(KEY_ID)
        link = bundle?.getString(KEY_LINK)
        imageUrl = bundle?.getString(KEY_IMAGE_URL)
        showCloseButton = bundle?.getBoolean(KEY_CLOSE_BUTTON)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Consider not storing the binding instance in a field,
        // if not needed.
        _binding = null
    }
}
