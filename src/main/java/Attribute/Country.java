/*
 * Pairs an integer id with an area name.
 */
package Attribute;

public class Country {
	public int mId;
	public String mArea;
	
	public Country(int Id,String Area)
	{
		mId = Id;
		mArea = Area;
	}
}
