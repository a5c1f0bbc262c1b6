/*
 * Holds a single shared constant string, GeneralTrack.
 */
package Constant;

public class Tags {
    public static String  GeneralTrack   =   "General Track ##_-_-_-_-_-_-_-_ >>>";
}
