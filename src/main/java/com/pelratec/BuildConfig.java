package com.pelratec;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pelratec";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "fantuantanshu";
  public static final int VERSION_CODE = 238;
  public static final String VERSION_NAME = "1.30.197";
  public static final String SMS_TEMPLATE_CODE = "12163478";
  public static final int CHANNEL_PUSH_BOOK_BASE_INDEX = 5000;
  public static final int APP_NO = 0;
  public static final String HTTP_SIGN = "YOUR_HTTP_SIGN";
  public static final int DEFAULT_ROUSE_AD_RESTART_INTERVAL_TIME = 180;
  public static final String[] REMOVE_SHARE_PLATFORM_ARR = new String[] {};

  private String secretKeyPrimary;
  private String secretKeySecondary;
  private String secretKeyTertiary;
  private String secretKeyQuaternary;
  private String secretKeyQuinary;

  private String getSecretKeyPrimary() {
    return secretKeyPrimary;
  }

  private String getSecretKeyQuaternary() {
    return secretKeyQuaternary;
  }

  private String getSecretKeySecondary() {
    return secretKeySecondary;
  }

  private String getSecretKeyTertiary() {
    return secretKeyTertiary;
  }

  private String getSecretKeyQuinary() {
    return secretKeyQuinary;
  }

  private void setSecretKeyPrimary(String secretKeyPrimary) {
    this.secretKeyPrimary = secretKeyPrimary;
  }

  private void setSecretKeyQuaternary(String secretKeyQuaternary) {
    this.secretKeyQuaternary = secretKeyQuaternary;
  }

  private void setSecretKeySecondary(String secretKeySecondary) {
    this.secretKeySecondary = secretKeySecondary;
  }

  private void setSecretKeyTertiary(String secretKeyTertiary) {
    this.secretKeyTertiary = secretKeyTertiary;
  }

  private void setSecretKeyQuinary(String secretKeyQuinary) {
    this.secretKeyQuinary = secretKeyQuinary;
  }
}
