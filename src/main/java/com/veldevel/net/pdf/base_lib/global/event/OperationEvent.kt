/*
 * Declares an empty singleton object with no members or state.
 */
package com.veldevel.net.pdf.base_lib.global.event

object OperationEvent
