/*
 * Shows a Material alert dialog whose title and message come from string resources, with a single
 * OK button that closes it; each call to show() builds a new dialog.
 */
package ui.calculator

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import com.norvelio.silver_and_gold_price_calc.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class MessageDialog (
    private val context: Context,
    @StringRes private val titleResId: Int,
    @StringRes private val messageResId: Int,
) {

    /**
     * which is ignored; the button only dismisses.
     */
    private fun dismissDialog(dialog: DialogInterface, which:Int){
        dialog.dismiss()
    }
    /**
     * Shows dialog
     */
    fun show(){
        MaterialAlertDialogBuilder(context)
            .setTitle(titleResId)
            .setMessage(messageResId)
            .setPositiveButton(R.string.button_ok){ dialog, which ->
                dismissDialog(dialog,which)
            }
            .create()
            .show()
    }

}
