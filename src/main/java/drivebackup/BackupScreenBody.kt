package drivebackup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norvelio.silver_and_gold_price_calc.R

/**
 * The backup screen: local file and Google Drive backup and restore, for premium users. Others see
 * the premium message and the premium link; the actions stay disabled.
 */
@Composable
fun BackupScreenBody(
    onClose: () -> Unit,
    onSelectBackupMode: () -> Unit,
    onCreateBackup: () -> Unit,
    onSelectRestoreMode: () -> Unit,
    onStartRestore: () -> Unit,
    backupFiles: List<BackupItem>?,
    onSelectFileForRestore: (String) -> Unit,
    onCancelFileSelection: () -> Unit,
    isPremium: Boolean,
    onOpenPremium: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.backup_title),
                style = MaterialTheme.typography.titleLarge,
                modifier = Modifier.weight(1f)
            )
            TextButton(onClick = onClose) { Text(stringResource(R.string.backup_close)) }
        }
        if (!isPremium) {
            Text(stringResource(R.string.backup_premium_message))
            Button(onClick = onOpenPremium) { Text(stringResource(R.string.backup_button_premium)) }
        }
        Text(stringResource(R.string.backup_local_section), style = MaterialTheme.typography.titleMedium)
        Button(onClick = onCreateBackup, enabled = isPremium, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.backup_button_create_file))
        }
        OutlinedButton(onClick = onStartRestore, enabled = isPremium, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.backup_button_restore_file))
        }
        Text(stringResource(R.string.backup_drive_section), style = MaterialTheme.typography.titleMedium)
        Button(onClick = onSelectBackupMode, enabled = isPremium, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.backup_button_drive_backup))
        }
        OutlinedButton(onClick = onSelectRestoreMode, enabled = isPremium, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.backup_button_drive_restore))
        }
        backupFiles?.let { files ->
            Text(stringResource(R.string.backup_choose_file), style = MaterialTheme.typography.titleMedium)
            files.forEach { item ->
                TextButton(onClick = { onSelectFileForRestore(item.id) }) { Text(item.name) }
            }
            TextButton(onClick = onCancelFileSelection) { Text(stringResource(R.string.backup_cancel)) }
        }
    }
}
