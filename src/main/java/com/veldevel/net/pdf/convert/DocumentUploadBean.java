/*
 * Holds one public field, task_id, read without accessors.
 */
package com.veldevel.net.pdf.convert;

/**
 * 上传文件创建任务后返回的数据
 */
public class DocumentUploadBean {
    public String task_id;
}
