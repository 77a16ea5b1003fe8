/*
 * Declares no members of its own; whatever it does comes from BaseViewMode.
 */
package com.veldevel.net.pdf.main.viewmodel

import com.veldevel.net.pdf.base_lib.base.BaseViewMode

class MainViewModel:BaseViewMode() {

}
