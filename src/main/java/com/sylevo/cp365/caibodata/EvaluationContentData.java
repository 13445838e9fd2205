/*
 * The answer of evaluation contents: a list of entries, each holding one content string.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class EvaluationContentData extends BaseData {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
