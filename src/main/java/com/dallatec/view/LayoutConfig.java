package com.dallatec.view;

/**
 * Layout settings of a record view; EcgRecordLoader holds one and reads none of them.
 */
public final class LayoutConfig {
}
