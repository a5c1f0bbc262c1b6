/*
 * Holds one clinic record with double-precision coordinates, city, country and business email,
 * read directly by ClinicAdapter2.
 */
package Attribute;

public class Clinics2 {
	public String mProviderName;
	public String mType;
	public double mLatitude;
	public double mLongitude;
	public String mAddress;
	public String mPhone;
	public String mFax;
	public String mCity;
	public String mCountry;
	public String mBusinessEmail;
	/**
	 * Parameter order differs from field order: City, Country and BusinessEmail come before
	 * Latitude and Longitude.
	 */
	public Clinics2(String ProviderName,String Type, String City,String Country,String BusinessEmail,double Latitude,double Longitude,
			String Address,String Phone,String Fax)
	{
		mProviderName = ProviderName;
		mType = Type;
		mLatitude = Latitude;
		mLongitude = Longitude;
		mAddress = Address;
		mPhone = Phone;
		mFax = Fax;
		mCity = City;
		mCountry = Country;
		mBusinessEmail = BusinessEmail;
	}
}
