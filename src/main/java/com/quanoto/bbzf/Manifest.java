/*
 * Generated constants for the app's custom permission names, one string per permission, usable in
 * permission checks.
 */
package com.quanoto.bbzf;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.quanoto.bbzf.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE = "com.quanoto.bbzf.permission.JPUSH_MESSAGE";
    public static final String RECEIVE_MSG = "com.quanoto.bbzf.permission.RECEIVE_MSG";
  }
}
