package com.sylevo.cp365.ui.activity;

/**
 * Posted on EventBus after a login, so the home list reloads for the new account.
 */
public class FreshHomeListEvent {
}
