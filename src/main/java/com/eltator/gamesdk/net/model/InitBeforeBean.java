/*
 * Models a response whose data field holds five independent blocks of switches and display text,
 * each a plain Serializable holder with no logic. DataDTO groups the blocks; DeviceDetailDTO,
 * SaveDetailDTO and LogDetailDTO share winSwitch, gameTitle, gameText and isMust and differ only
 * by extra text fields. UserOnceDetailDTO adds two nested keyword/url objects, and LogOutDetailDTO
 * adds two extra texts and an int type. Every getter returns its field as stored, so an absent
 * block reads as null, an absent int as 0 and an absent string as null.
 */
package com.eltator.gamesdk.net.model;

import java.io.Serializable;

/**
 * Declares only data on top of BaseData; the code, msg and status keys listed in the comment below
 * are not fields of this class.
 */
public class InitBeforeBean extends BaseData {


    /**
     * code : 0
     * msg : 隐私政策配置内容信息
     * status : false
     */

    private DataDTO data;


    /**
     * Null when the response carried no data object, so check it before reaching into any block.
     */
    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Implements Serializable, as do all five block classes and both keyword classes, so the whole
     * tree can pass through Java serialization. None declares a serialVersionUID, so the runtime
     * derives one from each class's shape, and adding or removing a field makes copies serialized
     * before the change fail to read with InvalidClassException.
     */
    public static class DataDTO implements Serializable {
        /**
         * deviceDetail : {"winSwitch":1,"gameTitle":"确保游戏正常使用以及登录","gameCompany":"第三方公司名称","dsResultTitle":"第三方公司","dsResultDetail":"信息采集第三方公司","gameText":"为确保游戏正常使用以及登录，应用需要获取必要的手机信息权限、手机存储权限。","isMust":2}
         * saveDetail : {"winSwitch":1,"gameTitle":"确保游戏保障游戏信息安全","dsResultDetail":"第三方公司","gameText":"为了确保游戏信息安全，防止盗号风险，应用需要获取必要的手机信息权限","isMust":2}
         * logDetail : {"winSwitch":1,"gameTitle":"确保游戏保障游戏信息安全","gameText":"为了确保游戏信息安全，防止盗号风险，应用需要获取必要的手机信息权限","isMust":2}
         * userOnceDetail : {"winSwitch":1,"gameTitle":"游戏用户协议、隐私政策","gameText":"您可以阅读","gameText2":"，点击同意即代表同意并接受本服务协议","gameCompany":"游戏公司名字","gameSecret":{"keyWord":"《游戏隐私政策》"},"gameService":{"keyWord":"《用户使用协议》"}}
         * logOutDetail : {"winSwitch":1,"gameTitle":"提示：","gameText":"注销账号，账号会被解绑游戏账号，账号无法被找回,是否继续?","commitText":"我考虑清楚了！","confirmGameText":"请输入“知悉注销内容”，请谨慎操作","type":0}
         */

        private DeviceDetailDTO deviceDetail;
        /**
         * Each block is optional and independent of the others; one being null says nothing about
         * whether the rest are present.
         */
        private SaveDetailDTO saveDetail;
        private LogDetailDTO logDetail;
        private UserOnceDetailDTO userOnceDetail;
        /**
         * Not related to the three similar blocks above by any shared type; it has its own fields
         * and no isMust.
         */
        private LogOutDetailDTO logOutDetail;

        public DeviceDetailDTO getDeviceDetail() {
            return deviceDetail;
        }

        public void setDeviceDetail(DeviceDetailDTO deviceDetail) {
            this.deviceDetail = deviceDetail;
        }

        public SaveDetailDTO getSaveDetail() {
            return saveDetail;
        }

        public void setSaveDetail(SaveDetailDTO saveDetail) {
            this.saveDetail = saveDetail;
        }

        public LogDetailDTO getLogDetail() {
            return logDetail;
        }

        public void setLogDetail(LogDetailDTO logDetail) {
            this.logDetail = logDetail;
        }

        public UserOnceDetailDTO getUserOnceDetail() {
            return userOnceDetail;
        }

        public void setUserOnceDetail(UserOnceDetailDTO userOnceDetail) {
            this.userOnceDetail = userOnceDetail;
        }

        public LogOutDetailDTO getLogOutDetail() {
            return logOutDetail;
        }

        public void setLogOutDetail(LogOutDetailDTO logOutDetail) {
            this.logOutDetail = logOutDetail;
        }

