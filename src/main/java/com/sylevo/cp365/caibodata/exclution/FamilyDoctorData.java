/*
 * Gson-mapped model of a JSON reply: an envelope with code, message and sysTime strings around a
 * data object, which holds a type string, a list of hot service entries and a list of service
 * entries. Each service entry pairs one order summary with a list of order records, and each
 * record carries a four-field object-id block. Every type here only stores values: Gson fills the
 * private fields by their @SerializedName keys, and callers read them through the getters or build
 * instances through the setters. Every class implements Serializable, so the whole tree can go
 * through Java object serialization.
 */
package com.sylevo.cp365.caibodata.exclution;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level envelope; a key missing from the JSON leaves its field null, so getData can return
 * null and callers check it before reaching the lists.
 */
public class FamilyDoctorData implements Serializable {

    @SerializedName("code")
    private String code;
    @SerializedName("data")
    private DataData data;
    @SerializedName("message")
    private String message;
    /**
     * sysTime is kept as the raw string from the reply; nothing here parses it.
     */
    @SerializedName("sysTime")
    private String sysTime;

    public String getCode() {
        return code;
    }

    public DataData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSysTime() {
        return sysTime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    /**
     * Payload of the envelope. Each list stays null when its key is absent and is otherwise
     * whatever list Gson builds, possibly empty, so callers handle null and empty alike.
     */
    public static class DataData implements Serializable {

        @SerializedName("hotServiceList")
        private List<HotServiceListData> hotServiceList;
        @SerializedName("serviceList")
        private List<ServiceList> serviceList;
        @SerializedName("type")
        private String type;

        public List<HotServiceListData> getHotServiceList() {
            return hotServiceList;
        }

        public List<ServiceList> getServiceList() {
            return serviceList;
        }

        public String getType() {
            return type;
        }

        public void setHotServiceList(List<HotServiceListData> hotServiceList) {
            this.hotServiceList = hotServiceList;
        }

        public void setServiceList(List<ServiceList> serviceList) {
            this.serviceList = serviceList;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * One hot service entry with scalar fields only; price, time and unit arrive as strings
         * and are neither checked nor converted here.
         */
        public static class HotServiceListData implements Serializable {

            @SerializedName("createTime")
            private String createTime;
            @SerializedName("describe")
            private String describe;
            @SerializedName("firstCode")
            private String firstCode;
            @SerializedName("h5Url")
            private String h5Url;
            /**
             * Primitive int fields default to 0 when the key is missing, so an entry without an id
             * reads as id 0 through the getter.
             */
            @SerializedName("id")
            private int id;
            /**
             * isEnable is an int while isHotService just below is a String; a JSON value Gson
             * cannot read as an int, such as a non-numeric string, makes the whole parse fail with
             * an exception.
             */
            @SerializedName("isEnable")
            private int isEnable;
            @SerializedName("isHotService")
            private String isHotService;
            @SerializedName("operaTime")
            private String operaTime;
            @SerializedName("picUrl")
            private String picUrl;
            @SerializedName("secCode")
            private String secCode;
            @SerializedName("serviceDesc")
            private String serviceDesc;
            @SerializedName("serviceName")
            private String serviceName;
            @SerializedName("servicePrice")
            private String servicePrice;
            @SerializedName("serviceTime")
            private String serviceTime;
            @SerializedName("unit")
            private String unit;

            public String getCreateTime() {
                return createTime;
            }

            public String getDescribe() {
                return describe;
            }

            public String getFirstCode() {
                return firstCode;
            }

            public String getH5Url() {
                return h5Url;
            }

            public int getId() {
                return id;
            }

            public int getIsEnable() {
                return isEnable;
            }

            public String getIsHotService() {
                return isHotService;
            }

            public String getOperaTime() {
                return operaTime;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getSecCode() {
                return secCode;
            }

            public String getServiceDesc() {
                return serviceDesc;
            }

            public String getServiceName() {
                return serviceName;
            }

            public String getServicePrice() {
                return servicePrice;
            }

            public String getServiceTime() {
                return serviceTime;
            }

            public String getUnit() {
                return unit;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public void setFirstCode(String firstCode) {
                this.firstCode = firstCode;
            }

            public void setH5Url(String h5Url) {
                this.h5Url = h5Url;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsEnable(int isEnable) {
                this.isEnable = isEnable;
            }

            public void setIsHotService(String isHotService) {
                this.isHotService = isHotService;
            }

            public void setOperaTime(String operaTime) {
                this.operaTime = operaTime;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public void setSecCode(String secCode) {
                this.secCode = secCode;
            }

            public void setServiceDesc(String serviceDesc) {
                this.serviceDesc = serviceDesc;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }

            public void setServicePrice(String servicePrice) {
                this.servicePrice = servicePrice;
            }

            public void setServiceTime(String serviceTime) {
                this.serviceTime = serviceTime;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }

        /**
         * One service entry: the order summary under the key MBOrder together with the record list
         * under mbOrderRecords.
         */
        public static class ServiceList implements Serializable {

            /**
             * The key is MBOrder in capitals while its sibling is mbOrderRecords; Gson matches
             * keys case-sensitively, so the annotation must keep this exact case.
             */
            @SerializedName("MBOrder")
            private MBOrderData MBOrder;
            @SerializedName("mbOrderRecords")
            private List<MbOrderRecordsData> mbOrderRecords;

            public MBOrderData getMBOrder() {
                return MBOrder;
            }

            public List<MbOrderRecordsData> getMbOrderRecords() {
                return mbOrderRecords;
            }

            public void setMBOrder(MBOrderData MBOrder) {
                this.MBOrder = MBOrder;
            }

            public void setMbOrderRecords(List<MbOrderRecordsData> mbOrderRecords) {
                this.mbOrderRecords = mbOrderRecords;
            }

            /**
             * Order summary; every field is a String, including orderState and serviceEnd, so no
             * state or date parsing happens during deserialization.
             */
            public static class MBOrderData implements Serializable {

                /**
                 * Unlike its siblings, orderId starts as an empty string; the class has an
                 * implicit no-arg constructor that Gson uses, so the initializer runs and
                 * getOrderId returns an empty string rather than null when the key is absent,
                 * while an explicit JSON null still sets it to null.
                 */
                @SerializedName("orderId")
                private String orderId="";
                @SerializedName("orderState")
                private String orderState;
                @SerializedName("pic")
                private String pic;
                @SerializedName("serviceEnd")
                private String serviceEnd;
                @SerializedName("serviceName")
                private String serviceName;

                public String getOrderId() {
                    return orderId;
                }

                public String getOrderState() {
                    return orderState;
                }

                public String getPic() {
                    return pic;
                }

                public String getServiceEnd() {
                    return serviceEnd;
                }

                public String getServiceName() {
                    return serviceName;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }

                public void setOrderState(String orderState) {
                    this.orderState = orderState;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }

                public void setServiceEnd(String serviceEnd) {
                    this.serviceEnd = serviceEnd;
                }

                public void setServiceName(String serviceName) {
                    this.serviceName = serviceName;
                }
            }

            /**
             * One order record: timestamps and ids as strings, the record text as one string, an
             * int version and enable flag, and a nested object-id block.
             */
            public static class MbOrderRecordsData implements Serializable {

                /**
                 * MONGO_OBJECT_ID maps to a nested object, not a string, so a reply that sends it
                 * as a plain string fails to parse.
                 */
                @SerializedName("MONGO_OBJECT_ID")
                private MONGOOBJECTIDData MONGOOBJECTID;
                /**
                 * VERSION is a primitive int, so an absent key reads as 0.
                 */
                @SerializedName("VERSION")
                private int VERSION;
                @SerializedName("createTime")
                private String createTime;
                @SerializedName("docUserId")
                private String docUserId;
                @SerializedName("isEnable")
                private int isEnable;
                @SerializedName("operateTime")
                private String operateTime;
                @SerializedName("orderId")
                private String orderId;
                @SerializedName("record")
                private String record;

                public String getCreateTime() {
                    return createTime;
                }

                public String getDocUserId() {
                    return docUserId;
                }

                public int getIsEnable() {
                    return isEnable;
                }

                public MONGOOBJECTIDData getMONGOOBJECTID() {
                    return MONGOOBJECTID;
                }

                public String getOperateTime() {
                    return operateTime;
                }

                public String getOrderId() {
                    return orderId;
                }

                public String getRecord() {
                    return record;
                }

                public int getVERSION() {
                    return VERSION;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setDocUserId(String docUserId) {
                    this.docUserId = docUserId;
                }

                public void setIsEnable(int isEnable) {
                    this.isEnable = isEnable;
                }

                public void setMONGOOBJECTID(MONGOOBJECTIDData MONGOOBJECTID) {
                    this.MONGOOBJECTID = MONGOOBJECTID;
                }

                public void setOperateTime(String operateTime) {
                    this.operateTime = operateTime;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }

                public void setRecord(String record) {
                    this.record = record;
                }

                public void setVERSION(int VERSION) {
                    this.VERSION = VERSION;
                }

                /**
                 * Four fields under underscore-prefixed keys; Gson matches them through the
                 * annotations, so the Java names drop the underscore.
                 */
                public static class MONGOOBJECTIDData implements Serializable {

                    @SerializedName("_inc")
                    private int inc;
                    @SerializedName("_machine")
                    private int machine;
                    /**
                     * new is a Java keyword and cannot name a field, so the _new key is stored in
                     * newX, whose getter takes the isX boolean form.
                     */
                    @SerializedName("_new")
                    private boolean newX;
                    /**
                     * Held as an int, so a JSON value above 2147483647 fails the parse instead of
                     * wrapping.
                     */
                    @SerializedName("_time")
                    private int time;

                    public int getInc() {
                        return inc;
                    }

                    public int getMachine() {
                        return machine;
                    }

                    public int getTime() {
                        return time;
                    }

                    public boolean isNewX() {
                        return newX;
                    }

                    public void setInc(int inc) {
                        this.inc = inc;
                    }

                    public void setMachine(int machine) {
                        this.machine = machine;
                    }

                    public void setNewX(boolean newX) {
                        this.newX = newX;
                    }

                    public void setTime(int time) {
                        this.time = time;
                    }
                }
            }
        }
    }
}
