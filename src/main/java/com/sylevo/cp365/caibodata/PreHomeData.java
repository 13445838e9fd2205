package com.sylevo.cp365.caibodata;

/**
 * Home data kept by MainActivity before the home tab asks for its own.
 */
public class PreHomeData {
}
