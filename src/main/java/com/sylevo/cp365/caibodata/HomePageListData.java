/*
 * Only a holder for the nested PageItem, which carries the role code, service code, click flag,
 * jump URL and head image of one page entry.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

public class HomePageListData {

    /**
     * One entry of the home-endowment page, handed to HomeEndowmentListActivity as the "item" extra.
     */
    public static class PageItem implements Serializable {

        /**
         * PageItem implements Serializable so it can travel as an extra. Every field is a String
         * and therefore serializable too, so a field of another type added here must be
         * serializable as well.
         */
        private String role_code;
        private String service_code;
        private String isClick;
        private String jumpUrl;
        private String headImg;

        public String getRole_code() {
            return role_code;
        }

        public String getService_code() {
            return service_code;
        }

        public String getIsClick() {
            return isClick;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getHeadImg() {
            return headImg;
        }
    }
}
