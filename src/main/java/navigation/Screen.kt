package navigation

/**
 * Интерфейс для описания экрана
 */
interface Screen {

    /**
     * Ключ экрана, по умолчанию — имя класса.
     */
    fun getScreenKey(): String = this::class.java.name

}
