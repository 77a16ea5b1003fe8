// Stand-in for com.esafirm.imagepicker.features.ImagePickerConfig of the esafirm image picker (not served).
// The system picker is used, so the settings of the library's own picker screen (theme, arrowColor,
// folderMode, showDoneButtonAlways, returnMode, showCamera) are kept but change nothing.
package com.esafirm.imagepicker.features

class ImagePickerConfig {
    var mode: ImagePickerMode = ImagePickerMode.MULTIPLE
    var theme: Int = 0
    var returnMode: ReturnMode = ReturnMode.NONE
    var folderMode: Boolean = false
    var includeVideo: Boolean = false
    var onlyVideo: Boolean = false
    var arrowColor: Int = -1
    var showDoneButtonAlways: Boolean = false

    /**
     * Most images returned in MULTIPLE mode.
     */
    var limit: Int = 99
    var showCamera: Boolean = true
}

fun ImagePickerConfig(builder: ImagePickerConfig.() -> Unit): ImagePickerConfig {
    return ImagePickerConfig().apply(builder)
}
