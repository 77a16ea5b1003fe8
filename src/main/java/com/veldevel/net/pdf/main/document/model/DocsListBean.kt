/*
 * Holds one entry of a document list: its file path, type, size, creation time, and collect or
 * password flags.
 */
package com.veldevel.net.pdf.main.document.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class DocsListBean
/**
 * itemType defaults to cell; empty (1) marks a placeholder row for the multi-type list adapter.
 */
constructor(override var itemType: Int = cell) : MultiItemEntity {
    var icon=0
    var title=""
    var infor=""
    var type = docsType.PDF
    //文件后缀
    var extension = ""

    //文件路径
    var filePath = ""
    var sortNum = 0
    var isSelected = false
    //创建时间
    var createTime:Long=0
    //文件或文件夹大小
    var size= 0L
    //是否收藏
    var isCollect = false
    //是否加密
    var isProtected=false //是否加密
    var password = "" //是密码

    companion object {
        const val cell = 0
        const val empty = 1
    }
}
