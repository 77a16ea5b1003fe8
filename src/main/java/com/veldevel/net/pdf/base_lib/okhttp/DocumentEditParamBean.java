/*
 * Mutable holder for the parameters of a document edit upload, which ApiUtil.postEditFiles passes
 * on to OkHttpUtil.postHasEditFile. Every field is a String, and no setter validates or converts
 * its value. Which fields a given edit uses is decided by the code that reads this object.
 */
package com.veldevel.net.pdf.base_lib.okhttp;

public class DocumentEditParamBean {
    private String mediaType;
    private String 	fileName;
    private String filePath;
    private String editType;
    private String password;
    private String range;
    private String inputs;
    private String image_quantity;
    private String angle;
    private String split_type;
    private String merge_all;
    private String pages;

    /**
     * Only mediaType gets a default, application/pdf; every other field stays null until its
     * setter is called.
     */
    public DocumentEditParamBean() {
        this.mediaType ="application/pdf";
    }

    public String getMediaType() {
        return mediaType;
    }

    /**
     * Overrides the application/pdf default; passing null leaves no media type at all.
     */
    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getEditType() {
        return editType;
    }

    public void setEditType(String editType) {
        this.editType = editType;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getInputs() {
        return inputs;
    }

    public void setInputs(String inputs) {
        this.inputs = inputs;
    }

    public String getImage_quantity() {
        return image_quantity;
    }

    public void setImage_quantity(String image_quantity) {
        this.image_quantity = image_quantity;
    }

    public String getAngle() {
        return angle;
    }

    public void setAngle(String angle) {
        this.angle = angle;
    }

    public String getSplit_type() {
        return split_type;
    }

    public void setSplit_type(String split_type) {
        this.split_type = split_type;
    }

    public String getMerge_all() {
        return merge_all;
    }

    public void setMerge_all(String merge_all) {
        this.merge_all = merge_all;
    }

    public String getPages() {
        return pages;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }
}
