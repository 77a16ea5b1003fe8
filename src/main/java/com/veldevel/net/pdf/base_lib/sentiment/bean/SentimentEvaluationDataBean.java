package com.veldevel.net.pdf.base_lib.sentiment.bean;

/**
 * Whole response of the 5-star evaluation report (/api/market/star5v2/review): status 1 with a
 * reward in data (type "VIP" for VIP time, otherwise points, of value units), or an error text.
 */
public class SentimentEvaluationDataBean {
    private int status;
    /**
     * getError returns "" even when the response sets error to null.
     */
    private String error = "";
    /**
     * Null when the response carries no data.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getError() {
        return error == null ? "" : error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The defaults survive a missing key, since Gson uses the no-argument constructor. A JSON
         * null still makes these getters return null.
         */
        private String type = "";
        private int value;
        private String unit = "";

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

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
