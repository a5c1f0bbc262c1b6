/*
 * Holds the form-parameter names sent in POST requests; LoginFragment puts Username and Password
 * into its login body.
 */
package Constant;

public class Posts {
    public static String Username="UserName";
    public static String Password="Password";
    public static String EmployeeCode="emp_code";
    public static String Cpr="cpr";
    public static String  Cvv="cvv";
    public static String Mobile="mobile";
    public static String ExpiryDate="expiry_date";
    /**
     * The search text is posted under the parameter name "string".
     */
    public static String SearchText="string";
    public static String NearestBy="nearest_by";
    public static String Longitude="longitude";
    public static String Latitude="latitude";
    public static String AreaId="area_id";
    public static String TypeId="category_id";
}
