/*
 * Lets the user back up and restore app data either to a local JSON document chosen through the
 * system file picker or to Google Drive after an authorization step. The Compose UI reads the
 * mutableStateOf fields, and the callbacks and coroutines change them, which recomposes the
 * screen. For Drive, startAuthorization records the mode and requests authorization, launching a
 * consent screen through authLauncher when needed. processAuthorization then uploads or lists the
 * backups, and a chosen file passes through a confirmation dialog to restoreFromFileId, which
 * reuses the stored authorization. Local backup and restore go through the two document launchers,
 * and each long operation sets processingState around a lifecycleScope coroutine.
 */
package com.norvelio.silver_and_gold_price_calc.backup

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.activities.ActivityPremium
import drivebackup.BackupItem
import drivebackup.BackupManager
import drivebackup.BackupScreenBody
import drivebackup.ConfirmationDialog
import drivebackup.ProcessingIndicator
import app.model.PremiumStatus
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.google.android.gms.auth.api.identity.Identity
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ActivityBackup : ComponentActivity() {

    /**
     * Null hides the Drive file list; a list is set only in RESTORE mode when at least one file
     * was found, and selecting or cancelling resets it to null.
     */
    private val backupFiles = mutableStateOf<List<BackupItem>?>(null)
    /**
     * A non-null Uri shows the local-restore confirmation dialog; confirming or dismissing clears
     * it.
     */
    private val selectedUri = mutableStateOf<Uri?>(null)
    /**
     * A non-null id shows the Drive-restore confirmation dialog; confirming or dismissing clears
     * it.
     */
    private val selectedFileId = mutableStateOf<String?>(null)
    /**
     * True while a backup or restore coroutine runs, which shows ProcessingIndicator; each
     * coroutine resets it in finally.
     */
    private val processingState = mutableStateOf(false)
    /**
     * Refreshed in onResume, so returning from ActivityPremium updates the UI.
     */
    private val premiumState = mutableStateOf(PremiumStatus.isPremium())
    /**
     * Set before the asynchronous authorization so the later callback knows which operation to
     * run; while it is null, processAuthorization does nothing.
     */
    private var mode: BackupMode? = null
    /**
     * Kept from the last successful authorization so restoreFromFileId can download without
     * authorizing again; it stays null until then.
     */
    private var authorizationResult: AuthorizationResult? = null
    /**
     * Created in onCreate; using it earlier throws.
     */
    private lateinit var backupManager: BackupManager

    enum class BackupMode {
        BACKUP, RESTORE
    }

    /**
     * Launchers are registered as property initializers, before the activity starts. A null Uri
     * means the picker was cancelled and nothing happens.
     */
    private val createFileLauncher = registerForActivityResult(
        ActivityResultContracts.CreateDocument("application/json")
    ) { uri -> uri?.let { backupToUri(it) } }

    /**
     * The picked file is only stored; the restore waits for the confirmation dialog.
     */
    private val pickFileLauncher = registerForActivityResult(
        ActivityResultContracts.OpenDocument()
    ) { uri -> uri?.let { selectedUri.value = it } }

    /**
     * Receives the result of the consent screen; a result code other than RESULT_OK is ignored
     * without a message.
     */
    private val authLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            try {
                // Any exception while reading the returned intent is reported as a sign-in error.
                val authResult = Identity.getAuthorizationClient(this)
                    .getAuthorizationResultFromIntent(result.data)
                // Stored before processing so a later Drive restore can reuse it.
                authorizationResult = authResult
                processAuthorization(authResult)
            } catch (e: Exception) {
                e.printStackTrace()
                showToast(getString(R.string.backup_sign_in_error))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backupManager = BackupManager(this)
        setContent {
            MaterialTheme {
                Surface {
                    // Selecting a Drive file hides the list and sets selectedFileId, which opens
                    // the second dialog below.
                    BackupScreenBody(
                        onClose = { finish() },
                        onSelectBackupMode = { startAuthorization(BackupMode.BACKUP) },
                        onCreateBackup = { createBackupFile() },
                        onSelectRestoreMode = { startAuthorization(BackupMode.RESTORE) },
                        onStartRestore = { launchOpenDocument() },
                        backupFiles = backupFiles.value,
                        onSelectFileForRestore = { fileId ->
                            backupFiles.value = null
                            selectedFileId.value = fileId
                        },
                        onCancelFileSelection = { backupFiles.value = null },
                        isPremium = premiumState.value,
                        onOpenPremium = { ActivityPremium.start(this) }
                    )

                    // The dialogs come after the body in the same Surface, so they draw above it;
                    // state is cleared before the restore starts so the dialog closes first.
                    selectedUri.value?.let { uri ->
                        ConfirmationDialog(
                            onConfirm = {
                                selectedUri.value = null
                                restoreFromUri(uri)
                            },
                            onDismiss = { selectedUri.value = null }
                        )
                    }

                    selectedFileId.value?.let { fileId ->
                        ConfirmationDialog(
                            onConfirm = {
                                selectedFileId.value = null
                                restoreFromFileId(fileId)
                            },
                            onDismiss = { selectedFileId.value = null }
                        )
                    }

                    // Drawn last so it covers the screen and dialogs while work runs.
                    if (processingState.value) {
                        ProcessingIndicator()
                    }
                }
            }
        }
    }

    private fun startAuthorization(mode: BackupMode) {
        // Must be set before authorize, because its listeners run later.
        this.mode = mode
        val request = backupManager.buildAuthorizationRequest()
        backupManager.authorizationClient()
            .authorize(request)
            .addOnSuccessListener { result ->
                Log.d("BackupDebug", "=== Authorization Success ===")
                Log.d("BackupDebug", "hasResolution: ${result.hasResolution()}")
                Log.d("BackupDebug", "accessToken: ${if (result.accessToken != null) "present" else "NULL"}")
                Log.d("BackupDebug", "grantedScopes: ${result.grantedScopes}")
                Log.d("BackupDebug", "toGoogleSignInAccount: ${result.toGoogleSignInAccount()}")
                Log.d("BackupDebug", "account: ${result.toGoogleSignInAccount()?.account}")

                // A resolution means the user still has to grant access, so the result is not
                // used; the granted result comes back through authLauncher.
                if (result.hasResolution()) {
                    Log.d("BackupDebug", "Launching resolution intent...")
                    val pendingIntent = result.pendingIntent
                    if (pendingIntent != null) {
                        val intentSender = pendingIntent.intentSender
                        authLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
                    } else {
                        Log.e("BackupDebug", "pendingIntent is null - Google Play Services may be unavailable")
                        showToast(getString(R.string.backup_sign_in_error))
                    }
                } else {
                    // Access is already granted, so this result is stored and used directly.
                    Log.d("BackupDebug", "Already authorized, proceeding...")
                    authorizationResult = result
                    processAuthorization(result)
                }
            }
            .addOnFailureListener { e ->
                Log.e("BackupDebug", "Authorization FAILED", e)
                e.printStackTrace()
                showToast(getString(R.string.backup_sign_in_error))
            }
    }

    // Runs the Drive backup or lists the Drive backups, depending on the selected mode.
    private fun processAuthorization(result: AuthorizationResult) {
        // The coroutine is tied to the activity lifecycle, and finally clears the indicator even
        // when an operation throws.
        lifecycleScope.launch {
            processingState.value = true
            try {
                when (mode) {
                    BackupMode.BACKUP -> {
                        // The folder id is looked up before the upload that needs it.
                        val folderId = backupManager.getBackupFolderId()
                        backupManager.uploadBackup(result, folderId)
                        showToast(getString(R.string.backup_completed))
                    }
                    BackupMode.RESTORE -> {
                        val files = backupManager.listBackupFiles(result)
                        if (files.isNotEmpty()) {
                            // Times are formatted in the device locale. If reading or formatting a
                            // file's modified time throws, only that item gets the fallback label.
                            val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                            backupFiles.value = files.map { file ->
                                BackupItem(
                                    id = file.id,
                                    name = try {
                                        format.format(Date(file.modifiedTime.value))
                                    } catch (_: Exception) {
                                        "Unknown date"
                                    }
                                )
                            }
                        } else {
                            // An empty result leaves backupFiles null, so only the toast appears.
                            showToast(getString(R.string.no_backups_found))
                        }
                    }
                    // No mode was chosen, so no operation runs.
                    null -> {}
                }
            } catch (e: Exception) {
                // Errors from upload or listing also show the sign-in error message.
                e.printStackTrace()
                showToast(getString(R.string.backup_sign_in_error))
            } finally {
                processingState.value = false
            }
        }
    }

    private fun createBackupFile() {
        // Locale.US keeps the digits ASCII on every device. The stamp is eight date digits, an
        // underscore and four time digits, so names with later stamps sort after earlier ones.
        val stamp = SimpleDateFormat("yyyyMMdd_HHmm", Locale.US).format(Date())
        // The picker may let the user change this suggested name; the chosen Uri arrives in
        // createFileLauncher.
        createFileLauncher.launch("Goldo_Backup_$stamp.json")
    }

    private fun launchOpenDocument() {
        // Only documents of JSON type can be picked.
        pickFileLauncher.launch(arrayOf("application/json"))
    }

    private fun backupToUri(uri: Uri) {
        lifecycleScope.launch {
            processingState.value = true
            try {
                // Backup and restore failures show different messages than Drive sign-in problems.
                backupManager.backupToUri(uri)
                showToast(getString(R.string.backup_completed))
            } catch (e: Exception) {
                e.printStackTrace()
                showToast(getString(R.string.backup_failed))
            } finally {
                processingState.value = false
            }
        }
    }

    private fun restoreFromUri(uri: Uri) {
        lifecycleScope.launch {
            processingState.value = true
            try {
                // The data is read before anything is written, so an exception while reading means
                // writeBackupData is never called.
                val data = backupManager.readBackupData(uri)
                backupManager.writeBackupData(data)
                showToast(getString(R.string.restore_completed))
            } catch (e: InvalidBackupException) {
                e.printStackTrace()
                showToast(getString(R.string.restore_invalid_file))
            } catch (e: Exception) {
                e.printStackTrace()
                showToast(getString(R.string.restore_error))
            } finally {
                processingState.value = false
            }
        }
    }

    private fun restoreFromFileId(fileId: String) {
        // Without a stored authorization, the method shows the sign-in error and returns before
        // starting a coroutine.
        val auth = authorizationResult ?: run {
            showToast(getString(R.string.backup_sign_in_error))
            return
        }
        lifecycleScope.launch {
            processingState.value = true
            try {
                backupManager.restoreBackup(auth, fileId)
                showToast(getString(R.string.restore_completed))
            } catch (e: InvalidBackupException) {
                e.printStackTrace()
                showToast(getString(R.string.restore_invalid_file))
            } catch (e: Exception) {
                e.printStackTrace()
                showToast(getString(R.string.restore_error))
            } finally {
                processingState.value = false
            }
        }
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume, so a purchase made in another activity shows up when the user
        // returns.
        premiumState.value = PremiumStatus.isPremium()
    }
}
