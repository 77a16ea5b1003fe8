// Stand-in for Koin 1.x org.koin.dsl.module (the Koin 1.x artifacts are not served by the registry
// this build uses): a module of factory definitions, built with module { factory { ... } } as in
// KoinViewModel.kt.
package org.koin.dsl.module

import org.koin.core.parameter.ParameterList

/**
 * A set of definitions, one per class. A factory definition builds a new instance each time it
 * is resolved; nothing is cached here.
 */
class Module internal constructor() {

    @PublishedApi
    internal val definitions = LinkedHashMap<Class<*>, (ParameterList) -> Any>()

    /** Declares how to build a T: [definition] runs on every resolution of T. */
    inline fun <reified T : Any> factory(noinline definition: (ParameterList) -> T) {
        declare(T::class.java, definition)
    }

    @PublishedApi
    internal fun declare(type: Class<*>, definition: (ParameterList) -> Any) {
        check(!definitions.containsKey(type)) {
            "Koin: ${type.name} is declared twice in the same module"
        }
        definitions[type] = definition
    }
}

/** Builds a module by running [body] on a new, empty one. */
fun module(body: Module.() -> Unit): Module = Module().apply(body)
