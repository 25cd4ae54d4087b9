package app.ui.splash;

import app.base2.BaseView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * MVP View интерфейс для {@link SplashActivity}
 */
public interface SplashView extends BaseView {

    /**
     * Открыть {@link MainActivity}
     */
    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void openMainActivity();

    /**
     * Закрыть приложение
     */
    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void exit();

    /**
     * Показать анимацию ошибки
     */
    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showErrorAnimation();
}
