package app.ui.main;

import androidx.annotation.ColorInt;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * State methods use AddToEndSingleStrategy, so only the latest call of each is kept and replayed
 * when a view attaches again. Dialog closing, link opening and toasts use
 * OneExecutionStateStrategy: each runs once and is not replayed, so a toast does not reappear
 * after the view is recreated.
 */
public interface MainView extends MvpView {

    /**
     * Обновить список
     *
     * @param items Список элементов
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateList(List items);

    /**
     * Пролистать список
     *
     * @param position Позиция в списке
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void scrollTo(int position);

    /**
     * Установить цвет текста в шапке
     *
     * @param color Цвет
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setTitleColor(@ColorInt int color);

    /**
     * Установить заголовок
     *
     * @param title Заголовок
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setTitle(String title);

    /**
     * Установить цвет крестика
     *
     * @param color Цвет
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setCloseIconColor(@ColorInt int color);

    /**
     * Выбрать цвет фона
     *
     * @param color Цвет
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setBackgroundColor(@ColorInt int color);

    /**
     * Закрыть диалог
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void closeDialog();

    /**
     * Вызвать диплинк
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void openDeeplink(String url);

    /**
     * Открыть URL
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void openWebUrl(String url);

    /**
     * Показать всплывающее уведомление
     *
     * @param text Текст
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showToast(String text);
}