        /**
         * The widest of the three similar blocks: besides the shared winSwitch, gameTitle,
         * gameText and isMust it carries gameCompany, dsResultTitle and dsResultDetail.
         */
        public static class DeviceDetailDTO implements Serializable {
            /**
             * winSwitch : 1
             * gameTitle : 确保游戏正常使用以及登录
             * gameCompany : 第三方公司名称
             * dsResultTitle : 第三方公司
             * dsResultDetail : 信息采集第三方公司
             * gameText : 为确保游戏正常使用以及登录，应用需要获取必要的手机信息权限、手机存储权限。
             * isMust : 2
             */

            private int winSwitch;
            private String gameTitle;
            private String gameCompany;
            private String dsResultTitle;
            private String dsResultDetail;
            private String gameText;
            private int isMust;

            /**
             * Returns the raw int; nothing in this class attaches meaning to particular values, so
             * callers decide what 0, 1 or any other number implies.
             */
            public int getWinSwitch() {
                return winSwitch;
            }

            public void setWinSwitch(int winSwitch) {
                this.winSwitch = winSwitch;
            }

            /**
             * Null when the response omits it; no default text is substituted here.
             */
            public String getGameTitle() {
                return gameTitle;
            }

            public void setGameTitle(String gameTitle) {
                this.gameTitle = gameTitle;
            }

            public String getGameCompany() {
                return gameCompany;
            }

            public void setGameCompany(String gameCompany) {
                this.gameCompany = gameCompany;
            }

            public String getDsResultTitle() {
                return dsResultTitle;
            }

            public void setDsResultTitle(String dsResultTitle) {
                this.dsResultTitle = dsResultTitle;
            }

            public String getDsResultDetail() {
                return dsResultDetail;
            }

            public void setDsResultDetail(String dsResultDetail) {
                this.dsResultDetail = dsResultDetail;
            }

            public String getGameText() {
                return gameText;
            }

            public void setGameText(String gameText) {
                this.gameText = gameText;
            }

            /**
             * Raw int as sent; with the key absent it reads 0, not the 2 shown in the sample, so
             * callers cannot tell a missing value from an explicit 0.
             */
            public int getIsMust() {
                return isMust;
            }

            public void setIsMust(int isMust) {
                this.isMust = isMust;
            }
        }

        /**
         * Same shape as DeviceDetailDTO without gameCompany and dsResultTitle; the three similar
         * classes share no base type, so a change to a common field has to be repeated in each.
         */
        public static class SaveDetailDTO implements Serializable {
            /**
             * winSwitch : 1
             * gameTitle : 确保游戏保障游戏信息安全
             * dsResultDetail : 第三方公司
             * gameText : 为了确保游戏信息安全，防止盗号风险，应用需要获取必要的手机信息权限
             * isMust : 2
             */

            private int winSwitch;
            private String gameTitle;
            private String dsResultDetail;
            private String gameText;
            private int isMust;

            /**
             * Raw int with the same default-0 behaviour as in DeviceDetailDTO.
             */
            public int getWinSwitch() {
                return winSwitch;
            }

            public void setWinSwitch(int winSwitch) {
                this.winSwitch = winSwitch;
            }

            public String getGameTitle() {
                return gameTitle;
            }

            public void setGameTitle(String gameTitle) {
                this.gameTitle = gameTitle;
            }

            public String getDsResultDetail() {
                return dsResultDetail;
            }

            public void setDsResultDetail(String dsResultDetail) {
                this.dsResultDetail = dsResultDetail;
            }

            public String getGameText() {
                return gameText;
            }

            public void setGameText(String gameText) {
                this.gameText = gameText;
            }

            public int getIsMust() {
                return isMust;
            }

            public void setIsMust(int isMust) {
                this.isMust = isMust;
            }
        }

        /**
         * The smallest block, holding only the four shared fields and nothing else.
         */
        public static class LogDetailDTO implements Serializable {
            /**
             * winSwitch : 1
             * gameTitle : 确保游戏保障游戏信息安全
             * gameText : 为了确保游戏信息安全，防止盗号风险，应用需要获取必要的手机信息权限
             * isMust : 2
             */

            private int winSwitch;
            private String gameTitle;
            private String gameText;
            private int isMust;

            /**
             * Raw int; 0 when the key is absent.
             */
            public int getWinSwitch() {
                return winSwitch;
            }

            public void setWinSwitch(int winSwitch) {
                this.winSwitch = winSwitch;
            }

            public String getGameTitle() {
                return gameTitle;
            }

            public void setGameTitle(String gameTitle) {
                this.gameTitle = gameTitle;
            }

            public String getGameText() {
                return gameText;
            }

            public void setGameText(String gameText) {
                this.gameText = gameText;
            }

            public int getIsMust() {
                return isMust;
            }

            public void setIsMust(int isMust) {
                this.isMust = isMust;
            }
        }

