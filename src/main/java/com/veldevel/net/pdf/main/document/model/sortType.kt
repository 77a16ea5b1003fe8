/*
 * Sort key codes held in DocsSortBean.sortType; CREATE_TIME is the default there.
 */
package com.veldevel.net.pdf.main.document.model

class sortType{
    companion object{
        const val CREATE_TIME=0
        const val FILE_NAME=1
        const val FILE_SIZE=2
        const val FILE_TYPE=3
    }
}
