/*
 * Applies the language saved in LanguagesPreferences to the application's resources.
 * setAppLanguage saves and applies a new choice, and getAppLanguageResources reapplies the saved
 * one before returning the resources. Both go through applyLocale, which changes the configuration
 * only when the locale differs.
 */
package com.zenrelor.xavi.weefine.utils.language

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

object LanguagesManager {

    /**
     * Saves locale as the app language and applies it to the application's resources, so
     * App.getString follows it at once. Returns true only when its language differs from the one
     * in use before, for example English to Chinese.
     */
    fun setAppLanguage(context: Context, locale: Locale): Boolean {
        val resources = context.applicationContext.resources
        // The comparison runs before applying, since afterwards the configuration already holds
        // the new locale. Only the language part counts, so en-US to en-GB returns false.
        val changed = resources.configuration.locales[0].language != locale.language
        LanguagesPreferences.getInstance(context).appLanguage = locale
        applyLocale(resources, locale)
        return changed
    }

    /**
     * The application's resources in the saved language. They come from the application context,
     * never from the given one, so an activity can return them from its own getResources.
     */
    fun getAppLanguageResources(context: Context): Resources {
        val resources = context.applicationContext.resources
        LanguagesPreferences.getInstance(context).appLanguage?.let { applyLocale(resources, it) }
        return resources
    }

    private fun applyLocale(resources: Resources, locale: Locale) {
        // This checks full locale equality, so a locale with the same language but another region
        // is still applied.
        if (resources.configuration.locales[0] == locale) return
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
