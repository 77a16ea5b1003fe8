// Stand-in for Koin 1.x org.koin.android.viewmodel.ext.android (the Koin 1.x artifacts are not
// served by the registry this build uses): the `by viewModel()` and `by viewModelByClass(...)`
// delegates of activities and fragments. The view model is built lazily by the definition
// registered for its class, through androidx ViewModelProvider on the owner's ViewModelStore, so
// it lives as long as the screen's store.
package org.koin.android.viewmodel.ext.android

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.KoinDefinitions
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import kotlin.reflect.KClass

/** Lazily gets the T of this activity or fragment, as [viewModelByClass] with no key or name. */
inline fun <reified T : ViewModel> LifecycleOwner.viewModel(): Lazy<T> =
    viewModelByClass(T::class, null, null, null, emptyParameterDefinition())

/**
 * Lazily gets the [clazz] view model held by the ViewModelStore of [from] (by default this owner,
 * which must then be a ViewModelStoreOwner), building it with its registered definition and
 * [parameters] the first time. [key] is the ViewModelProvider key (null: the default one for the
 * class). Named definitions do not exist here, so [name] must be null.
 */
fun <T : ViewModel> LifecycleOwner.viewModelByClass(
    clazz: KClass<T>,
    key: String?,
    name: String?,
    from: (() -> ViewModelStoreOwner)?,
    parameters: ParameterDefinition
): Lazy<T> {
    // Koin resolves a named definition when a name is given; this stub throws instead.
    require(name == null) { "Koin: named definitions are not supported (asked for '$name' of ${clazz.java.name})" }
    val owner = this
    return lazy {
        val storeOwner = from?.invoke()
            ?: owner as? ViewModelStoreOwner
            ?: throw IllegalStateException("Koin: $owner has no ViewModelStore to hold ${clazz.java.name}")
        val type = clazz.java
        val factory = object : ViewModelProvider.Factory {
            override fun <V : ViewModel> create(modelClass: Class<V>): V {
                val instance = KoinDefinitions.definitionFor(modelClass).invoke(parameters())
                return modelClass.cast(instance)
            }
        }
        val provider = ViewModelProvider(storeOwner.viewModelStore, factory)
        if (key != null) provider.get(key, type) else provider.get(type)
    }
}
