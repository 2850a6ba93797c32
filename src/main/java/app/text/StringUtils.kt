package app.text

object StringUtils {
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()
}
