package app.storage;

import android.net.Uri;

import androidx.annotation.NonNull;

import either.Either;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Kotlin suspend function seen from Java: the returned Object is either the result (a Failure with
 * the exception, or Success) or the coroutine suspension marker.
 */
public interface UriDownloader {

    /**
     * Скачать файл
     *
     * @param source   Ссылка для скачивания
     * @param target   Директория для сохранения файла
     * @param override Перезаписать файл в случае существования
     */
    Object download(@NonNull String source,
                    @NonNull Uri target,
                    boolean override,
                    @NonNull Continuation<? super Either<Exception, Unit>> continuation);
}
