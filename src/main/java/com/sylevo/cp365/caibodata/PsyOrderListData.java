package com.sylevo.cp365.caibodata;

/**
 * The video-call order the conversation screen hands to MyVideoPlugin.
 */
public class PsyOrderListData {
}
