package com.eltator.gamesdk.net.http;

import java.util.List;

public class PostFormRequest extends TwHttpRequest {
    protected ParamsBean paramsBean;

    /**
     * files are not sent: OkHttpManger posts the form text only.
     */
    public PostFormRequest(ParamsBean paramsBean, List<PostFormBuilder.FileInput> files) {
        super(paramsBean.getUrl(), paramsBean.getTag(), paramsBean.getParams(), paramsBean.getmParameters(), paramsBean.getHeaders());
        // Kept so that RequestCall can read the loading-dialog settings.
        this.paramsBean = paramsBean;
    }
}
