package com.veldevel.net.pdf.convert;

/**
 * 任务查询返回的数据: state 1 完成, 4 处理中; file 为结果文件的下载地址
 */
public class DocumentConvertBean {
    public int state;
    /**
     * Reported while state is 4; the edit poller only logs it.
     */
    public int progress;
    public String file;
}
