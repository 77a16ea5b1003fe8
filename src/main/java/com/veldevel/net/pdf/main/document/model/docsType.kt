/*
 * Integer codes for the kind of list entry, a folder or a file format, stored in
 * DocsListBean.type.
 */
package com.veldevel.net.pdf.main.document.model

class docsType{

    companion object{

        const val FLODER = 0
        const val PDF = 1
        const val PDF_ENCRYPTION = 2
        const val WORD = 3
        const val EXCEL = 4
        const val PPT = 5
        const val PIC = 6
        const val TXT=7
        const val WEB=8
        const val CAD=9
    }
}
