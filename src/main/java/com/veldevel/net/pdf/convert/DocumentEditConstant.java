/*
 * Gathers the string codes for the kinds of document edit operations, plus two codes for how a
 * split is done.
 */
package com.veldevel.net.pdf.convert;

public class DocumentEditConstant {
    /**
     * These are public static but not final, so any code can reassign them at run time.
     */
    public static String EDIT_TYPE_MERGE = "merge";
    public static String EDIT_TYPE_SPLIT = "split";
    public static String EDIT_TYPE_WATERMARK = "watermark";
    public static String EDIT_TYPE_COMPRESS = "compress";
    public static String EDIT_TYPE_PROTECT = "protect";
    public static String EDIT_TYPE_UNLOCK = "unlock";
    public static String EDIT_TYPE_EXTRACT = "extract";
    public static String EDIT_TYPE_ROTATE = "rotate";
    public static String EDIT_TYPE_SIGN = "sign";
    public static String EDIT_TYPE_EDIT = "edit";

    /**
     * Split-mode values, a group separate from the edit-type codes above.
     */
    public static String SPLIT_TYPE_EVERY = "every";
    public static String SPLIT_TYPE_PAGE = "page";
}
