package com.sylevo.cp365.constant;

/**
 * Keys shared between screens.
 */
public class Constant {

    /** Intent extra: the id of the doctor to show. */
    public static final String SPUtils_DoctorId = "doctorId";
    /** Intent extra: the display name of that doctor. */
    public static final String SPUtils_Name = "name";
}
