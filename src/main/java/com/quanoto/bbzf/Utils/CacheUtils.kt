package com.quanoto.bbzf.utils

import android.content.Context
import java.io.File
import java.math.BigDecimal

/** Measures and empties the app's cache folders. */
object CacheUtils {

    /** The size in bytes of the files under the folder (0 when there is none). */
    @JvmStatic
    fun getFolderSize(file: File?): Long {
        if (file == null || !file.exists()) return 0
        if (file.isFile) return file.length()
        // listFiles gives null for an unreadable folder, and such a folder counts as 0.
        return file.listFiles()?.sumOf { getFolderSize(it) } ?: 0
    }

    /** A byte count as the settings screen shows it, e.g. 0K, 12.5KB, 3.2MB. */
    @JvmStatic
    fun formatSize(size: Double): String {
        // Under 1024 bytes shows as 0K. E.g. 3355443 bytes is 3276.8 KB, or 3.1999 MB, shown as
        // 3.20MB.
        val kb = size / 1024
        if (kb < 1) return "0K"
        val mb = kb / 1024
        // setScale(2) always prints two places, so 12800 bytes shows as 12.50KB.
        if (mb < 1) return BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB"
        val gb = mb / 1024
        if (gb < 1) return BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB"
        return BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
    }

    /** Deletes what the folder holds, and the folder itself when deleteThisPath. */
    @JvmStatic
    fun clearCache(path: String?, deleteThisPath: Boolean) {
        if (path == null) return
        val file = File(path)
        if (!file.exists()) return
        if (file.isDirectory) {
            file.listFiles()?.forEach { clearCache(it.absolutePath, true) }
        }
        // Children are always passed true, so only the top folder survives when deleteThisPath is
        // false. A file path is deleted either way.
        if (deleteThisPath || file.isFile) {
            file.delete()
        }
    }

    /** Empties the internal and the external cache folders. */
    @JvmStatic
    fun clearAppCache(context: Context) {
        // false keeps the cache folders themselves and empties only their contents.
        clearCache(context.cacheDir?.absolutePath, false)
        clearCache(context.externalCacheDir?.absolutePath, false)
    }
}
