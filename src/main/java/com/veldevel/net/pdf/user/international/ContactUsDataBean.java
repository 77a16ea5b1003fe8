/*
 * Carries the contact details that UserContactUsModel builds with Gson from the response's data
 * text, one string per item and nothing else. Keys the server omits leave their field null, so
 * screens showing these values should check each one before loading an image link or displaying
 * its text.
 */
package com.veldevel.net.pdf.user.international;

public class ContactUsDataBean {
    //微信客服的名字
    private String wxName;
    //微信客服的头像
    private String wxPortraitUrl;
    //微信客服的二维码图片链接
    private String wxQrcodeUrl;
    //微信二维码的说明信息
    private String wxQrcodeInfo;
    //客服服务时间
    private String wxServiceTime;
    //客服邮箱
    private String email;

    /**
     * Getters hand back the stored reference as is, with no trimming and no default value.
     */
    public String getWxName() {
        return wxName;
    }

    public void setWxName(String wxName) {
        this.wxName = wxName;
    }

    public String getWxPortraitUrl() {
        return wxPortraitUrl;
    }

    public void setWxPortraitUrl(String wxPortraitUrl) {
        this.wxPortraitUrl = wxPortraitUrl;
    }

    public String getWxQrcodeUrl() {
        return wxQrcodeUrl;
    }

    public void setWxQrcodeUrl(String wxQrcodeUrl) {
        this.wxQrcodeUrl = wxQrcodeUrl;
    }

    public String getWxQrcodeInfo() {
        return wxQrcodeInfo;
    }

    public void setWxQrcodeInfo(String wxQrcodeInfo) {
        this.wxQrcodeInfo = wxQrcodeInfo;
    }

    public String getWxServiceTime() {
        return wxServiceTime;
    }

    public void setWxServiceTime(String wxServiceTime) {
        this.wxServiceTime = wxServiceTime;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
