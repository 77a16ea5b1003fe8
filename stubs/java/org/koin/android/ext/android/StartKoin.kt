// Stand-in for Koin 1.x org.koin.android.ext.android.startKoin (the Koin 1.x artifacts are not
// served by the registry this build uses): loads the app's modules into the one global set of
// definitions that the view model delegates resolve from.
package org.koin.android.ext.android

import android.content.ComponentCallbacks
import android.content.Context
import org.koin.android.logger.AndroidLogger
import org.koin.core.parameter.ParameterList
import org.koin.dsl.module.Module

/**
 * Replaces the global definitions with those of [modules]. Starting again (a new Application,
 * as each Robolectric test makes) replaces what an earlier start loaded. A class declared in two
 * of the modules fails here.
 */
fun ComponentCallbacks.startKoin(androidContext: Context, modules: List<Module>, logger: AndroidLogger) {
    val merged = LinkedHashMap<Class<*>, (ParameterList) -> Any>()
    for (module in modules) {
        for ((type, definition) in module.definitions) {
            check(!merged.containsKey(type)) {
                "Koin: ${type.name} is declared in more than one module"
            }
            merged[type] = definition
        }
    }
    // The context is only logged here, whereas Koin also registers it so definitions can ask for
    // androidContext().
    KoinDefinitions.definitions = merged
    logger.info("started for ${androidContext.packageName} with ${merged.size} definitions in ${modules.size} modules")
}

/** The definitions loaded by the last startKoin; null before the first one. */
internal object KoinDefinitions {
    @Volatile
    var definitions: Map<Class<*>, (ParameterList) -> Any>? = null

    fun definitionFor(type: Class<*>): (ParameterList) -> Any {
        val loaded = definitions
            ?: throw IllegalStateException(
                "Koin has not been started: call startKoin(...) in Application.onCreate before resolving ${type.name}"
            )
        return loaded[type]
            ?: throw IllegalStateException(
                "Koin: no definition found for ${type.name}; declare it with factory { ... } in a module passed to startKoin"
            )
    }
}
