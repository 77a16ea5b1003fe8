/*
 * Declares the same 40 names with the same values, 0 to 39, as the BR class in
 * com.veldevel.net.pdf, so either class gives the same id for a given name.
 */
package com.veldevel.net.pdf.base_lib;

public class BR {
  /**
   * Ids are contiguous in case-sensitive name order, so _all is 0 and, for example, deviceIMEI
   * (10), deviceOAID (11) and deviceUUID (12) follow each other.
   */
  public static final int _all = 0;

  public static final int ab = 1;

  public static final int appStartUpType = 2;

  public static final int appStartUpTypes = 3;

  public static final int cancelVIPDialogMaxTimes = 4;

  public static final int cancelVIPDialogTimes = 5;

  public static final int clickBuyButtonMaxTimes = 6;

  public static final int clickBuyButtonTimes = 7;

  public static final int clickPresenter = 8;

  public static final int currentChannel = 9;

  public static final int deviceIMEI = 10;

  public static final int deviceOAID = 11;

  public static final int deviceUUID = 12;

  public static final int firstShowedImport = 13;

  public static final int firstStartApp = 14;

  public static final int item = 15;

  public static final int lastEvaluateDialogTime = 16;

  public static final int lastPopFiveStarDate = 17;

  public static final int migrationDataComplete = 18;

  public static final int openAppMaxTimes = 19;

  public static final int openAppTimes = 20;

  public static final int openedMarketCount = 21;

  public static final int popFrequencyControlDays = 22;

  public static final int presenter = 23;

  public static final int presenterClick = 24;

  public static final int usageAppDate = 25;

  public static final int usageAppDays = 26;

  public static final int usageAppMaxDays = 27;

  public static final int usageFunctionMaxTimes = 28;

  public static final int usageFunctionTimes = 29;

  public static final int usageStrategyMaxDays = 30;

  public static final int userActivationAppTime = 31;

  public static final int userAddress = 32;

  public static final int userAgreeProtocol = 33;

  public static final int userAuthorization = 34;

  public static final int userFirstOpenDate = 35;

  public static final int userIsActivite = 36;

  public static final int userName = 37;

  public static final int userShowGuidePage = 38;

  /**
   * The highest id here is 39, matching the root BR class field for field.
   */
  public static final int vm = 39;
}
