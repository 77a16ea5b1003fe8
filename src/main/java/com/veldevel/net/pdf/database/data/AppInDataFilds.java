package com.veldevel.net.pdf.database.data;

/**
 * Realm field names of {@link AppInData}, for queries such as
 * {@code where(AppInData.class).equalTo(AppInDataFilds.FILEPATH, path)}.
 */
public class AppInDataFilds {
    /**
     * Must equal the field name in AppInData; Realm resolves it by name at query time.
     */
    public static final String FILEPATH = "filePath";       // 本地文件路径
}
