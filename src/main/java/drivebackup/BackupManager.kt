package drivebackup

import android.content.Context
import android.net.Uri
import com.google.android.gms.auth.api.identity.AuthorizationClient
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.common.api.Scope
import com.google.api.client.http.ByteArrayContent
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.norvelio.silver_and_gold_price_calc.backup.BackupData
import com.norvelio.silver_and_gold_price_calc.backup.InvalidBackupException
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.core.App
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Backs up the portfolio and the quote history as a [BackupData] JSON file and restores them.
 * Local files go through a Uri; Google Drive is reached after the user authorizes Drive access.
 */
class BackupManager(private val context: Context) {

    private val gson = Gson()

    fun buildAuthorizationRequest(): AuthorizationRequest =
        AuthorizationRequest.builder()
            .setRequestedScopes(listOf(Scope(SCOPE_DRIVE_FILE), Scope(SCOPE_DRIVE_APPDATA)))
            .build()

    fun authorizationClient(): AuthorizationClient = Identity.getAuthorizationClient(context)

    /** Drive backups are kept in the app's own hidden Drive folder, which the appdata scope opens. */
    suspend fun getBackupFolderId(): String = APP_DATA_FOLDER

    /** Uploads the current data as a new backup file into [folderId]. */
    suspend fun uploadBackup(auth: AuthorizationResult, folderId: String) {
        val json = gson.toJson(currentData())
        val stamp = SimpleDateFormat("yyyyMMdd_HHmm", Locale.US).format(Date())
        val metadata = File().setName("Goldo_Backup_$stamp.json").setParents(listOf(folderId))
        withContext(Dispatchers.IO) {
            drive(auth).files().create(metadata, ByteArrayContent(MIME_JSON, json.toByteArray())).execute()
        }
    }

    /** The backup files in the app's Drive folder, newest first; the screen reads id and modifiedTime. */
    suspend fun listBackupFiles(auth: AuthorizationResult): List<File> = withContext(Dispatchers.IO) {
        drive(auth).files().list()
            .setSpaces(APP_DATA_FOLDER)
            .setFields("files(id, modifiedTime)")
            .setOrderBy("modifiedTime desc")
            .execute().files.orEmpty()
    }

    /** Downloads the Drive backup [fileId] and stores its data, as a restore from a file does. */
    suspend fun restoreBackup(auth: AuthorizationResult, fileId: String) {
        val text = withContext(Dispatchers.IO) {
            drive(auth).files().get(fileId).executeMediaAsInputStream().bufferedReader().use { it.readText() }
        }
        writeBackupData(parseBackup(text))
    }

    private fun drive(auth: AuthorizationResult): Drive =
        Drive.Builder(NetHttpTransport(), GsonFactory.getDefaultInstance()) { request ->
            request.headers.authorization = "Bearer ${auth.accessToken}"
        }.setApplicationName(context.getString(R.string.app_name)).build()

    private suspend fun currentData() = BackupData(
        portfolioItems = App.repository.portfolioItemsFlow().first(),
        quoteHistory = App.repository.historyQuotes().first()
    )

    /** Writes the portfolio items and the quote history of the database to the file at [uri]. */
    suspend fun backupToUri(uri: Uri) {
        val data = currentData()
        withContext(Dispatchers.IO) {
            context.contentResolver.openOutputStream(uri)!!.bufferedWriter().use { gson.toJson(data, it) }
        }
    }

    /** Reads the backup at [uri]; a file that is not a backup throws [InvalidBackupException]. */
    suspend fun readBackupData(uri: Uri): BackupData = withContext(Dispatchers.IO) {
        parseBackup(context.contentResolver.openInputStream(uri)!!.bufferedReader().use { it.readText() })
    }

    private fun parseBackup(text: String): BackupData =
        try {
            val json = JsonParser.parseString(text)
            if (!json.isJsonObject || !json.asJsonObject.has("portfolio_items")) {
                throw InvalidBackupException("Not a backup file")
            }
            gson.fromJson(json, BackupData::class.java)
        } catch (e: JsonParseException) {
            throw InvalidBackupException("Not a backup file", e)
        }

    /** Stores the backup's portfolio items and quote history in the database. */
    suspend fun writeBackupData(data: BackupData) {
        data.portfolioItems.forEach { App.repository.insertPortfolioItem(it) }
        App.repository.saveHistoryRates(data.quoteHistory)
    }

    companion object {
        private const val SCOPE_DRIVE_FILE = "https://www.googleapis.com/auth/drive.file"
        private const val SCOPE_DRIVE_APPDATA = "https://www.googleapis.com/auth/drive.appdata"
        private const val APP_DATA_FOLDER = "appDataFolder"
        private const val MIME_JSON = "application/json"
    }
}
