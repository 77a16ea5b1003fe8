package com.veldevel.net.pdf.club.model;

/**
 * Reward offered for a five-star review; star5 is null when the server sends none.
 */
public class User5StarReviewWelfareDataBean {
    /**
     * Stays null when absent, so getStar5() must be checked before use.
     */
    private Star5Bean star5;

    public Star5Bean getStar5() {
        return star5;
    }

    public void setStar5(Star5Bean star5) {
        this.star5 = star5;
    }

    public static class Star5Bean {
        /**
         * Points when unit is empty, otherwise the count of VIP units.
         */
        private int value;
        /**
         * Empty for points, otherwise a VIP time unit such as DAY, MONTH6 or FOREVER.
         */
        private String unit;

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
