package com.veldevel.net.pdf.club.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Points history parsed from the integral-history reply: one entry per gain or spend.
 */
public class ScoreDetailDataBean {
    /**
     * Starts empty; holds the entries in the order they were set.
     */
    private List<ListBean> list = new ArrayList<>();

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * INVITE, START5, INVITED, USE, SIGN, OTHER or EXPIRY.
         */
        private String type;
        /**
         * Points gained, negative when spent.
         */
        private int value;
        /**
         * Time of the entry in milliseconds.
         */
        private long dateMs;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public long getDateMs() {
            return dateMs;
        }

        public void setDateMs(long dateMs) {
            this.dateMs = dateMs;
        }
    }
}
