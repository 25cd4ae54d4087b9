package fine.dao;

import java.util.List;

import kotlin.coroutines.Continuation;

import p7.f_2;

import app.callback2.b_2;
import app.callback2.h_2;
import app.callback2.s_2;

import ru.syredex.android.common.database.fine.FineEntity;

/**
 * Methods taking a Continuation are Kotlin suspend functions seen from Java: the declared Object
 * return is either the result or the coroutine suspension marker, so they must be called from a
 * coroutine rather than used directly.
 */
public interface FineDao {
    s_2 getFineById(long id);

    Object insertFines(FineEntity[] fines, Continuation continuation);

    h_2 observeFineById(long id);

    Object deleteAllFines(Continuation continuation);

    Object getAllFines(Continuation continuation);

    b_2 deleteFines(List ids);

    s_2 getFines();

    h_2 observeFines();

    s_2 getFinesByDocument(long documentId);

    f_2 observeFinesFlow();

    s_2 getFineCountByDocument(long documentId);

    s_2 getFinesByIds(List ids);

    Object getFineCount(Continuation continuation);

    Object insertFineList(List fines, Continuation continuation);

    Object deleteFineById(long id, Continuation continuation);

    h_2 observeFineCount();

    h_2 observeFinesByDocument(long documentId);

    h_2 observeUnpaidFines();

    Object updateFines(List fines, Continuation continuation);

    h_2 observeFineCountByDocument(long documentId);

    b_2 deleteFine(long id);

    b_2 deleteFinesByDocument(long documentId);

    Object deleteFineList(List fines, Continuation continuation);

    Object getPaidFines(Continuation continuation);

    Object getUnpaidFines(Continuation continuation);

    Object deletePaidFines(Continuation continuation);

    Object replaceFines(List fines, Continuation continuation);

    Object getFineIds(Continuation continuation);

    h_2 observePaidFines();

    s_2 getTotalFineCount();

    s_2 getPaidFinesByDocument(long documentId);
}
