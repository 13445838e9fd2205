/*
 * Declares no members, so a register answer carries only what BaseData holds.
 */
package com.sylevo.cp365.caibodata;

public class RegisterData extends BaseData {
}
