package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * Answer of the version check: isUpdate "1" offers an update, "2" forces it; add is the download
 * address and info the lines of the change list.
 */
public class UpdateData extends BaseData {

    private String isUpdate;
    private String version;
    private String title;
    private String add;
    private List<UpdateInfo> info;

    public String getIsUpdate() {
        return isUpdate;
    }

    public String getVersion() {
        return version;
    }

    public String getTitle() {
        return title;
    }

    public String getAdd() {
        return add;
    }

    public List<UpdateInfo> getInfo() {
        return info;
    }

    public static class UpdateInfo {

        private String line;

        public String getLine() {
            return line;
        }
    }
}
