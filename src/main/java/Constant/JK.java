/*
 * Holds the JSON key names read from web-service responses, grouped into general member fields and
 * clinic fields. LoginFragment reads Status, ErrorMessage and the member keys from the login
 * response.
 */
package Constant;

public class JK {

    //region General
    public static String Id="id";
    /**
     * JSONObject keys are case-sensitive, so "Status" must match the response's capitalization
     * exactly.
     */
    public static String Status="Status";
    public static String ErrorMessage="errorMessage";
    public static String CPR="CPR";
    public static String EmployeeCode="emp_code";
    public static String MemberName="member_name";
    public static String DOB="date_of_birth";
    public static String MobileNumber="mobile_number";
    public static String Gender="gender";
    public static String Network="Network";
    public static String MinDeduct="min_deduct";
    public static String EffectiveDate="effective_date";
    public static String ExpiryDate="expiry_date";
    public static String Type="type";
    public static String Area="area";
    //endregion

    //region Clinics
    public static String ClinicsName="Name";
    public static String ClinicsType="Type";
    public static String ClinicsAddress="address";
    public static String City="city";
    public static String Country="country";
    public static String Phone =   "phone";
    public static String Fax="fax";
    public static String BusinessMail="business_email";
    public static String Longitude="longitude";
    public static String Latitude="latitude";
    //endregion
}