        /**
         * Stores gameText, gameText2 and the two keyword objects separately; nothing here joins
         * them, so any combined sentence is assembled by the caller.
         */
        public static class UserOnceDetailDTO implements Serializable {
            /**
             * winSwitch : 1
             * gameTitle : 游戏用户协议、隐私政策
             * gameText : 您可以阅读
             * gameText2 : ，点击同意即代表同意并接受本服务协议
             * gameCompany : 游戏公司名字
             * gameSecret : {"keyWord":"《游戏隐私政策》"}
             * gameService : {"keyWord":"《用户使用协议》"}
             */

            private int winSwitch;
            private String gameTitle;
            private String gameText;
            private String gameText2;
            private String gameCompany;
            /**
             * Both nested objects can be null independently of each other and of the text fields,
             * so each needs its own check.
             */
            private GameSecretDTO gameSecret;
            private GameServiceDTO gameService;

            /**
             * Raw int; 0 when absent, as in the other blocks.
             */
            public int getWinSwitch() {
                return winSwitch;
            }

            public void setWinSwitch(int winSwitch) {
                this.winSwitch = winSwitch;
            }

            public String getGameTitle() {
                return gameTitle;
            }

            public void setGameTitle(String gameTitle) {
                this.gameTitle = gameTitle;
            }

            public String getGameText() {
                return gameText;
            }

            public void setGameText(String gameText) {
                this.gameText = gameText;
            }

            public String getGameText2() {
                return gameText2;
            }

            public void setGameText2(String gameText2) {
                this.gameText2 = gameText2;
            }

            public String getGameCompany() {
                return gameCompany;
            }

            public void setGameCompany(String gameCompany) {
                this.gameCompany = gameCompany;
            }

            public GameSecretDTO getGameSecret() {
                return gameSecret;
            }

            public void setGameSecret(GameSecretDTO gameSecret) {
                this.gameSecret = gameSecret;
            }

            public GameServiceDTO getGameService() {
                return gameService;
            }

            public void setGameService(GameServiceDTO gameService) {
                this.gameService = gameService;
            }

            /**
             * Pairs a display keyword with a url; the sample above lists only keyWord, so url can
             * be null even when keyWord is set.
             */
            public static class GameSecretDTO implements Serializable {
                /**
                 * keyWord : 《游戏隐私政策》
                 */

                private String keyWord;
                /**
                 * Absent from the JSON sample above; it stays null unless a url key is supplied.
                 */
                private String url;

                public String getKeyWord() {
                    return keyWord;
                }

                public void setKeyWord(String keyWord) {
                    this.keyWord = keyWord;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * Same two fields as GameSecretDTO but a separate type, so code written for one does
             * not accept the other and changes must be made in both.
             */
            public static class GameServiceDTO implements Serializable {
                /**
                 * keyWord : 《用户使用协议》
                 */

                private String keyWord;
                /**
                 * Like the url in GameSecretDTO, null unless supplied.
                 */
                private String url;

                public String getKeyWord() {
                    return keyWord;
                }

                public void setKeyWord(String keyWord) {
                    this.keyWord = keyWord;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        /**
         * Adds commitText, confirmGameText and an int type to the shared winSwitch, gameTitle and
         * gameText; it has no isMust.
         */
        public static class LogOutDetailDTO implements Serializable {
            /**
             * winSwitch : 1
             * gameTitle : 提示：
             * gameText : 注销账号，账号会被解绑游戏账号，账号无法被找回,是否继续?
             * commitText : 我考虑清楚了！
             * confirmGameText : 请输入“知悉注销内容”，请谨慎操作
             * type : 0
             */

            private int winSwitch;
            private String gameTitle;
            private String gameText;
            private String commitText;
            private String confirmGameText;
            /**
             * Raw int whose default 0 equals the sample value, so a missing key and an explicit 0
             * read the same.
             */
            private int type;

            public int getWinSwitch() {
                return winSwitch;
            }

            public void setWinSwitch(int winSwitch) {
                this.winSwitch = winSwitch;
            }

            public String getGameTitle() {
                return gameTitle;
            }

            public void setGameTitle(String gameTitle) {
                this.gameTitle = gameTitle;
            }

            public String getGameText() {
                return gameText;
            }

            public void setGameText(String gameText) {
                this.gameText = gameText;
            }

            /**
             * Null when absent; no fallback text is supplied by this class.
             */
            public String getCommitText() {
                return commitText;
            }

            public void setCommitText(String commitText) {
                this.commitText = commitText;
            }

            public String getConfirmGameText() {
                return confirmGameText;
            }

            public void setConfirmGameText(String confirmGameText) {
                this.confirmGameText = confirmGameText;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
