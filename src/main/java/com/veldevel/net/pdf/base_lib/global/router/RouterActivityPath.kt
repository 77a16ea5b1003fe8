/*
 * Declares an empty class with no members, constructor or companion.
 */
package com.veldevel.net.pdf.base_lib.global.router

class RouterActivityPath
