package drivebackup

/**
 * One Google Drive backup in the restore list: the Drive file id and the label shown for it.
 */
data class BackupItem(
    val id: String,
    val name: String
)
