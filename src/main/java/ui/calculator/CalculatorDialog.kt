/*
 * Provides an on-screen calculator in a bottom-anchored dialog. Its keypad edits an expression in
 * a text field, and the evaluated number goes to a callback the caller supplies. Key handlers
 * insert text at the cursor through insertText, while endsWithOperand and canAddDecimal decide
 * whether an operator or a point is accepted. The equals key and the apply key both parse the
 * field with ExpressionEvaluator, and any exception becomes a short validation toast. show() must
 * run first, since it creates the dialog, stores it for dismissal and only then attaches the
 * keypad listeners.
 */
package ui.calculator

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import app.binding.DialogCalculatorBinding
import app.util.performHaptic
import com.norvelio.silver_and_gold_price_calc.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * allowNegative decides whether apply may pass on a result below zero; onResult receives the value
 * converted to Float.
 */
class CalculatorDialog(
    context: Context,
    private val allowNegative: Boolean = false,
    private val onResult: (Float) -> Unit
) {

    /**
     * Inflated once at construction, so the same views and the text typed so far belong to this
     * instance.
     */
    private val binding = DialogCalculatorBinding.inflate(LayoutInflater.from(context))

    /**
     * Null until show() assigns it; while null, the safe calls in the close and apply handlers
     * make dismiss do nothing.
     */
    private var dialog: Dialog? = null

    // Helper: Check if expression ends with a number (digit) or a closing parenthesis
    private fun endsWithOperand(): Boolean {
        val editText = binding.etResult
        val text = editText.text.toString()
        val cursorPos = editText.selectionStart
        if (cursorPos == 0) return false
        // Only text left of the cursor counts, with whitespace trimmed: for "12 + " the last
        // character is '+', so the result is false and the +, * and / keys ignore a second
        // operator.
        val textBeforeCursor = text.substring(0, cursorPos).trim()
        if (textBeforeCursor.isEmpty()) return false
        val lastChar = textBeforeCursor.last()
        return lastChar.isDigit() || lastChar == ')'
    }

    // Helper: Can add decimal point? (only if current number doesn't have one)
    private fun canAddDecimal(): Boolean {
        val editText = binding.etResult
        val text = editText.text.toString()
        val cursorPos = editText.selectionStart
        val substring = text.substring(0, cursorPos)
        // Split by spaces, parentheses or operators (*,/,+,-) to find current number(s)
        // Simple approach: find last number before cursor
        val tokens = substring.split(Regex("[+\\-*/ ()]"))
        // For "3.5 + 2" the split leaves "2" as the last piece, so a point is allowed; for "3.5"
        // the last piece already holds a point and the key is refused. Text after the cursor is
        // not examined.
        val lastNumber = tokens.lastOrNull() ?: ""
        return !lastNumber.contains(".")
    }

    private fun formatNumber(value: Double): String {
        // Whole values lose the fraction part for display: 6.0 becomes "6", while 2.5 stays "2.5".
        return if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()
    }

    private fun insertText(text: String) {
        val editText = binding.etResult
        val cursorPosStart = editText.selectionStart
        val cursorPosEnd = editText.selectionEnd
        val currentText = editText.text.toString()
        // The range from selectionStart to selectionEnd is replaced, so typing over a selection
        // overwrites it; inserting " + " at the end of "12" gives "12 + " with the cursor at 5.
        val before = currentText.substring(0, cursorPosStart)
        val after = currentText.substring(cursorPosEnd)
        editText.setText(before + text + after)
        editText.setSelection(cursorPosStart + text.length)
    }

    private fun setupListeners() {
        // Each digit key inserts its digit at the cursor without any check, then gives haptic
        // feedback.
        val digit = { value: String -> insertText(value) }

        binding.button0.setOnClickListener {
            digit("0")
            it.performHaptic()
        }
        binding.button1.setOnClickListener {
            digit("1")
            it.performHaptic()
        }
        binding.button2.setOnClickListener {
            digit("2")
            it.performHaptic()
        }
        binding.button3.setOnClickListener {
            digit("3")
            it.performHaptic()
        }
        binding.button4.setOnClickListener {
            digit("4")
            it.performHaptic()
        }
        binding.button5.setOnClickListener {
            digit("5")
            it.performHaptic()
        }
        binding.button6.setOnClickListener {
            digit("6")
            it.performHaptic()
        }
        binding.button7.setOnClickListener {
            digit("7")
            it.performHaptic()
        }
        binding.button8.setOnClickListener {
            digit("8")
            it.performHaptic()
        }
        binding.button9.setOnClickListener {
            digit("9")
            it.performHaptic()
        }

        binding.buttonPlus.setOnClickListener {
            // Operators are inserted with spaces around them only after a digit or ')'; otherwise
            // the press changes nothing but still gives haptic feedback.
            if (endsWithOperand()) {
                insertText(" + ")
            }
            it.performHaptic()
        }
        binding.buttonMinus.setOnClickListener {
            val editText = binding.etResult
            val text = editText.text.toString()
            val cursorPos = editText.selectionStart
            // Unary minus after an operator, binary minus after an operand
            if (cursorPos != 0) {
                val textBeforeCursor = text.substring(0, cursorPos)
                val lastChar = textBeforeCursor.trim().lastOrNull()
                // After an operator or '(', a bare '-' is inserted, which the evaluator reads as a
                // sign: "5 * " becomes "5 * -", and "5 * -3" then evaluates to -15. If only
                // whitespace precedes the cursor, lastChar is null and endsWithOperand is false,
                // so nothing is inserted.
                if (lastChar != null && lastChar in listOf('+', '-', '*', '/', '(', ' ')) {
                    // Insert just '-' without spaces for unary
                    insertText("-")
                } else if (endsWithOperand()) { // binary minus
                        insertText(" - ")
                    }
                } else {
                    // A leading '-' is tokenized as part of the number that follows, so a sign is
                    // always accepted at position 0.
                    insertText("-") // cursor at start: unary minus
                }
            it.performHaptic()

        }
        binding.buttonMultiply.setOnClickListener {
            if (endsWithOperand()) {
                insertText(" * ")
            }
            it.performHaptic()
        }
        binding.buttonDivide.setOnClickListener {
            if (endsWithOperand()) {
                insertText(" / ")
            }
            it.performHaptic()
        }
        binding.buttonPoint.setOnClickListener {
            // A refused point shows the same validation toast as a failed evaluation.
            if (canAddDecimal()) {
                insertText(".")
            } else {
                Toast.makeText(
                    binding.root.context,
                    R.string.msg_input_validation_error,
                    Toast.LENGTH_SHORT
                ).show()
            }
            it.performHaptic()
        }

        binding.buttonEqual.setOnClickListener {
            // On success the whole expression is replaced by its formatted value with the cursor
            // at the end, so typing continues from the result. Empty or malformed text makes the
            // evaluator throw, and the field is left unchanged apart from the toast.
            val expr = binding.etResult.text.toString()
            try {
                val evaluator = ExpressionEvaluator()
                val result = evaluator.evaluate(expr)
                binding.etResult.setText(formatNumber(result))
                binding.etResult.setSelection(binding.etResult.text?.length ?: 0)
            } catch (_: Exception) {
                Toast.makeText(
                    binding.root.context,
                    R.string.msg_input_validation_error,
                    Toast.LENGTH_SHORT
                ).show()
            }
            it.performHaptic()

        }

        binding.buttonDel.setOnClickListener {
            val editText = binding.etResult
            val start = editText.selectionStart
            val end = editText.selectionEnd
            val fullText = editText.text.toString()
            // A selection is removed as a whole; otherwise the one character before the cursor
            // goes, and at position 0 nothing changes. An operator inserted with spaces takes
            // three presses to remove.
            if (start != end) {
                editText.setText(fullText.removeRange(start, end))
                editText.setSelection(start)
            } else if (start > 0) {
                editText.setText(fullText.removeRange(start - 1, start))
                editText.setSelection(start - 1)
            }
            it.performHaptic()
        }
        binding.buttonReset.setOnClickListener {
            binding.etResult.setText("")
            it.performHaptic()
        }

    }

    fun show() {
        // Built on the binding's context and root view, so the dialog shows the views inflated in
        // the constructor.
        val alertDialog = MaterialAlertDialogBuilder(binding.root.context)
            .setView(binding.root)
            .create()

        alertDialog.show()
        alertDialog.window?.setGravity(Gravity.BOTTOM)
        binding.btnCloseDialog.setOnClickListener {
            this.dialog?.dismiss()
            it.performHaptic()
        }
        binding.btnApplyResult.setOnClickListener {
            // The equals key runs first and rewrites the field with the formatted result, or
            // toasts on failure; the text left in the field is then evaluated again here.
            binding.buttonEqual.performClick()
            val expr = binding.etResult.text.toString()
            try {
                val evaluator = ExpressionEvaluator()
                val result = evaluator.evaluate(expr)
                // A negative result that is not allowed keeps the dialog open with the computed
                // value in the field, and the early return skips the haptic feedback.
                if (result < 0 && !allowNegative) {
                    Toast.makeText(
                        binding.root.context,
                        R.string.msg_input_validation_error,
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
                // The dialog is dismissed only after the callback has run.
                onResult(result.toFloat())
                this.dialog?.dismiss()
            } catch (_: Exception) {
                Toast.makeText(
                    binding.root.context,
                    R.string.msg_input_validation_error,
                    Toast.LENGTH_SHORT
                ).show()
            }
            it.performHaptic()
        }
        // The dialog is stored and the keypad listeners attached only after the dialog is shown,
        // so no key responds before show().
        this.dialog = alertDialog
        setupListeners()
    }
}
