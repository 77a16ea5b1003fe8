/*
 * Holds the market settings reply as a tree of plain objects that Gson fills from the "data"
 * object. The classes have getters and no setters, so their values are set by parsing. ShowSetting
 * carries a single show flag. Star5Setting adds a Reward to it, and Star5v2Setting adds seven int
 * counters on top of both. MigrationSetting adds four strings to the flag, while VerSetting has no
 * flag at all. A section missing from the reply stays null, and its getter returns null.
 */
package com.veldevel.net.pdf.user.bean;

/**
 * Settings from /api/market/setting-v2, filled by Gson from the response "data" object.
 */
public class UserMarketSettingV2DataBean {
    /**
     * These three sections share ShowSetting, so each one holds only the show flag. Any other
     * field the reply sends under their keys is dropped when the object is parsed.
     */
    private ShowSetting marketingSetting;
    private ShowSetting inviteSetting;
    private ShowSetting signSetting;
    private Star5Setting star5Setting;
    private Star5v2Setting star5v2Setting;
    private MigrationSetting migrationSetting;
    private VerSetting verSetting;

    public ShowSetting getMarketingSetting() {
        return marketingSetting;
    }

    public ShowSetting getInviteSetting() {
        return inviteSetting;
    }

    public ShowSetting getSignSetting() {
        return signSetting;
    }

    public Star5Setting getStar5Setting() {
        return star5Setting;
    }

    public Star5v2Setting getStar5v2Setting() {
        return star5v2Setting;
    }

    public MigrationSetting getMigrationSetting() {
        return migrationSetting;
    }

    public VerSetting getVerSetting() {
        return verSetting;
    }

    /**
     * This is the base of every flag-carrying section. The getter is named isShow(), the same as
     * the field. The flag stays false when the reply leaves it out.
     */
    public static class ShowSetting {
        private boolean isShow;

        public boolean isShow() {
            return isShow;
        }
    }

    /**
     * A reward is a type, a unit and an amount. The amount is an int, so a missing value reads as
     * 0.
     */
    public static class Reward {
        private String type;
        private String unit;
        private int value;

        public String getType() {
            return type;
        }

        public String getUnit() {
            return unit;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Inherits isShow, so one object says both whether it is shown and which Reward goes with it.
     */
    public static class Star5Setting extends ShowSetting {
        private Reward reward;

        public Reward getReward() {
            return reward;
        }
    }

    /**
     * Extends Star5Setting, so one parsed object carries the show flag, the reward and the seven
     * counters. Each counter reads 0 when it is absent, which cannot be told apart from a 0 that
     * was sent.
     */
    public static class Star5v2Setting extends Star5Setting {
        private int vipFuncUseCnt;
        private int novipFuncUseCnt;
        private int useDays;
        private int useCnt;
        private int subNth;
        private int intervalDays;
        private int delayDays;

        public int getVipFuncUseCnt() {
            return vipFuncUseCnt;
        }

        public int getNovipFuncUseCnt() {
            return novipFuncUseCnt;
        }

        public int getUseDays() {
            return useDays;
        }

        public int getUseCnt() {
            return useCnt;
        }

        public int getSubNth() {
            return subNth;
        }

        public int getIntervalDays() {
            return intervalDays;
        }

        public int getDelayDays() {
            return delayDays;
        }
    }

    /**
     * Adds four strings to the inherited show flag. Each string is null when the reply omits it.
     */
    public static class MigrationSetting extends ShowSetting {
        private String html;
        private String url;
        private String okButtonText;
        private String cancelButtonText;

        public String getHtml() {
            return html;
        }

        public String getUrl() {
            return url;
        }

        public String getOkButtonText() {
            return okButtonText;
        }

        public String getCancelButtonText() {
            return cancelButtonText;
        }
    }

    /**
     * Does not extend ShowSetting, so it has no show flag. num defaults to 0 and the three strings
     * default to null.
     */
    public static class VerSetting {
        private int num;
        private String ver;
        private String text;
        private String url;

        public int getNum() {
            return num;
        }

        public String getVer() {
            return ver;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }
    }
}
