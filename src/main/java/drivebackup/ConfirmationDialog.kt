/*
 * Shows a two-button dialog before a restore. Confirm calls onConfirm, and Cancel calls onDismiss.
 * The dialog stays on screen while it is composed, so the caller decides whether the restore runs
 * and must hide the dialog itself.
 */
package drivebackup

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norvelio.silver_and_gold_price_calc.R

/**
 * Asks before a restore writes a backup into the database.
 */
@Composable
fun ConfirmationDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // Back or a tap outside the dialog calls onDismiss, exactly like Cancel.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.restore_confirm_title)) },
        text = { Text(stringResource(R.string.restore_confirm_message)) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.restore_confirm_button)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.backup_cancel)) } }
    )
}
