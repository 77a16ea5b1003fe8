/*
 * Pairs a sortType with a sortRule; defaults to creation time, descending.
 */
package com.veldevel.net.pdf.main.document.model

class DocsSortBean {
    var sortType=com.veldevel.net.pdf.main.document.model.sortType.CREATE_TIME
    var sortRule=com.veldevel.net.pdf.main.document.model.sortRule.DESESCENDING
}
