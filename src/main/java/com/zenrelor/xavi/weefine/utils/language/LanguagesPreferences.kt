/*
 * Stores the app language as a language tag under one MMKV key and rebuilds the Locale when it is
 * read.
 */
package com.zenrelor.xavi.weefine.utils.language

import android.content.Context
import com.tencent.mmkv.MMKV
import java.util.Locale

/**
 * The language chosen in the system menu, kept in MMKV beside the other settings. Null until one
 * is chosen, the system language applying meanwhile.
 */
class LanguagesPreferences private constructor(private val kv: MMKV) {

    var appLanguage: Locale?
        get() {
            val tag = kv.decodeString(KEY_APP_LANGUAGE, "")
            // An empty string stands for no choice. Setting null writes an empty string, and
            // reading that back gives null.
            return if (tag.isNullOrEmpty()) null else Locale.forLanguageTag(tag)
        }
        set(value) {
            kv.encode(KEY_APP_LANGUAGE, value?.toLanguageTag() ?: "")
        }

    /**
     * Each getInstance creates a new wrapper, but all of them share MMKV's default instance and so
     * read the same value.
     */
    companion object {
        private const val KEY_APP_LANGUAGE = "app_language"

        /** MMKV is initialised in App.onCreate, so the context is not needed to reach it. */
        fun getInstance(context: Context): LanguagesPreferences =
            LanguagesPreferences(MMKV.defaultMMKV()!!)
    }
}
