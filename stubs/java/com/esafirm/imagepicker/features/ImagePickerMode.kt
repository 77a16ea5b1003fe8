// Stand-in for com.esafirm.imagepicker.features.ImagePickerMode of the esafirm image picker (not served).
package com.esafirm.imagepicker.features

enum class ImagePickerMode {
    SINGLE,
    MULTIPLE
}
