/*
 * A Realm-persisted record for one local file: its path, creation and last-visit times, a
 * favourite flag, a folder name and a recent-visit flag. The class only holds state, which is read
 * and written through plain accessors and persisted by Realm once the instance is copied into a
 * realm.
 */
package com.veldevel.net.pdf.database.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AppInData extends RealmObject {
    /**
     * Realm requires primary keys to be unique, and the constructor leaves this at 0, so each
     * record needs its own key set with setMainKeyID before it is stored.
     */
    @PrimaryKey
    private int mainKeyID = 0;          // 主键ID
    private String filePath;            // 本地文件路径
    private Long createTime;            // 创建时间
    private Boolean isCollect;        // 收藏标识
    private String folderName;          // 文件夹名称
    private Long latestVisitTime;       // 最近访问时间
    private Boolean isLatestVisitFile;  // 是否最近访问的文件

    /**
     * Fills every field with a non-null default, so the getters return 0L, false, "" or true
     * rather than null until a setter stores null.
     */
    public AppInData(){
        this.mainKeyID = 0;
        this.filePath = "";
        this.createTime = 0L;
        this.isCollect = false;
        this.latestVisitTime = 0L;
        this.folderName = "";
        this.isLatestVisitFile = true;
    }

    public int getMainKeyID() {
        return mainKeyID;
    }

    public void setMainKeyID(int mainKeyID) {
        this.mainKeyID = mainKeyID;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Boolean getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(Boolean isCollect) {
        this.isCollect = isCollect;
    }

    public Long getLatestVisitTime() {
        return latestVisitTime;
    }

    public void setLatestVisitTime(Long latestVisitTime) {
        this.latestVisitTime = latestVisitTime;
    }

    public Boolean getIsLatestVisitFile() {
        return isLatestVisitFile;
    }

    public void setIsLatestVisitFile(Boolean latestVisitFile) {
        isLatestVisitFile = latestVisitFile;
    }
}
