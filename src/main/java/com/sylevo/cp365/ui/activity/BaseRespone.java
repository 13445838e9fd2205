package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.caibodata.BaseData;

/**
 * A server reply that carries only the code and message of BaseData.
 */
public class BaseRespone extends BaseData {
}
