package app.storage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * getCacheDir never returns null, but getExternalCacheDir may, so callers must handle a missing
 * external cache directory.
 */
public interface CacheDirectories {

    /**
     * Получить внутреннюю директорию приложения из папки cache.
     *
     * @return Возвращает стандартный файл Java {@link File}.
     */
    @NonNull
    File getCacheDir();

    /**
     * Получить внутреннюю директорию приложения из папки externalCache.
     *
     * @return Возвращает стандартный файл Java {@link File}.
     */
    @Nullable
    File getExternalCacheDir();

    /**
     * Получение файла
     */
    @NonNull
    File getFile(@NonNull String path);

    /**
     * Получение файла
     */
    @NonNull
    File getNamedFile(@NonNull String path, @NonNull String name, @NonNull String extension);
}
