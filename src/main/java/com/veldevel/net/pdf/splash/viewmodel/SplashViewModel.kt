/*
 * An empty BaseViewMode subclass that adds no state or behaviour.
 */
package com.veldevel.net.pdf.splash.viewmodel

import com.veldevel.net.pdf.base_lib.base.BaseViewMode

class SplashViewModel : BaseViewMode() {

}
