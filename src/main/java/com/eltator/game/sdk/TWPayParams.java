/*
 * Plain holder of one pay request, passed from the game to payV2; it only stores and returns
 * values, checks nothing, and unset fields stay null, with price 0.
 */
package com.eltator.game.sdk;

/**
 * Pay request filled by the game; price is in yuan.
 */
public class TWPayParams {
    /**
     * The game's pay button never sets orderID or payInfo, so both stay null unless other code
     * fills them.
     */
    private String orderID;
    /**
     * Set by the game from TwAPI.getUid at click time.
     */
    private String userId;
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * The game passes 6.0f; a float holds values such as 6.01 only approximately.
     */
    private float price;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverId;
    private String serverName;
    private String payInfo;
    /**
     * The game puts a per-click string here such as example-1700000000123; a server order answer
     * carries an extension field of its own.
     */
    private String extension;

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public float getPrice() {
        return price;
    }

    /**
     * Any value is accepted, including zero or negative.
     */
    public void setPrice(float price) {
        this.price = price;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
