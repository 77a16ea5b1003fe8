/*
 * Empty view model that only inherits what BaseViewMode provides.
 */
package com.veldevel.net.pdf.guide.viewmodel

import com.veldevel.net.pdf.base_lib.base.BaseViewMode

class GuidePageViewModel : BaseViewMode() {

}
