/*
 * Carries a response whose only declared field is a list of ListsBean entries, each holding eight
 * string fields with value equality over all eight. Because equals and hashCode cover exactly the
 * same fields, entries behave consistently as keys in hash-based sets and maps. The outer list is
 * stored and returned as the same reference and is null until set.
 */
package com.eltator.gamesdk.net.model;

import java.util.List;

public class BackupDomainBean extends BaseData {

    /**
     * The setter keeps the caller's list reference and the getter hands it back, so changes made
     * through either side are seen by this object.
     */
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    /**
     * Static nested, so an entry can be created without an enclosing BackupDomainBean.
     */
    public static class ListsBean {
        private String apisdk;
        private String pay;
        private String gdtapi;
        private String www;
        private String msdk;
        private String payapi;
        private String api_sdk;
        private String userlg;

        public String getApisdk() {
            return apisdk;
        }

        public void setApisdk(String apisdk) {
            this.apisdk = apisdk;
        }

        public String getPay() {
            return pay;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public String getGdtapi() {
            return gdtapi;
        }

        public void setGdtapi(String gdtapi) {
            this.gdtapi = gdtapi;
        }

        public String getWww() {
            return www;
        }

        public void setWww(String www) {
            this.www = www;
        }

        public String getMsdk() {
            return msdk;
        }

        public void setMsdk(String msdk) {
            this.msdk = msdk;
        }

        public String getPayapi() {
            return payapi;
        }

        public void setPayapi(String payapi) {
            this.payapi = payapi;
        }

        public String getApi_sdk() {
            return api_sdk;
        }

        public void setApi_sdk(String api_sdk) {
            this.api_sdk = api_sdk;
        }

        public String getUserlg() {
            return userlg;
        }

        @Override
        public boolean equals(Object o) {
            // Uses getClass rather than instanceof, so an instance of any subclass never equals a
            // plain ListsBean.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ListsBean listsBean = (ListsBean) o;

            // Each field is compared null-safely: two nulls match, while a null against a value is
            // a mismatch that returns false at once.
            if (apisdk != null ? !apisdk.equals(listsBean.apisdk) : listsBean.apisdk != null)
                return false;
            if (pay != null ? !pay.equals(listsBean.pay) : listsBean.pay != null)
                return false;
            if (gdtapi != null ? !gdtapi.equals(listsBean.gdtapi) : listsBean.gdtapi != null)
                return false;
            if (www != null ? !www.equals(listsBean.www) : listsBean.www != null) return false;
            if (msdk != null ? !msdk.equals(listsBean.msdk) : listsBean.msdk != null)
                return false;
            if (payapi != null ? !payapi.equals(listsBean.payapi) : listsBean.payapi != null)
                return false;
            if (userlg != null ? !userlg.equals(listsBean.userlg) : listsBean.userlg != null)
                return false;
            // api_sdk is checked last, but the order only decides how soon a mismatch returns, not
            // the result.
            return api_sdk != null ? api_sdk.equals(listsBean.api_sdk) : listsBean.api_sdk == null;
        }

        @Override
        public int hashCode() {
            // Folds the same eight fields as equals in a fixed order with multiplier 31, a null
            // counting as 0, so equal entries always hash alike; overflow wraps silently, which is
            // harmless here. Example: with only userlg set to "a", every earlier step yields
            // 31*0+0 = 0 and the result is 97. A field added to equals must also be added here.
            int result = apisdk != null ? apisdk.hashCode() : 0;
            result = 31 * result + (pay != null ? pay.hashCode() : 0);
            result = 31 * result + (gdtapi != null ? gdtapi.hashCode() : 0);
            result = 31 * result + (www != null ? www.hashCode() : 0);
            result = 31 * result + (msdk != null ? msdk.hashCode() : 0);
            result = 31 * result + (payapi != null ? payapi.hashCode() : 0);
            result = 31 * result + (api_sdk != null ? api_sdk.hashCode() : 0);
            result = 31 * result + (userlg != null ? userlg.hashCode() : 0);
            return result;
        }
    }
}
