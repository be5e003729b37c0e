package com.eltator.gamesdk.net.model;

/**
 * 公告/活动弹窗: show 1 = show it; show_type 1 = notice, 2 = activity popup with aspect_ratio.
 */
public class ShowPopImgData extends BaseData {
    private int show;
    private int show_type;
    private String url;
    private float aspect_ratio;

    public int getShow() {
        return show;
    }

    public int getShow_type() {
        return show_type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Meaningful for show_type 2. It is 0 when unset, so check it before dividing by it.
     */
    public float getAspect_ratio() {
        return aspect_ratio;
    }
}
