/*
 * Holds the web-service endpoint URLs, each built from one base URL plus a method name; a system
 * property can replace the base URL.
 */
package Constant;

public class APIs {
    /**
     * The endpoints below are concatenated once, at class load, so assigning URL later leaves them
     * unchanged.
     */
    public static String URL=System.getProperty("health360.url","https://www.clinic.example/MobileServices/Mobileservice.asmx/");
    public static String Register   =   URL+"mobile_reg";
    public static String Search     =   URL+"mobile_search";
    public static String Login  =   URL+"mobile_login";
    public static String GetSearchList  =   URL+"mobile_get";
    public static String ChangePassword  =   URL+"mobile_reset";
}
