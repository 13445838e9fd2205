/*
 * Wraps a list of ServiceItem objects. Each item can be built two ways: by reflection from the
 * answer through the no-argument constructor, or from a Parcel through CREATOR.
 */
package com.sylevo.cp365.caibodata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ServiceItemData extends BaseData {

    private List<ServiceItem> data;

    public List<ServiceItem> getData() {
        return data;
    }

    /**
     * One bookable service. Parcelable, since it is handed to the write-in screen as the
     * "serviceItem" extra.
     */
    public static class ServiceItem implements Parcelable {

        private String roleCode;
        private String serviceCode;
        private String subServiceCode;
        private String name;
        private String descrip;
        private String pic;
        private String singlePrice;
        private String isClick;
        private String jumpUrl;

        /**
         * This empty public constructor is kept for reflection, because declaring the Parcel
         * constructor removes Java's implicit default one.
         */
        public ServiceItem() {
        }

        /**
         * Reads the nine Strings in the exact order writeToParcel wrote them; a Parcel holds no
         * field names, so swapping two lines here would put, say, name into serviceCode.
         */
        protected ServiceItem(Parcel in) {
            roleCode = in.readString();
            serviceCode = in.readString();
            subServiceCode = in.readString();
            name = in.readString();
            descrip = in.readString();
            pic = in.readString();
            singlePrice = in.readString();
            isClick = in.readString();
            jumpUrl = in.readString();
        }

        /**
         * Android looks up this public static CREATOR field by name to rebuild items; newArray
         * only sizes an array for parcelled lists.
         */
        public static final Creator<ServiceItem> CREATOR = new Creator<ServiceItem>() {
            @Override
            public ServiceItem createFromParcel(Parcel in) {
                return new ServiceItem(in);
            }

            @Override
            public ServiceItem[] newArray(int size) {
                return new ServiceItem[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because no field is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Any field added to the class must be written here and read in the Parcel constructor
            // at the same position; null Strings come back as null.
            dest.writeString(roleCode);
            dest.writeString(serviceCode);
            dest.writeString(subServiceCode);
            dest.writeString(name);
            dest.writeString(descrip);
            dest.writeString(pic);
            dest.writeString(singlePrice);
            dest.writeString(isClick);
            dest.writeString(jumpUrl);
        }

        public String getRoleCode() {
            return roleCode;
        }

        public String getServiceCode() {
            return serviceCode;
        }

        public String getSubServiceCode() {
            return subServiceCode;
        }

        public String getName() {
            return name;
        }

        public String getDescrip() {
            return descrip;
        }

        public String getPic() {
            return pic;
        }

        public String getSinglePrice() {
            return singlePrice;
        }

        public String getIsClick() {
            return isClick;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
