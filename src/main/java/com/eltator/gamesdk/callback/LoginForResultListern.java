package com.eltator.gamesdk.callback;

/**
 * 登录弹窗的结果：1 = 已登录，0 = 未登录关闭了弹窗
 */
public interface LoginForResultListern {
    /**
     * TwLoginControl sends 1 after each login and at most one 0 per dialog.
     */
    void loginForResult(int code);
}
