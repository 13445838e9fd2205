package com.sylevo.cp365.alipay;

/**
 * Alipay's pay answer, a string of the form
 * {@code resultStatus={9000};memo={...};result={...}}, of which the status is read.
 * "9000" is success, "8000" still being processed, "6001" cancelled by the user.
 */
public class Result {

    private String resultStatus;

    public Result(String rawResult) {
        if (rawResult == null) {
            return;
        }
        String prefix = "resultStatus={";
        for (String part : rawResult.split(";")) {
            int end = part.lastIndexOf("}");
            if (part.startsWith(prefix) && end >= prefix.length()) {
                resultStatus = part.substring(prefix.length(), end);
            }
        }
    }

    /**
     * The status code, or null when the answer holds none.
     */
    public String getResultStatus() {
        return resultStatus;
    }
}
