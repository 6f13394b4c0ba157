/*
 * Shows a styled alert dialog whose title, message, button labels and flags travel through a
 * Bundle. The Builder collects the values, newInstance stores them as arguments, onCreate reads
 * them back from saved state or the arguments, and onSaveInstanceState writes them again.
 * onViewCreated fills the inflated binding and picks either the single OK button or the
 * confirm/cancel pair. It can also start a once-a-second countdown that fills a {time} marker in
 * the message with the time left until the profile's remaining-quota expiry. Each button, dialog
 * cancel and view destruction remove the pending countdown callback.
 */
package com.ixvora.ixvora.fragment.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ixvora.ixvora.R
import com.ixvora.ixvora.databinding.ItemDialogChangeInfomationBinding
import com.ixvora.ixvora.manager.singleton.UserProfileManager
import com.ixvora.ixvora.util.ToolUtils
import java.util.Calendar

/**
 * Callers build through Builder, assign the click lambdas, then call show. The lambdas live only
 * in memory and are never written to a bundle, so an instance the system recreates has them null
 * until they are assigned again.
 */
class AlertDialogFragment : DialogFragment() {

    companion object {
        /**
         * These keys are shared by the arguments bundle and the saved-state bundle, so changing
         * one changes both restore paths.
         */
        private const val KEY_TITLE = "title"
        private const val KEY_MSG = "message"
        private const val KEY_OK_BUTTON = "enable_ok_button"
        private const val KEY_COUNTDOWN_TIME = "countdown_time"
        private const val KEY_CONFIRM_TEXT = "confirm-text"
        private const val KEY_CANCEL_TEXT = "cancel-text"
        private const val KEY_IMAGE_ALERT = "image-alert"

        /**
         * Null button texts are stored as null and later leave the layout's own labels in place.
         */
        fun newInstance(
            title: String,
            message: String,
            confirmText: String?,
            cancelText: String?,
            enableOkButton: Boolean,
            hasCountdownTime: Boolean,
            hasFaceDetectedImageAlert: Boolean
        ): AlertDialogFragment {
            val createdDialog = AlertDialogFragment()
            val args = Bundle().apply {
                putString(KEY_TITLE, title)
                putString(KEY_MSG, message)
                putString(KEY_CONFIRM_TEXT, confirmText)
                putString(KEY_CANCEL_TEXT, cancelText)
                putBoolean(KEY_OK_BUTTON, enableOkButton)
                putBoolean(KEY_COUNTDOWN_TIME, hasCountdownTime)
                putBoolean(KEY_IMAGE_ALERT, hasFaceDetectedImageAlert)
            }
            createdDialog.arguments = args
            return createdDialog
        }
    }

    /**
     * Each setter maps null to a default: empty strings for title and detail, false for the flags.
     * The two button texts stay nullable.
     */
    class Builder {
        private var title: String = ""
        private var msg: String = ""
        private var enableOkButton: Boolean = false
        private var hasCountdownTime: Boolean = false
        private var confirmText: String? = null
        private var cancelText: String? = null
        private var hasFaceDetectedImageAlert: Boolean = false

        fun setTitle(title: String?) = apply {
            this.title = title ?: ""
        }

        fun setDetail(msg: String?) = apply {
            this.msg = msg ?: ""
        }

        fun setEnableOkButton(enableOkButton: Boolean?) = apply {
            this.enableOkButton = enableOkButton ?: false
        }

        fun setHasCountdownTime(hasCountdownTime: Boolean?) = apply {
            this.hasCountdownTime = hasCountdownTime ?: false
        }

        fun setConfirmButtonText(confirmText: String?) = apply {
            this.confirmText = confirmText
        }

        fun setCancelButtonText(cancelText: String?) = apply {
            this.cancelText = cancelText
        }

        fun setHasFaceDetectedImageAlert(hasFaceDetectedImageAlert: Boolean?) = apply {
            this.hasFaceDetectedImageAlert = hasFaceDetectedImageAlert ?: false
        }

