/*
 * Each function returns a new ObservableArrayList holding the input's items in a stable sort whose
 * first key puts items with type 0 ahead of all others, with a second key of creation time, title,
 * size or type, ascending or descending. The input list is never reordered, so observers bound to
 * it see no change until the caller swaps in the returned list.
 */
package com.veldevel.net.pdf.main.document.sort

import androidx.databinding.ObservableArrayList
import com.veldevel.net.pdf.main.document.model.DocsListBean

object DocsSortUtils {

    //按创建时间降序排序，文件夹优先排序
    fun descendingSortDocsList(docsList: ObservableArrayList<DocsListBean>): ObservableArrayList<DocsListBean> {
        //创建时间倒序排序
        val result = docsList.sortedWith(
            compareBy<DocsListBean> {
                // A false key sorts before true, so type 0 items come first; sortedWith is stable,
                // so items with equal keys keep their input order.
                it.type != 0
            }.thenByDescending {
                it.createTime
            }
        )
        //创建新的ObservableArrayList对象并添加排序后的元素
        return ObservableArrayList<DocsListBean>().apply {
            // A fresh list is built because sortedWith returns a plain List, not an
            // ObservableArrayList.
            addAll(result)
        }
    }


    //按创建时间正序排序，文件夹优先排序
    fun sortDocsList(docsList: ObservableArrayList<DocsListBean>): ObservableArrayList<DocsListBean> {
        //创建时间正序排序
        val result = docsList.sortedWith(
            compareBy<DocsListBean> {
                it.type != 0
            }.thenBy {
                // For example, non-zero-type items created at times 30, 10 and 20 come out as 10,
                // 20, 30, after every type 0 item.
                it.createTime
            }
        )

        //创建新的ObservableArrayList对象并添加排序后的元素
        return ObservableArrayList<DocsListBean>().apply {
            addAll(result)
        }
    }

    //按名称正序排序，文件夹优先排序
    fun sortByName(docsList: ObservableArrayList<DocsListBean>): ObservableArrayList<DocsListBean> {
        val result = docsList.sortedWith(
            compareBy<DocsListBean> {
                // Titles use String's natural order, which is case-sensitive, so "Zeta" sorts
                // before "alpha".
                it.type != 0
            }.thenBy { it.title }
        )
        return ObservableArrayList<DocsListBean>().apply {
            addAll(result)
        }
    }

    //按名称倒序排序，文件夹优先排序
    fun descendingSortByName(docsList: ObservableArrayList<DocsListBean>): ObservableArrayList<DocsListBean> {
        val result = docsList.sortedWith(
            compareBy<DocsListBean> {
                it.type != 0
            }.thenByDescending {
                it.title
            }
        )
        return ObservableArrayList<DocsListBean>().apply {
            addAll(result)
        }
    }

    //按文件大小倒序排序排序，文件夹优先排序
    fun descendingSortBySize(docsList: ObservableArrayList<DocsListBean>): ObservableArrayList<DocsListBean> {
        val result = docsList.sortedWith(
            compareBy<DocsListBean> {
                it.type != 0
            }.thenByDescending {
                // Only the order within each group changes; type 0 items stay ahead even when they
                // are smaller.
                it.size
            }
        )
        return ObservableArrayList<DocsListBean>().apply {
            addAll(result)
        }
    }

    //按文件大小正序排序排序，文件夹优先排序
    fun sortBySize(docsList: ObservableArrayList<DocsListBean>): ObservableArrayList<DocsListBean> {

       val result = docsList.sortedWith(
            compareBy<DocsListBean> {
                it.type != 0
            }.thenBy {
                it.size
            }
        )

        return ObservableArrayList<DocsListBean>().apply {
            addAll(result)
        }
    }

    //按文件类型倒序排序排序，文件夹优先排序
    fun descendingSortByType(docsList: ObservableArrayList<DocsListBean>): ObservableArrayList<DocsListBean> {
        val result = docsList.sortedWith(
            compareBy<DocsListBean> {
                it.type != 0
            }.thenByDescending {
                // Types [2, 0, 1] give 0, 2, 1 here, because the first key has already moved 0 to
                // the front.
                it.type
            }
        )
        return ObservableArrayList<DocsListBean>().apply {
            addAll(result)
        }
    }

    //按文件类型正序排序排序，文件夹优先排序
    fun sortByType(docsList: ObservableArrayList<DocsListBean>): ObservableArrayList<DocsListBean> {
        val result = docsList.sortedWith(
            compareBy<DocsListBean> {
                it.type != 0
            }.thenBy {
                // Types [2, 0, 1] give 0, 1, 2; all type 0 items tie on this key and keep their
                // input order.
                it.type
            }
        )
        return ObservableArrayList<DocsListBean>().apply {
            addAll(result)
        }
    }
}
