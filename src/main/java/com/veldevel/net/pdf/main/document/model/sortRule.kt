/*
 * Direction codes held in DocsSortBean.sortRule; DESESCENDING is the default there.
 */
package com.veldevel.net.pdf.main.document.model

class sortRule{
    companion object{
        //降序
        const val DESESCENDING=0
        //顺序
        const val SEQUENCE=1
    }
}
