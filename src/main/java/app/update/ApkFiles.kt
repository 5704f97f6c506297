/*
 * Helpers for an update's APK files: dropping old version folders, deleting a file, hashing a
 * file's bytes with MD5, and checking free space before a download.
 */
package app.update

import java.io.File
import java.security.MessageDigest

object ApkFiles {
    /** Deletes the version folders under root older than the installed version. */
    fun cleanOldFolders(root: File, currentVersion: Long) {
        root.listFiles()?.forEach { dir ->
            val version = dir.name.toLongOrNull()
            // Files and folders with non-numeric names are kept; with currentVersion 42, folder 41
            // is deleted while 42 stays.
            if (dir.isDirectory && version != null && version < currentVersion) {
                dir.deleteRecursively()
            }
        }
    }

    fun deleteFile(file: File): Boolean = file.delete()

    /** The file's MD5 as lower-case hex. */
    fun computeMd5(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        // Each byte becomes two hex digits, negatives included, so the result is always 32
        // characters.
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    /**
     * usableSpace is 0 when the path names no partition, so a missing dir fails any positive
     * request.
     */
    fun hasEnoughSpace(dir: File, bytes: Long): Boolean = dir.usableSpace >= bytes
}
