package com.sylevo.cp365.viewModel;

/**
 * What an upload to /nurseUpload is for. Each kind carries the service name and service type the
 * upload form sends ("service_name", "service_type"); getType/getValue and getModuleName are the
 * same two values under the names other upload calls use.
 */
public enum UpLoadServiceEnmu {

    /** ECG recordings and their list of addresses. */
    UPLOADECGFILE("ecgFile", "ecg"),
    /** Pictures: the user's head picture, ECG images. */
    UPLOADPIC("picture", "user"),
    /** Examination papers attached to an inquiry (检查资料). */
    UPLOADJIANCHAZILIAO("inspection", "inquiry"),
    /** Pictures and voice sent in a chat. */
    UPLOADRONGVOICEANDPIC("chatMedia", "rong");

    private final String serviceName;
    private final String serviceType;

    UpLoadServiceEnmu(String serviceName, String serviceType) {
        this.serviceName = serviceName;
        this.serviceType = serviceType;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getType() {
        return serviceName;
    }

    public String getValue() {
        return serviceType;
    }

    public String getModuleName() {
        return serviceType;
    }
}
