package com.veldevel.net.pdf.club.model;

/**
 * Five-star review state; 0 means the user has not reviewed yet.
 */
public class User5StarReviewStateDataBean {
    /**
     * 0 until set, which reads as not reviewed.
     */
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
