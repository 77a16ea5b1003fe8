/*
 * Holds the user account details that UserMessageRequestModel fills by handing the response's data
 * text to Gson, which matches JSON keys to these field names. It is a plain mutable holder with
 * one getter and one setter per field, and it has no checks or derived values. Anything the server
 * leaves out keeps the Java default: 0 for the ints and the long, false for the booleans, and null
 * for the strings.
 */
package com.veldevel.net.pdf.user.bean;

public class UserMessageDataBean {
    /**
     * Stays 0 when the response carries no id, so a real 0 cannot be told apart from a missing
     * value here.
     */
    private int id;
    private String phone;
    private String mail;
    //是否永久会员
    private boolean forever;
    //会员到期时间
    private String vipExpiryDate;
    //会员到期时间毫秒时间戳
    private long vipExpiryDateMs;
    /**
     * The bind flags are stored exactly as sent and are not derived from whether phone or mail is
     * null, so nothing here keeps the two in step.
     */
    private boolean bindPhone;
    private boolean bindMail;
    private String invitationCode;
    private int integral;

    //是否使用过免费的
    private boolean freeUsed;
    private boolean star5Done;
    /**
     * A plain int with no range check, so the setter accepts any value it is given, negatives
     * included.
     */
    private int trialCnt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public boolean isForever() {
        return forever;
    }

    public void setForever(boolean forever) {
        this.forever = forever;
    }

    public String getVipExpiryDate() {
        return vipExpiryDate;
    }

    public void setVipExpiryDate(String vipExpiryDate) {
        this.vipExpiryDate = vipExpiryDate;
    }

    public long getVipExpiryDateMs() {
        return vipExpiryDateMs;
    }

    public void setVipExpiryDateMs(long vipExpiryDateMs) {
        this.vipExpiryDateMs = vipExpiryDateMs;
    }

    public boolean isBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(boolean bindPhone) {
        this.bindPhone = bindPhone;
    }

    public boolean isBindMail() {
        return bindMail;
    }

    public void setBindMail(boolean bindMail) {
        this.bindMail = bindMail;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public boolean isFreeUsed() {
        return freeUsed;
    }

    public void setFreeUsed(boolean freeUsed) {
        this.freeUsed = freeUsed;
    }

    public boolean isStar5Done() {
        return star5Done;
    }

    public void setStar5Done(boolean star5Done) {
        this.star5Done = star5Done;
    }

    public int getTrialCnt() {
        return trialCnt;
    }

    public void setTrialCnt(int trialCnt) {
        this.trialCnt = trialCnt;
    }
}
