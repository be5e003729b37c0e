/*
 * Holds a response with an int total, a period string and a list of DataBean rows, each made of
 * three strings. Nothing converts or checks values, so each row's money stays text while the total
 * is an int, and summing rows means parsing every money string yourself.
 */
package com.eltator.gamesdk.net.model;

import java.util.List;

public class PayRecordBean extends BaseData {


    /**
     * allmoney : 30
     * date : 2022-07
     * data : [{"date":"2022-07-21 14:58","productName":"450钻石","money":"60"},{"date":"2022-07-21 14:58","productName":"150钻石","money":"30"}]
     */

    private int allmoney;
    private String date;
    private List<DataBean> data;

    public int getAllmoney() {
        return allmoney;
    }

    public void setAllmoney(int allmoney) {
        this.allmoney = allmoney;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested row type; every field is a String and null when absent, dates included, so no
     * date parsing happens here.
     */
    public static class DataBean {
        /**
         * date : 2022-07-21 14:58
         * productName : 450钻石
         * money : 60
         */

        private String date;
        private String productName;
        private String money;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
