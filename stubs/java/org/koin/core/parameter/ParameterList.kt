// Stand-in for Koin 1.x org.koin.core.parameter (the Koin 1.x artifacts are not served by the
// registry this build uses): the parameter list handed to a definition and the empty parameter
// definition the app passes to viewModelByClass.
package org.koin.core.parameter

/** The values handed to a definition when it is resolved. */
class ParameterList(vararg val values: Any?)

/** Supplies the parameters for one resolution. */
typealias ParameterDefinition = () -> ParameterList

/** A parameter definition with no values. */
fun emptyParameterDefinition(): ParameterDefinition = { ParameterList() }
