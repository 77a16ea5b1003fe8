package com.veldevel.net.pdf.club.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Sign-in history: the points balance, the run of signed days, today's state (1 = signed in) and
 * one entry per weekday.
 */
public class SignInHistoryDataBean {
    private int point;
    private int count;
    private int state;
    /**
     * Starts empty until setWeeks; each entry carries its own week number, so nothing here depends
     * on the list order.
     */
    private List<WeeksBean> weeks = new ArrayList<>();

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<WeeksBean> getWeeks() {
        return weeks;
    }

    public void setWeeks(List<WeeksBean> weeks) {
        this.weeks = weeks;
    }

    /**
     * One weekday with its reward and its sign-in state.
     */
    public static class WeeksBean {
        /**
         * Day of the week, 1 to 7.
         */
        private int week;
        /**
         * Points granted for signing in on that day.
         */
        private int integral;
        /**
         * 1 when that day is signed in.
         */
        private int state;

        public int getWeek() {
            return week;
        }

        public void setWeek(int week) {
            this.week = week;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
