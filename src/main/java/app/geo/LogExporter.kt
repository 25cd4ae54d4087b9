/*
 * Builds a password-protected AES-256 zip of the app database for the current user after trimming
 * the log table. produce calls exportAll, which loads the current user through a coroutine bridged
 * to a Single and keeps only the id. The id goes to exportLogsLimited, which runs exportLogs
 * (trim, then archive) until the archive fits. The result pairs the archive file with the user id,
 * and produce delivers it on the main thread.
 */
package app.geo

import android.content.Context
import androidx.core.content.ContextCompat
import app.common.observeOnMainThread
import app.core.UserInfoRepository
import user.UserProfile
import app.usecase.ResultProducer
import net.lingala.zip4j.io.outputstream.ZipOutputStream
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.AesKeyStrength
import net.lingala.zip4j.model.enums.CompressionLevel
import net.lingala.zip4j.model.enums.CompressionMethod
import net.lingala.zip4j.model.enums.EncryptionMethod
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import ru.syredex.android.common.database.Database
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class LogExporter(
	private val context: Context,
	private val db: Database,
	private val uic: UserInfoRepository
) : ResultProducer<Pair<File, Int>>() {

	override fun produce(): Single<Pair<File, Int>> {
		return exportAll().observeOnMainThread()
	}

	fun exportAll(): Single<Pair<File, Int>> {
		return exportForUser()
	}

	private fun exportForUser(): Single<Pair<File, Int>> {
		return rxSingle<UserProfile> { uic.loadCurrentUser() }
			.map { it.id }
			.flatMap { exportLogsLimited(it) }
	}

	// Re-exports with smaller limits while the archive is larger than 10 MiB
	private fun exportLogsLimited(userId: Int): Single<Pair<File, Int>> {
		// Each retry deletes more log rows before zipping again, so the archive shrinks. For
		// example, a 12 MiB archive at 1000 rows is redone at 500 rows. If that is still over
		// 10,485,760 bytes, it is redone at 300 rows, and that result is returned whatever its
		// size.
		return exportLogs(userId, 1000).flatMap {
            if (it.first.length() > 10 * 1024 * 1024) {
                exportLogs(userId, 500).flatMap { chunk ->
                    if (chunk.first.length() > 10 * 1024 * 1024) {
                        exportLogs(userId, 300)
                    } else {
                        Single.just(chunk)
                    }
                }
            } else {
                Single.just(it)
            }
        }
	}

	private fun exportLogs(userId: Int, limit: Int): Single<Pair<File, Int>> {
		// The trim must complete before the archive is built, so the zip holds the database with
		// only the rows kept.
		return db.logDao().trimLogs(limit)
			.andThen(Single.fromCallable { createZipArchive(userId) }.map { it to userId })
	}

	private fun createZipArchive(userId: Int): File {
		// If the database file is missing, nothing is written and the returned File may not exist;
		// its length() then reads 0, so no retry follows.
		val file = context.getDatabasePath("vendor.db")?.takeIf { it.exists() }
        val logsDir = File(getLogsDirectory(), "${userId}_$LOG_FILE_NAME")
        val password = "ZIP_PASSWORD".toCharArray()

        if (file != null) {
            FileInputStream(file).use { fis ->
                ZipOutputStream(FileOutputStream(logsDir), password).use { zos ->
                    val parameters = ZipParameters().apply {
                        fileNameInZip = file.name
                        isEncryptFiles = true

                        compressionMethod = CompressionMethod.DEFLATE
                        compressionLevel = CompressionLevel.FASTEST

                        encryptionMethod = EncryptionMethod.AES
                        aesKeyStrength = AesKeyStrength.KEY_STRENGTH_256
                    }
                    zos.putNextEntry(parameters)
                    // The database bytes are streamed into a single encrypted entry named after
                    // the database file.
                    fis.copyTo(zos)
                    zos.closeEntry()
                }
            }
        }

		return logsDir
	}

	private fun getLogsDirectory(): String? {
		val cacheDir = ContextCompat.getExternalCacheDirs(context).firstOrNull() ?: context.cacheDir
		val directory = File(cacheDir, "Logs")

		// The mkdirs() call returns false when the directory already exists, so exists() keeps
		// that case working.
		return if (directory.mkdirs() || directory.exists()) directory.absolutePath else null
	}

	companion object {
        const val LOG_FILE_NAME = "app_logs.zip"
	}
}
