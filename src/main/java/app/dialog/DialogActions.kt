package app.dialog

import dialogs.ListHost

/**
 * Runs every action in list order on the same dialog; an empty list does nothing.
 */
fun List<(ListHost) -> Unit>.invokeAll(dialog: ListHost) {
    forEach { item ->
        item.invoke(dialog)
    }
}
