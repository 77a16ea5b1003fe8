package com.veldevel.net.pdf.database.data;

/** Realm field names of {@link DocumentColumnData}. */
public class DocumentColumnDataFilds {
    /**
     * Must equal the field name in DocumentColumnData, as with AppInDataFilds.
     */
    public static final String FILEPATH = "filePath";       // 本地文件路径
}
