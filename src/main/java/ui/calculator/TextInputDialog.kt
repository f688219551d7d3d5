/*
 * Collects one line of text in a Material dialog and passes the trimmed, non-empty result to the
 * callback. The constructor wires the cancel and submit buttons and sets sentence capitalisation.
 * show() creates the dialog, asks for the soft keyboard, then fills and focuses the field. The
 * submit button and the keyboard Done action both go through submitInput, which dismisses only
 * when text remains after trimming.
 */
package ui.calculator

import android.content.Context
import android.text.InputType
import android.text.method.TextKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import app.binding.DialogInputTextBinding
import app.ui.EdgeToEdgeHelper
import app.util.hideKeyboard
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Shows a simple input dialog for user-provided values.
 */
class TextInputDialog(
    private val context: Context,
    private val initialText: String,
    private val callback: (String) -> Unit
) {
    private val binding = DialogInputTextBinding.inflate(LayoutInflater.from(context))
    /**
     * Assigned only in show(), so the cancel and submit paths that dismiss it depend on show()
     * having run.
     */
    private lateinit var dialog: AlertDialog

    init {
        binding.btnCancel.setOnClickListener(::onCancelClick)
        binding.btnSubmit.setOnClickListener(::onSubmitClick)
        binding.etInput.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        // The key listener sets the input type too, so it keeps the sentence capitalisation.
        binding.etInput.keyListener = TextKeyListener.getInstance(false, TextKeyListener.Capitalize.SENTENCES)
    }

    private fun onCancelClick(view: View) {
        context.hideKeyboard()
        dialog.dismiss()
    }

    private fun onSubmitClick(view: View) {
        submitInput()
    }

    private fun initInput() {
        val inputEditText = binding.etInput
        inputEditText.setText(initialText)
        inputEditText.requestFocus()
        // Preselecting the existing text lets the first keystroke replace it.
        if (initialText.isNotEmpty()) inputEditText.selectAll()
        inputEditText.setOnEditorActionListener { _, actionID, _ ->
            return@setOnEditorActionListener when (actionID) {
                EditorInfo.IME_ACTION_DONE -> {
                    submitInput()
                    // Done is reported as handled whether or not the text was accepted.
                    true
                }

                else -> {
                    false
                }
            }
        }
    }

    /**
     * Adjusts window insets for dialog
     */
    private fun adjustWindowInsets() {
        dialog.window?.decorView?.let { EdgeToEdgeHelper.applyInsets(it) }
    }

    /**
     * Attempts to submit text from input dialog
     * @return <code>true</code>, when text was accepted and dialog was dismissed
     */
    private fun submitInput(): Boolean {
        val textString = binding.etInput.text.toString().trim()
        if (textString.isNotEmpty()) {
            callback(textString)
            context.hideKeyboard()
            dialog.dismiss()
            return true
        } else {
            // Empty or whitespace-only input keeps the dialog open and only reapplies the window
            // insets.
            adjustWindowInsets()
        }
        return false
    }

    /**
     * Shows dialog
     */
    fun show() {
        dialog = MaterialAlertDialogBuilder(context)
            .setView(binding.root)
            .setCancelable(true).create()
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        dialog.show()
        initInput()
    }

}
