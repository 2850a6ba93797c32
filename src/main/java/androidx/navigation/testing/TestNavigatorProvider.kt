/*
 * Provides a navigator provider for tests that registers a graph navigator when constructed and
 * answers every other name with one shared stub navigator. Each lookup goes to the parent provider
 * first, and when that throws IllegalStateException for an unknown name, the stub is returned
 * instead.
 */
package androidx.navigation.testing

import android.os.Bundle
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider

class TestNavigatorProvider : NavigatorProvider() {
    /**
     * Stub shared by every unregistered name: it creates destinations named "test", navigate
     * returns the destination it was given unchanged, and popBackStack always reports success.
     */
    val navigator = object : Navigator<NavDestination>() {
        override fun createDestination(): NavDestination {
            return NavDestination("test")
        }

        override fun navigate(
            destination: NavDestination,
            args: Bundle?,
            navOptions: NavOptions?,
            navigatorExtras: Extras?
        ): NavDestination? {
            return destination
        }

        override fun popBackStack(): Boolean = true
    }

    init {
        addNavigator(NavGraphNavigator(this))
    }

    override fun <T : Navigator<out NavDestination>?> getNavigator(name: String): T {
        val superNavigator = try {
            super.getNavigator<T>(name)
        } catch (e: IllegalStateException) {
            navigator
        }
        @Suppress("UNCHECKED_CAST")
        return superNavigator as T
    }
}
