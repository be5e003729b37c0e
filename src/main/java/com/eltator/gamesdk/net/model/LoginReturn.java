/*
 * Models a login response: identity and session strings, account-status ints, and the nested
 * IsForceBean, ConfigBean and DeviceAuthConfig blocks plus a DialogDataTipsBean. Nothing here
 * computes anything; when read with Gson, whose annotation this file uses, each JSON key must
 * match a field name exactly, except show_gift, which may arrive under either of two keys. Int
 * fields missing from a response keep 0 and object or string fields stay null, apart from fcm,
 * which starts as an empty string.
 */
package com.eltator.gamesdk.net.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginReturn extends BaseData {


    /**
     * is_verify : 1
     * is_force : {"p":0,"login":0}
     * config : {"float_window_icon":"icon_nlg1_left.png","window_top_bg":"question.png","pptype":"101","webLeiXing":1,"UIType":"1","UIForce":"1","xiuLi":[],"show_fr":1,"get_gift":"1","show_kf":"0","localPushArr":[],"game_env":"nlg_1","game_type":"local","welcome_img":"welcome_3.png","right_in":"nlg1_rightin.png"}
     */

    private int is_verify;
    /**
     * Null when the response omits is_force; read its login and p only after a null check.
     */
    private IsForceBean is_force;
    private ConfigBean config;
    private DialogDataTipsBean data_tips;
    private String uid;
    private String pwd;
    private String uname;
    private String sessionid;
    //平台号
    private String playero;
    //0=>正常，1=>停用，2=>停用并清空游戏角色信息
    private int cancel_reset_login;
    /**
     * Stored separately from cancel_reset_login and not tied to it here, so a status value may
     * come with a null message.
     */
    private String cancel_reset_msg;
    private int reg;
    //"是否玩家年龄，0=>表示未成年，1=>表示成年（登录接口此字段有返回则使用登录返回，没有则使用注册返回）",
    private int age;
    private String bindPhone;

    /**
     * 防沉迷弹窗
     */
    private int is_account_up;//1.是否需要开启实名认证弹框 0不需要 1需要
    /**
     * Starts as an empty string, so getFcm returns "" rather than null when nothing sets it.
     */
    private String fcm = "";

    /**
     * Null when the response has no such block.
     */
    private DeviceAuthConfig deviceAuthConfig;


    public DeviceAuthConfig getDeviceAuthConfig() {
        return deviceAuthConfig;
    }

    public void setDeviceAuthConfig(DeviceAuthConfig deviceAuthConfig) {
        this.deviceAuthConfig = deviceAuthConfig;
    }

    public String getFcm() {
        return fcm;
    }

    public void setFcm(String fcm) {
        this.fcm = fcm;
    }

    /**
     * Reads 0 when the response has no age key, which under the field comment means a minor, so a
     * missing value and an explicit 0 give the same answer.
     */
    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }


    public String getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public String getPlayero() {
        return playero;
    }

    public void setPlayero(String playero) {
        this.playero = playero;
    }

    public int getCancel_reset_login() {
        return cancel_reset_login;
    }

    public void setCancel_reset_login(int cancel_reset_login) {
        this.cancel_reset_login = cancel_reset_login;
    }

    public String getCancel_reset_msg() {
        return cancel_reset_msg;
    }

    public void setCancel_reset_msg(String cancel_reset_msg) {
        this.cancel_reset_msg = cancel_reset_msg;
    }


    public int getIs_account_up() {
        return is_account_up;
    }

    public void setIs_account_up(int is_account_up) {
        this.is_account_up = is_account_up;
    }

    public int getReg() {
        return reg;
    }

    public void setReg(int reg) {
        this.reg = reg;
    }

    public int getIs_verify() {
        return is_verify;
    }

    public void setIs_verify(int is_verify) {
        this.is_verify = is_verify;
    }

    public IsForceBean getIs_force() {
        return is_force;
    }

    public void setIs_force(IsForceBean is_force) {
        this.is_force = is_force;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public DialogDataTipsBean getData_tips() {
        return data_tips;
    }

    public void setData_tips(DialogDataTipsBean data_tips) {
        this.data_tips = data_tips;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }


    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }


    /**
     * Includes nine fields and leaves out pwd, playero, age, reg, data_tips, deviceAuthConfig and
     * both cancel fields. config prints through Object.toString because ConfigBean does not
     * override it, giving a class name and hash code rather than its values, or "null" when unset;
     * is_force prints through IsForceBean.toString.
     */
    @Override
    public String toString() {
        return "LoginReturn{" +
                "uname='" + uname + '\'' +
                ", uid='" + uid + '\'' +
                ", bindPhone=" + bindPhone +
                ", sessionid='" + sessionid + '\'' +
                ", fcm=" + fcm +
                ", config=" + config +
                ", is_account_up=" + is_account_up +
                ", is_verify=" + is_verify +
                ", is_force=" + is_force +
                '}';
    }

    /**
     * Two ints, both 0 when the keys are absent.
     */
    public static class IsForceBean {
        /**
         * p : 0
         * login : 0
         */

        private int login;
        private int p;

        public int getLogin() {
            return login;
        }

        public void setLogin(int login) {
            this.login = login;
        }

        public int getP() {
            return p;
        }

        public void setP(int p) {
            this.p = p;
        }

        /**
         * Reports p only; login does not appear in the output.
         */
        @Override
        public String toString() {
            return "IsForceBean{" +
                    ", p=" + p +
                    '}';
        }
    }

    /**
     * Mixes types for flag-like values: UIType, UIForce, show_gift and show_kf hold digits as text
     * while webLeiXing and show_fr are ints, so compare the string ones with equals against text
     * such as "1", never with ==.
     */
    public static class ConfigBean {
        /**
         * float_window_icon : icon_nlg1_left.png
         * window_top_bg : question.png
         * pptype : 101
         * webLeiXing : 1
         * UIType : 1
         * UIForce : 1
         * xiuLi : []
         * show_fr : 1
         * get_gift : 1
         * show_kf : 0
         * localPushArr : []
         * game_env : nlg_1
         * game_type : local
         * welcome_img : welcome_3.png
         * right_in : nlg1_rightin.png
         */
        //是否显示小窗占位图标
        private String float_window_icon;
        //小窗头部背景，聚合、玩的滋富二没有这个背景
        private String window_top_bg;
        private String pptype;
        private int webLeiXing;
        //界面类型，1=>小窗，2=>全屏
        private String UIType;
        //是否强制登录，只要此值不是0，就是强制登录
        private String UIForce;
        //是否显示游戏左侧icon按钮，0=>不显示，1=>显示
        private int show_fr;
        //是否显示小窗礼包，这个参数0应该没用了，直接1就行
        @SerializedName(value = "show_gift", alternate = "get_gift")
        private String show_gift;
        //是否显示客服（聚合、白天金融不显示），1=>显示，0=>隐藏。但是目前仍使用聚合、白天金融
        private String show_kf;

        /**
         * The element type is left open, so entries come back as Object and need a cast; the
         * sample shows both lists empty.
         */
        private List<?> xiuLi;
        private List<?> localPushArr;
        private String game_env;
        //local=>单机，online=>网游
        private String game_type;
        //welcome_1/welcome_2/welcome_3
        private String welcome_img;

        //加前缀 聚合：tan{$data.pptype}_logo.png ，其他：tan_{$data.pptype}_alogo.png，找资源组要原图
        private String right_in;

        public String getFloat_window_icon() {
            return float_window_icon;
        }

        public void setFloat_window_icon(String float_window_icon) {
            this.float_window_icon = float_window_icon;
        }

        public String getWindow_top_bg() {
            return window_top_bg;
        }

        public void setWindow_top_bg(String window_top_bg) {
            this.window_top_bg = window_top_bg;
        }

        public String getPptype() {
            return pptype;
        }

        public void setPptype(String pptype) {
            this.pptype = pptype;
        }

        public int getWebLeiXing() {
            return webLeiXing;
        }

        public void setWebLeiXing(int webLeiXing) {
            this.webLeiXing = webLeiXing;
        }

        public String getUIType() {
            return UIType;
        }

        public void setUIType(String UIType) {
            this.UIType = UIType;
        }

        public String getUIForce() {
            return UIForce;
        }

        public void setUIForce(String UIForce) {
            this.UIForce = UIForce;
        }

        public int getShow_fr() {
            return show_fr;
        }

        public void setShow_fr(int show_fr) {
            this.show_fr = show_fr;
        }

        /**
         * With Gson the field is filled from either show_gift or get_gift (if both appear, the one
         * read later wins), so the sample's get_gift value "1" lands here; on output it is written
         * as show_gift.
         */
        public String getShow_gift() {
            return show_gift;
        }

        public void setShow_gift(String show_gift) {
            this.show_gift = show_gift;
        }

        public String getShow_kf() {
            return show_kf;
        }

        public void setShow_kf(String show_kf) {
            this.show_kf = show_kf;
        }

        public List<?> getXiuLi() {
            return xiuLi;
        }

        public void setXiuLi(List<?> xiuLi) {
            this.xiuLi = xiuLi;
        }

        public List<?> getLocalPushArr() {
            return localPushArr;
        }

        public void setLocalPushArr(List<?> localPushArr) {
            this.localPushArr = localPushArr;
        }

        public String getGame_env() {
            return game_env;
        }

        public void setGame_env(String game_env) {
            this.game_env = game_env;
        }

        public String getGame_type() {
            return game_type;
        }

        public void setGame_type(String game_type) {
            this.game_type = game_type;
        }

        public String getWelcome_img() {
            return welcome_img;
        }

        public void setWelcome_img(String welcome_img) {
            this.welcome_img = welcome_img;
        }

        public String getRight_in() {
            return right_in;
        }

        public void setRight_in(String right_in) {
            this.right_in = right_in;
        }
    }

    /**
     * authType keeps its codes as a String, so compare against text such as "2" rather than a
     * number.
     */
    public static class DeviceAuthConfig {
        private String authType;//1仅强制实名，不走健康人脸 2先实名，后健康人脸 3先健康人脸再实名
        /**
         * Gson maps by field name, so the JSON key has to be isOpenAuthIMei even though the
         * bean-style accessors are isOpenAuthIMei and setOpenAuthIMei.
         */
        private boolean isOpenAuthIMei;//true开启实名 退出游戏退出SDK要调起使用
        private String authText;//帧提示文本


        public String getAuthText() {
            return authText;
        }

        public String getAuthType() {
            return authType;
        }

        public boolean isOpenAuthIMei() {
            return isOpenAuthIMei;
        }

        public void setAuthText(String authText) {
            this.authText = authText;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        /**
         * Assigns the field directly; the parameter name differs from the field by its prefix and
         * case, so no this qualifier is needed.
         */
        public void setOpenAuthIMei(boolean openAuthIMei) {
            isOpenAuthIMei = openAuthIMei;
        }
    }
}
