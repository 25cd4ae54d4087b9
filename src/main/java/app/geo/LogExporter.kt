package app.geo

import android.content.Context
import androidx.core.content.ContextCompat
import app.common.observeMain
import app.core.UserInfoRepository
import app.fines3.UserProfile2
import app.usecase.ResultProducer
import O7.j_2
import P7.p_2
import Q7.a_2
import Q7.c_2
import Q7.d_2
import Q7.e_2
import app.callback2.s_2
import u7.i_2
import ru.syredex.android.common.database.Database
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class LogExporter(
	private val context: Context,
	private val db: Database,
	private val uic: UserInfoRepository
) : ResultProducer<s_2<Pair<File, Int>>> {

	override fun produce(): s_2<Pair<File, Int>> {
		return exportAll().observeMain()
	}

	fun exportAll(): s_2<Pair<File, Int>> {
		return exportForUser()
	}

	private fun exportForUser(): s_2<Pair<File, Int>> {
		return i_2.c<UserProfile2> { uic.loadCurrentUser() }
			.o { it.id }
			.i { exportLogsLimited(it) }
	}

	// Re-exports with smaller limits while the archive is larger than 10 MiB
	private fun exportLogsLimited(userId: Int): s_2<Pair<File, Int>> {
		// Tries limits 1000, 500, then 300 while the archive exceeds 10 MiB (10,485,760 bytes);
		// the 300 result is returned at any size.
		return exportLogs(userId, 1000).i {
            if (it.first.length() > 10 * 1024 * 1024) {
                exportLogs(userId, 500).i { chunk ->
                    if (chunk.first.length() > 10 * 1024 * 1024) {
                        exportLogs(userId, 300)
                    } else {
                        s_2.n(chunk)
                    }
                }
            } else {
                s_2.n(it)
            }
        }
	}

	private fun exportLogs(userId: Int, limit: Int): s_2<Pair<File, Int>> {
		return db.dao8().getLogsByUserId(limit)
			.e(s_2.l { createZipArchive(userId) }.o { it to userId })
	}

	private fun createZipArchive(userId: Int): File {
		// When the database file is missing, nothing is written but the path is still returned.
		val file = context.getDatabasePath("syredex.db")?.takeIf { it.exists() }
        // With a null directory, the file name alone is used, resolving relative to the working
        // directory.
        val logsDir = File(getLogsDirectory(), "${userId}_$LOG_FILE_NAME")
        val password = "ZIP_PASSWORD".toCharArray()

        if (file != null) {
            FileInputStream(file).use { fis ->
                j_2(FileOutputStream(logsDir), password).use { zos ->
                    val parameters = p_2().apply {
                        B(file.name)
                        y(true)

                        x(d_2.DEFLATE)
                        w(c_2.FASTEST)

                        z(e_2.AES)
                        v(a_2.KEY_STRENGTH_256)
                    }
                    zos.k(parameters)
                    fis.copyTo(zos)
                    zos.b()
                }
            }
        }

		return logsDir
	}

	private fun getLogsDirectory(): String? {
		// Uses the first external cache dir, falling back to the internal cache when none exists.
		val cacheDir = ContextCompat.getExternalCacheDirs(context).firstOrNull() ?: context.cacheDir
		val directory = File(cacheDir, "Logs")

		// mkdirs returns false for an existing directory, hence the exists check; null only when
		// neither holds.
		return if (directory.mkdirs() || directory.exists()) directory.absolutePath else null
	}

	companion object {
        const val LOG_FILE_NAME = "app_logs.zip"
	}
}
