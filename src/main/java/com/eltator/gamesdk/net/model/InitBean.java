/*
 * Holds settings returned by an initialization response: URLs, integer switches, a login-screen
 * mode and text blocks, each behind a plain getter and a setter with no checks. The int flags stay
 * at Java's default 0 until set, so an absent value and an explicit zero look alike. Detail text
 * sits in the inner TreatySwitchDetail, whose getters turn null into an empty string, while the
 * outer string getters return null when unset.
 */
package com.eltator.gamesdk.net.model;

/**
 * Adds these fields to those of BaseData; no value is validated, so numbers outside the ranges
 * named in the field comments pass through unchanged.
 */
public class InitBean extends BaseData {


    //支付链接
    private String prepaid_url;
    //隐私政策链接
    private String user_privacy_url;

    //隐私政策是否显示[0不显示1 显示2 年龄框显示]
    private int treatySwitch;

    /**
     * Null when the response carries no detail object, so check it before calling its getters,
     * even though those getters are null-safe themselves.
     */
    private TreatySwitchDetail treatySwitchDetail;

    //隐藏注册
    private int regHidden;
    //隐藏第一次游戏时,游戏账号注册弹出框
    private int yinHidden;
    //一键注册异常上报
    private int onceLoginStatus;
    //接口增加参数,0=>不需要，1=>需要，默认为0
    private int check;
    //接口返回,mix_sdk所有单机接口的域名
    private String mix_sdk_url;

    //是否使用mix_sdk全局开关,0:不使用,1或者非0:使用
    private int use_mix_sdk;

    /**
     * 是否强制显示登录界面
     * 0=>不强制显示
     * 1=>强制显示登录界面
     * 2=>显示账号登录界面
     * 3=>显示opengames登录界面
     */
    private int passportCheck = 0;
    //游戏账号注册弹出框
    private int extTime;
    //控制提审（cmic）
    private int extTimeCheck;
    //公告是否使用新版
    private int show_buoy;

    //控制用户登录协议,内容为空不会弹窗
    private String passportCheckStr;

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    /**
     * Returns null if never set; it is independent of use_mix_sdk, so a URL can be present while
     * that switch is 0.
     */
    public String getMix_sdk_url() {
        return mix_sdk_url;
    }

    public void setMix_sdk_url(String mix_sdk_url) {
        this.mix_sdk_url = mix_sdk_url;
    }

    public int getOnceLoginStatus() {
        return onceLoginStatus;
    }

    public void setOnceLoginStatus(int onceLoginStatus) {
        this.onceLoginStatus = onceLoginStatus;
    }

    public int getYinHidden() {
        return yinHidden;
    }

    public void setYinHidden(int yinHidden) {
        this.yinHidden = yinHidden;
    }

    public int getRegHidden() {
        return regHidden;
    }

    public void setRegHidden(int regHidden) {
        this.regHidden = regHidden;
    }

    public String getPrepaid_url() {
        return prepaid_url;
    }

    public void setPrepaid_url(String prepaid_url) {
        this.prepaid_url = prepaid_url;
    }

    public String getUser_privacy_url() {
        return user_privacy_url;
    }

    public void setUser_privacy_url(String user_privacy_url) {
        this.user_privacy_url = user_privacy_url;
    }

    public int getTreatySwitch() {
        return treatySwitch;
    }

    public void setTreatySwitch(int treatySwitch) {
        this.treatySwitch = treatySwitch;
    }

    public TreatySwitchDetail getTreatySwitchDetail() {
        return treatySwitchDetail;
    }

    public void setTreatySwitchDetail(TreatySwitchDetail treatySwitchDetail) {
        this.treatySwitchDetail = treatySwitchDetail;
    }

    public int getExtTime() {
        return extTime;
    }

    public void setExtTime(int extTime) {
        this.extTime = extTime;
    }

    public int getExtTimeCheck() {
        return extTimeCheck;
    }

    public void setExtTimeCheck(int extTimeCheck) {
        this.extTimeCheck = extTimeCheck;
    }

    public int getShow_buoy() {
        return show_buoy;
    }

    public void setShow_buoy(int show_buoy) {
        this.show_buoy = show_buoy;
    }

    /**
     * Returned raw, so the rule in the field comment that any non-zero value means on is applied
     * by the caller, best as a test of != 0 rather than == 1.
     */
    public int getUse_mix_sdk() {
        return use_mix_sdk;
    }

    public void setUse_mix_sdk(int use_mix_sdk) {
        this.use_mix_sdk = use_mix_sdk;
    }

    public int getPassportCheck() {
        return passportCheck;
    }

    public void setPassportCheck(int passportCheck) {
        this.passportCheck = passportCheck;
    }

    /**
     * Returned as stored, null included; unlike the TreatySwitchDetail getters it does not map
     * null to an empty string.
     */
    public String getPassportCheckStr() {
        return passportCheckStr;
    }

    public void setPassportCheckStr(String passportCheckStr) {
        this.passportCheckStr = passportCheckStr;
    }

    /**
     * A non-static inner class, so code that builds one directly needs an enclosing instance, as
     * in initBean.new TreatySwitchDetail().
     */
    public class TreatySwitchDetail {
        private String gameage;
        private String gametext;
        private String gametextment;
        private String gametitle;

        public String getGameage() {
            // Null becomes an empty string, so callers can append or measure the text without a
            // null check; a missing value and an empty one cannot be told apart.
            return gameage == null ? "" : gameage;
        }

        public void setGameage(String gameage) {
            this.gameage = gameage;
        }

        public String getGametext() {
            // Same null-to-empty rule as getGameage.
            return gametext == null ? "" : gametext;
        }

        public void setGametext(String gametext) {
            this.gametext = gametext;
        }

        public String getGametextment() {
            return gametextment == null ? "" : gametextment;
        }

        public void setGametextment(String gametextment) {
            this.gametextment = gametextment;
        }

        /**
         * Same null-to-empty rule; an empty title is indistinguishable from one never sent.
         */
        public String getGametitle() {
            return gametitle == null ? "" : gametitle;
        }

        public void setGametitle(String gametitle) {
            this.gametitle = gametitle;
        }
    }


}
