/*
 * Plain bean for the invitation-history reply, read and written only through getters and setters.
 * It holds two counts, a list of invited users and a nested reward block for both sides. list,
 * welfare and welfare's inviter and invitee start as new empty objects. So their getters return
 * non-null values until a setter stores null.
 */
package com.veldevel.net.pdf.club.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Invitation history: how many people were invited, the VIP days earned, the invited users and
 * the rewards for inviter and invitee.
 */
public class InviteHistoryDataBean {
    private int peopleCount;
    private int vipDays;
    /**
     * Starts empty, so a reply without users still gives an iterable list.
     */
    private List<ListBean> list = new ArrayList<>();
    private WelfareBean welfare = new WelfareBean();

    public int getPeopleCount() {
        return peopleCount;
    }

    public void setPeopleCount(int peopleCount) {
        this.peopleCount = peopleCount;
    }

    public int getVipDays() {
        return vipDays;
    }

    public void setVipDays(int vipDays) {
        this.vipDays = vipDays;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        // Keeps the caller's list object itself, so later changes to that list show through
        // getList.
        this.list = list;
    }

    public WelfareBean getWelfare() {
        return welfare;
    }

    public void setWelfare(WelfareBean welfare) {
        this.welfare = welfare;
    }

    /**
     * One invited user as the server sent it: a phone string and a dateMs value stored as a long.
     */
    public static class ListBean {
        private String phone;
        private long dateMs;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public long getDateMs() {
            return dateMs;
        }

        public void setDateMs(long dateMs) {
            this.dateMs = dateMs;
        }
    }

    /**
     * Groups the reward of each side of an invitation; both parts exist from construction, so
     * getInviter and getInvitee are non-null by default.
     */
    public static class WelfareBean {
        private InviterBean inviter = new InviterBean();
        private InviteeBean invitee = new InviteeBean();

        public InviterBean getInviter() {
            return inviter;
        }

        public void setInviter(InviterBean inviter) {
            this.inviter = inviter;
        }

        public InviteeBean getInvitee() {
            return invitee;
        }

        public void setInvitee(InviteeBean invitee) {
            this.invitee = invitee;
        }

        /**
         * Reward of the user who invites; an empty unit means points.
         */
        public static class InviterBean {
            private int value;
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

        /**
         * Reward of the invited user; an empty unit means points.
         */
        public static class InviteeBean {
            private int value;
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
}
