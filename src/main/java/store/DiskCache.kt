/*
 * Adapts a DiskLruCache to the Cache interface, storing each entry as two files: index 0 holds
 * metadata and index 1 holds the data. Callers' keys are hashed with SHA-256 to hex before they
 * reach the LRU cache. Snapshots and editors are wrapped so that callers see paths rather than the
 * underlying cache types.
 */
package store

import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

internal class DiskCache(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    dispatcher: CoroutineDispatcher,
) : Cache {

    /**
     * appVersion 1 and valueCount 2 fix the on-disk layout; valueCount must match the two indices
     * used by Snapshot and Editor.
     */
    private val cache = DiskLruCache(
        fileSystem = fileSystem,
        directory = directory,
        dispatcher = dispatcher,
        maxSize = maxSize,
        appVersion = 1,
        valueCount = 2,
    )

    override fun edit(key: String): store.Cache.Editor? {
        return cache.edit(hashKey(key))?.let { Editor(it) }
    }

    override fun get(key: String): store.Cache.Snapshot? {
        return cache.get(hashKey(key))?.let { Snapshot(it) }
    }

    private fun hashKey(key: String): String {
        // Hashing gives a fixed 64-character lowercase hex name, whatever the key's length or
        // characters.
        return key.encodeUtf8().sha256().hex()
    }

    private class Snapshot(private val snapshot: DiskLruCache.Snapshot) : store.Cache.Snapshot {

        override val data: Path
            get() = snapshot.data(1)

        override fun metadata(): Path = snapshot.data(0)

        override fun editor(): store.Cache.Editor? = snapshot.edit()?.let { Editor(it) }

        override fun close() = snapshot.close()
    }

    private class Editor(private val editor: DiskLruCache.Editor) : store.Cache.Editor {

        override val data: Path
            get() = editor.data(1)

        override fun metadata(): Path = editor.data(0)

        override fun snapshot(): store.Cache.Snapshot? = editor.snapshot()?.let { Snapshot(it) }

        override fun abort() = editor.abort()
    }

    companion object
}
