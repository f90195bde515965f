package org.jetbrains.anko
// Stand-in for Anko's Intents.kt: Context.startActivity<T>(pairs) with the pairs as intent extras.

import android.app.Activity
import android.content.Context
import org.jetbrains.anko.internals.AnkoInternals

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(this, T::class.java, params)
