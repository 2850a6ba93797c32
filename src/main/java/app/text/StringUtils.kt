package app.text

object StringUtils {
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}
