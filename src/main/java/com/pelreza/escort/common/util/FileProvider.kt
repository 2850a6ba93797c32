/*
 * Empty subclass of the AndroidX FileProvider, giving the app its own provider class.
 */
package com.pelreza.escort.common.util

class FileProvider : androidx.core.content.FileProvider()
