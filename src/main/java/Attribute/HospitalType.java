/*
 * Pairs an integer id with a type name.
 */
package Attribute;

public class HospitalType {
	public int mId;
	public String mType;
	
	public HospitalType(int Id,String Type)
	{
		mId = Id;
		mType = Type;
	}
}
