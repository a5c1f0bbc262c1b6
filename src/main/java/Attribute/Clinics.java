/*
 * Holds one clinic record with public mutable fields that adapters read directly. In
 * ClinicAdapter, a latitude or longitude of -1 hides the clinic's map link.
 */
package Attribute;

public class Clinics {
	public int mSrNo;
	public String mProviderName;
	public String mType;
	public String mSpeciality;
	public String mArea;
	public float mLatitude;
	public float mLongititude;
	public String mAddress;
	public String mPhone;
	public String mFax;
	public String mWorkingHour;
	
	/**
	 * Arguments are stored in the same order they are given, with Longitude going into
	 * mLongititude.
	 */
	public Clinics(int SrNo,String ProviderName,String Type,String Speciality,String Area,float Latitude,float Longitude,
			String Address,String Phone,String Fax,String WorkingHour)
	{
		mSrNo = SrNo;
		mProviderName = ProviderName;
		mType = Type;
		mSpeciality = Speciality;
		mArea = Area;
		mLatitude = Latitude;
		mLongititude = Longitude;
		mAddress = Address;
		mPhone = Phone;
		mFax = Fax;
		mWorkingHour = WorkingHour;
	}
}
