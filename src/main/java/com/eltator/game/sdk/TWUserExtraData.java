/*
 * Carries one report of a player's role state, filled in through setters and read back through
 * getters by submitting code such as TwAPI.submitExtendData. The TYPE_ constants are the values
 * meant for dataType, but nothing in this class checks them, so range checks happen only when the
 * report is submitted. Unset numeric fields stay 0 and unset strings stay null. When the object is
 * turned into request parameters, numbers reach the form as text such as "0" and strings are
 * passed as they are.
 */
package com.eltator.game.sdk;

/**
 * 玩家游戏角色额外数据
 */
public class TWUserExtraData {
    //选择服务器
    public static final int TYPE_SELECT_SERVER = 1;
    //创建角色
    public static final int TYPE_CREATE_ROLE = 2;
    //完成选角进入游戏
    public static final int TYPE_ENTER_GAME = 3;
    //升级
    public static final int TYPE_LEVEL_UP = 4;
    //退出游戏
    public static final int TYPE_EXIT_GAME = 5;
    //自定义事件参数
    public static final int TYPE_DEFINED_EVENT = 6;

    private String roleName; // 角色名
    /**
     * TwAPI.submitExtendData rejects values below 0 or above 6 before posting. So 0 gets through
     * even though no TYPE_ constant uses it, while 7 is logged and dropped.
     */
    private int dataType; // 上报类型，取值见 TYPE_ 常量
    private String serverName;// 区服名
    private String roleLevel;// 角色等级
    private String roleID; // 角色ID
    private String serverID; // 区服ID
    /**
     * Posted as the role_career form parameter.
     */
    private String profession;// 职业
    private String balance; // 游戏币余额
    /**
     * Posted as event_type on every report, whatever dataType holds.
     */
    private String eventType;// 自定义事件类型
    private String gender; // 性別
    private String guildId; // 帮派ID
    private String guildLeader;// 帮派帮主名称
    private String guildLevel; // 帮派等级
    private String guildName;// 帮派名称
    /**
     * Posted as role_sex after string concatenation, so an unset value is sent as "0". The
     * deprecated String gender field is not posted at all.
     */
    private int roleGender;// 角色性別
    /**
     * Unlike roleName or roleLevel, this field and the balance, rct and guild fields are not
     * posted as form parameters by submitExtendData. There they appear only within the whole
     * object passed on for log reporting and JSON storage.
     */
    private long totalOnlineTime; // 总在线时长
    private String moneyNum;
    private String rct;
    private int guildroleid;// 玩家在帮派的职位id
    private String guildrolename;// 玩家在帮派的职位名
    private int professionroleid;// 玩家当前职业职阶id
    private String professionrolename;// 玩家当前职业职阶名
    private String totalPayAmount;// 玩家累计充值额
    private String roleGradeDesc;// 玩家当前游戏综合评分
    private long roleGradeUTime;// 玩家游戏综合评分的更新时间戳
    /**
     * Posted as role_create_time by plain concatenation of the long, so no unit conversion happens
     * and the value is sent in whatever unit the caller used.
     */
    private long roleCreateTime;// 角色创建时间戳
    /**
     * Posted under the parameter name fight.
     */
    private long power;// 角色战斗力
    private int professionid;
    /**
     * Posted as vip_level, and as "0" when never set.
     */
    private int vip;
    /**
     * When left at 0, submitExtendData replaces it with the logged-in user's id if a user exists;
     * otherwise the literal "0" is posted.
     */
    private int userID; // 用户id
    /**
     * Must be JSON object text to be sent at all. Null or empty text is skipped, and text that
     * JSONObject cannot parse is left out of the request.
     */
    private String additionalParameters;

    public String getAdditionalParameters() {
        return additionalParameters;
    }

    public void setAdditionalParameters(String additionalParameters) {
        this.additionalParameters = additionalParameters;
    }

    public String getBalance() {
        return balance;
    }

    public int getDataType() {
        return dataType;
    }

    public String getEventType() {
        return eventType;
    }

    /**
     * The report posts the int roleGender rather than this value.
     */
    @Deprecated
    public String getGender() {
        return gender;
    }

    public String getGuildId() {
        return guildId;
    }

    public String getGuildLeader() {
        return guildLeader;
    }

    public String getGuildLevel() {
        return guildLevel;
    }

    public String getGuildName() {
        return guildName;
    }

    public int getGuildroleid() {
        return guildroleid;
    }

    public String getGuildrolename() {
        return guildrolename;
    }

    public String getMoneyNum() {
        return moneyNum;
    }

    public long getPower() {
        return power;
    }

    public String getProfession() {
        return profession;
    }

    public int getProfessionid() {
        return professionid;
    }

    public int getProfessionroleid() {
        return professionroleid;
    }

    public String getProfessionrolename() {
        return professionrolename;
    }

    public String getRct() {
        return rct;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public int getRoleGender() {
        return roleGender;
    }

    public String getRoleGradeDesc() {
        return roleGradeDesc;
    }

    public long getRoleGradeUTime() {
        return roleGradeUTime;
    }

    public String getRoleID() {
        return roleID;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerID() {
        return serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public long getTotalOnlineTime() {
        return totalOnlineTime;
    }

    public String getTotalPayAmount() {
        return totalPayAmount;
    }

    public int getUserID() {
        return userID;
    }

    public int getVip() {
        return vip;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * @param dataType 上报类型
     */
    public void setDataType(int dataType) {
        // Stores any int without checking; the 0..6 range is enforced only at submission.
        this.dataType = dataType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    /**
     * @param gender 性别
     */
    @Deprecated
    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGuildId(String guildId) {
        this.guildId = guildId;
    }

    public void setGuildLeader(String guildLeader) {
        this.guildLeader = guildLeader;
    }

    public void setGuildLevel(String guildLevel) {
        this.guildLevel = guildLevel;
    }

    /**
     * @param guildName 公会名
     */
    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }

    public void setGuildroleid(int guildroleid) {
        this.guildroleid = guildroleid;
    }

    public void setGuildrolename(String guildrolename) {
        this.guildrolename = guildrolename;
    }

    public void setMoneyNum(String moneyNum) {
        this.moneyNum = moneyNum;
    }

    public void setPower(long power) {
        this.power = power;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setProfessionid(int professionid) {
        this.professionid = professionid;
    }

    public void setProfessionroleid(int professionroleid) {
        this.professionroleid = professionroleid;
    }

    public void setProfessionrolename(String professionrolename) {
        this.professionrolename = professionrolename;
    }

    public void setRct(String rct) {
        this.rct = rct;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setRoleGender(int roleGender) {
        this.roleGender = roleGender;
    }

    public void setRoleGradeDesc(String roleGradeDesc) {
        this.roleGradeDesc = roleGradeDesc;
    }

    public void setRoleGradeUTime(long roleGradeUTime) {
        this.roleGradeUTime = roleGradeUTime;
    }
    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /**
     * @param serverID 分区id
     */
    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setTotalOnlineTime(long totalOnlineTime) {
        this.totalOnlineTime = totalOnlineTime;
    }

    public void setTotalPayAmount(String totalPayAmount) {
        this.totalPayAmount = totalPayAmount;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
