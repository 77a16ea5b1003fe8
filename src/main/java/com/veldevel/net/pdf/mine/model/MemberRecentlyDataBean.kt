/*
 * Holds one recent-member entry: a display title and a time label.
 */
package com.veldevel.net.pdf.mine.model

class MemberRecentlyDataBean {
    var title: String = ""
    var time: String = ""
}
