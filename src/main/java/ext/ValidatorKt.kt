package ext

fun String.isValidPhone(): Boolean {
    // "1" followed by ten digits
    val expression = "^1([0-9]{10})"
    // Matches the whole string, so 13800000000 passes and a twelfth digit fails.
    return Regex(expression).matches(this)
}

fun String.isValidPassword(): Boolean {
    // 6 to 20 characters, neither only digits nor only letters
    val expression = "^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z\\W]{6,20}\$"
    return Regex(expression).matches(this)
}
