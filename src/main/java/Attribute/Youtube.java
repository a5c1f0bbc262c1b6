/*
 * Holds one video record; YoutubeAdapter reads its title, description and image link.
 */
package Attribute;

public class Youtube {
	public int mId;
	public String mTitle;
	public String mDescription;
	public String mDate;
	public String mImageLink;
	public String mVideoId;
	
	/**
	 * Each argument is stored unchanged in the matching field.
	 */
	public Youtube (int Id,String Title,String Description, String Date, String ImageLink,String VideoId)
	{
		mId = Id;
		mTitle = Title;
		mDescription = Description;
		mDate = Date;
		mImageLink = ImageLink;
		mVideoId = VideoId;
	}
}
