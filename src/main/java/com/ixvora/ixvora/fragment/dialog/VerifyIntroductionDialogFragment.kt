/*
 * Shows a titleless dialog with the MyDialog style and MyDialogAnim window animations. Pressing OK
 * runs the onOkClicked callback and dismisses. The callback lives only in this instance's field,
 * so callers must set it on the instance they show.
 */
package com.ixvora.ixvora.fragment.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ixvora.ixvora.R
import com.ixvora.ixvora.databinding.ItemDialogVerifyIntroductionBinding

class VerifyIntroductionDialogFragment : DialogFragment() {

    private var _binding: ItemDialogVerifyIntroductionBinding? = null

    private val binding get() = _binding

    var onOkClicked: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built in onCreateDialog, so it belongs in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.MyDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = R.style.MyDialogAnim
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = ItemDialogVerifyIntroductionBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            // buttonOK is nullable, meaning the view is missing from some variant of this layout;
            // there the button gets no listener.
            buttonOK?.setOnClickListener {
                onOkClicked?.invoke()
                dismiss()
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
