package com.veldevel.net.pdf.database.data;

import io.realm.RealmObject;

/**
 * Realm model of a document entry kept by local file path; its rows are removed together with the
 * {@link AppInData} rows of the same path when a file or folder is deleted. Realm needs the public
 * no-argument constructor to build managed instances.
 */
public class DocumentColumnData extends RealmObject {
    private String filePath;            // 本地文件路径

    public DocumentColumnData() {
        // Starts non-null so a new row never holds a null path.
        this.filePath = "";
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