        /**
         * Delegates to newInstance, so the Builder and a direct call produce the same arguments
         * bundle.
         */
        fun build(): AlertDialogFragment = newInstance(
            title = title,
            message = msg,
            confirmText = confirmText,
            cancelText = cancelText,
            enableOkButton = enableOkButton,
            hasCountdownTime = hasCountdownTime,
            hasFaceDetectedImageAlert = hasFaceDetectedImageAlert
        )
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. The nullable getter lets the code outside
     * that window do nothing instead of failing.
     */
    private var _binding: ItemDialogChangeInfomationBinding? = null
    private val binding get() = _binding
    private var title: String? = null
    private var msg: String? = null
    private var enableOkButton: Boolean? = null
    private var hasCountdownTime: Boolean? = null
    private var confirmText: String? = null
    private var cancelText: String? = null
    private var hasFaceDetectedImageAlert: Boolean? = null
    /**
     * Created only when the countdown flag is true, so the removal calls elsewhere are no-ops
     * otherwise.
     */
    private var handler: Handler? = null
    private var runnable: Runnable? = null

    var onConfirmClicked: (() -> Unit)? = null
    var onCancelClicked: (() -> Unit)? = null
    var onOkClicked: (() -> Unit)? = null

    /**
     * commitAllowingStateLoss lets the dialog be shown after the host has saved its state without
     * an IllegalStateException, at the cost that the transaction may not survive a restore.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().apply {
            add(this@AlertDialogFragment, tag)
        }.commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MyDialog)
        // On first creation savedInstanceState is null, so the arguments are read. After
        // recreation, the bundle from onSaveInstanceState is used instead.
        savedInstanceState?.also {
            restoreInstanceState(it)
        } ?: also {
            restoreInstanceState(arguments)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val customDialog = super.onCreateDialog(savedInstanceState)
        // A null window or attributes skips this, leaving the default animation.
        customDialog.window?.attributes?.windowAnimations = R.style.MyDialogAnim
        return customDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ItemDialogChangeInfomationBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.also { dialogBinding ->
            title?.also { title -> dialogBinding.tvTitle.text = title }
            msg?.also { msg -> dialogBinding.tvDescription.text = msg }
            // The image is only ever made visible here, so when the flag is false its layout
            // default applies.
            if (hasFaceDetectedImageAlert == true) {
                dialogBinding.imageAlert.visibility = View.VISIBLE
            }
            if (hasCountdownTime == true) {
                // 剩餘設定時間
                handler = Handler()
                // Stops any runnable left from an earlier onViewCreated before a new one replaces
                // it, so two loops never tick at once.
                runnable?.also {
                    handler?.removeCallbacks(it)
                }
                // For example, "Ends in {time}." splits into "Ends in " and ".", and each tick
                // shows the first part, then the formatted time, then the second part.
                val splitList = msg!!.split("{time}")
                runnable = Runnable {
                    val remainingList = ToolUtils.convertStringToDate(
                        UserProfileManager.getInstance().profileDao!!.remainingQuotaExpireDate
                    )
                    // When the expiry date cannot be parsed, the loop stops and the description
                    // keeps the raw message set above, marker included.
                    if (remainingList == null) {
                        runnable?.also {
                            handler?.removeCallbacks(it)
                        }
                    } else {
                        // For example, an expiry 90000 ms after now gives 90000, so the text is
                        // updated and the next tick is scheduled. Once the difference reaches 0 or
                        // below, the dialog closes.
                        val remainingExpireMillis = remainingList.time - Calendar.getInstance().timeInMillis
                        if (remainingExpireMillis > 0) {
                            dialogBinding.tvDescription.text = splitList[0] + ToolUtils.getTimeFormat(remainingExpireMillis) + splitList[1]
                            runnable?.also {
                                // Re-posts itself every second. The loop ends only when the expiry
                                // has passed, the date cannot be parsed, or a button, cancel or the
                                // view's destruction removes it.
                                handler?.postDelayed(it, 1000L)
                            }
                        } else {
                            dismiss()
                            runnable?.also {
                                handler?.removeCallbacks(it)
                            }
                        }
                    }
                }
                // The first tick runs as soon as the handler's queue reaches it. Each tick then
                // schedules the next.
                handler?.post(runnable!!)
            }
            // With no stored flag this is skipped and the layout's visibilities stay. True shows
            // only OK, while false shows confirm and cancel instead.
            enableOkButton?.let {
                dialogBinding.btnOK.visibility = if (it) View.VISIBLE else View.GONE
                dialogBinding.btnConfirm.visibility = if (it) View.GONE else View.VISIBLE
                dialogBinding.btnCancel.visibility = if (it) View.GONE else View.VISIBLE
            }
            confirmText?.also {
                dialogBinding.btnConfirm.text = it
            }
            cancelText?.also {
                dialogBinding.btnCancel.text = it
            }
            // Each button stops the countdown first, then runs its lambda, then dismisses with
            // state loss allowed.
            dialogBinding.btnConfirm.setOnClickListener {
                runnable?.also { runnable ->
                    handler?.removeCallbacks(runnable)
                }
                onConfirmClicked?.invoke()
                dismissAllowingStateLoss()
            }
            dialogBinding.btnCancel.setOnClickListener {
                runnable?.also { runnable ->
                    handler?.removeCallbacks(runnable)
                }
                onCancelClicked?.invoke()
                dismissAllowingStateLoss()
            }
            dialogBinding.btnOK.setOnClickListener {
                runnable?.also { runnable ->
                    handler?.removeCallbacks(runnable)
                }
                onOkClicked?.invoke()
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Fires on back press or an outside touch and reuses onCancelClicked. The cancel button calls
     * that lambda itself, because dismissing does not pass through onCancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        runnable?.also {
            handler?.removeCallbacks(it)
        }
        onCancelClicked?.invoke()
    }

    /**
     * Only non-null fields are written. On restore, absent strings read back as null and absent
     * flags as false.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        title?.also {
            outState.putString(KEY_TITLE, it)
        }
        msg?.also {
            outState.putString(KEY_MSG, it)
        }
        confirmText?.also {
            outState.putString(KEY_CONFIRM_TEXT, it)
        }
        cancelText?.also {
            outState.putString(KEY_CANCEL_TEXT, it)
        }
        enableOkButton?.also {
            outState.putBoolean(KEY_OK_BUTTON, it)
        }
        hasCountdownTime?.also {
            outState.putBoolean(KEY_COUNTDOWN_TIME, it)
        }
        hasFaceDetectedImageAlert?.also {
            outState.putBoolean(KEY_IMAGE_ALERT, it)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * A null bundle leaves every field null, which makes onViewCreated skip every optional step.
     */
    private fun restoreInstanceState(bundle: Bundle?) {
        title = bundle?.getString(KEY_TITLE)
        msg = bundle?.getString(KEY_MSG)
        confirmText = bundle?.getString(KEY_CONFIRM_TEXT)
        cancelText = bundle?.getString(KEY_CANCEL_TEXT)
        enableOkButton = bundle?.getBoolean(KEY_OK_BUTTON)
        hasCountdownTime = bundle?.getBoolean(KEY_COUNTDOWN_TIME)
        hasFaceDetectedImageAlert = bundle?.getBoolean(KEY_IMAGE_ALERT)
    }

    /**
     * The runnable holds the binding it captured, so without this removal the ticks would keep
     * writing to a detached view after _binding is cleared.
     */
    override fun onDestroyView() {
        runnable?.also {
            handler?.removeCallbacks(it)
        }
        super.onDestroyView()
        _binding = null
    }
}
