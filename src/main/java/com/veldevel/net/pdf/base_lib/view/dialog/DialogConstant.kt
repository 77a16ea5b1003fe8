/*
 * Collects the string tags that dialogs are shown under, so a dialog can pick its variant by
 * comparing its own fragment tag. CustomEditDialogFragment.initView matches four of them: new
 * folder, rename, unlock password and enter password.
 */
package com.veldevel.net.pdf.base_lib.view.dialog

/**
 * Values must stay distinct. A when on the tag takes the first branch that matches, so two tags
 * with the same value would make the later branch unreachable.
 */
object DialogConstant {
    const val USER_REGISTER_PROTOCOL_TAG: String = "USER_REGISTER_PROTOCOL"

    /**
     * 兩個按鈕的dialog
     */
    const val DOUBLE_BTUTTON_DIALOG_TAG: String = "DOUBLE_BUTTON_DIALOG"
    /**
     * 檔案夾刪除dialog提示tag
     */
    const val DELETE_FOLDER_DIALOG_TAG: String = "DELETE_FOLDER_DIALOG"

    /**
     * 新建檔案夾
     */
    const val NEW_CREATE_FOLDER_DIALOG_TAG : String = "NEW_CREATE_FOLDER_DIALOG"

    /**
     * 重命名
     */
    const val RENAME_DIALOG_TAG : String = "RENAME_DIALOG"

    /**
     * 既能輸入密碼又能顯示文件名的dialog
     */
    const val PDF_UNLOCK_PWD_DIALOG_TAG : String = "PDF_UNLOCK_PWD_DIALOG"

    /**
     * 輸入密碼的dialog
     */
    const val PDF_ENTER_PWD_DIALOG_TAG : String = "PDF_ENTER_PWD_DIALOG"

    /**
     * 只用試用會員
     */
    const val FREE_TRIAL_DIALOG_TAG : String = "FREE_TRIAL_DIALOG"

    /**
     * 註銷賬號dialog提示tag
     */
    const val CANCEL_ACCOUNT_TAG : String = "CANCEL_ACCOUNT_DIALOG"

    /**
     * 註銷賬號失敗dialog提示tag
     */
    const val CANCEL_ACCOUNT_FAIL_TAG : String = "CANCEL_ACCOUNT_FAIL_DIALOG"

    /**
     * 只有一個按鈕的dialog
     */
    const val SINGLE_BTUTTON_DIALOG_TAG : String = "SINGLE_BUTTON_DIALOG"

    /**
     * 退出App確認二次提示框
     */
    const val SIGN_OUT_DIALOG_TAG : String = "SIGN_OUT_DIALOG"

    /**
     * 檔案刪除dialog提示tag
     */
    const val DELETE_FILE_DIALOG_TAG : String = "DELETE_FILE_DIALOG"

    /**
     * PDF解密提示
     */
    const val PDF_DECRYPT_DIALOG_TAG : String = "PDF_DECRYPT_DIALOG"

    /**
     * 大檔案提示
     */
    const val LARGE_FILE_DIALOG_TAG : String = "LARGE_FILE_DIALOG"

    /**
     * VIP未開通，提示用戶解鎖dialog
     */
    const val VIP_UNLOCK_DIALOG_TAG : String = "VIP_UNLOCK_DIALOG"

    /**
     * 用戶登錄
     */
    const val USER_LOGIN_DIALOG_TAG : String = "USER_LOGIN_DIALOG"

    /**
     * 相機權限提示
     */
    const val CAMERA_PERMISSION_TIP_DIALOG_TAG : String = "CAMERA_PERMISSION_TIP_DIALOG"

    /**
     * 權限提示
     */
    const val PERMISSION_TIP_DIALOG_TAG : String = "PERMISSION_TIP_DIALOG"
}
