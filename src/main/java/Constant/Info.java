/*
 * Fixed phone numbers and the email address that the SOS dialog calls, texts or writes to.
 */
package Constant;

public class Info {
    public static String AppNumberInside="80000000";
    public static String AppNumberOutside="0097300000000";
    public static String SOSNumber="0097300000001";
    public static String ClaimEmail   ="claims@clinic.example";
}
