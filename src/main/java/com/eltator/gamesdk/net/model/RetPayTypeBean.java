/*
 * Server answer that lists pay types, each a name and a type string, on top of the common BaseData
 * fields; data stays null if never filled.
 */
package com.eltator.gamesdk.net.model;

import java.util.List;

public class RetPayTypeBean extends BaseData {
    private List<PayType> data;

    public List<PayType> getData() {
        return data;
    }

    public static class PayType {
        private String name;
        private String type;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
