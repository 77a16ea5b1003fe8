// Stand-in for com.esafirm.imagepicker.features.ReturnMode of the esafirm image picker (not served).
package com.esafirm.imagepicker.features

enum class ReturnMode {
    NONE,
    ALL,
    CAMERA_ONLY,
    GALLERY_ONLY
}
