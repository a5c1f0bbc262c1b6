/*
 * Holds the YouTube key, the website address and the video search URL, built once at class load
 * from the health360.videos property or the public endpoint, plus the query.
 */
package Utilities;

public class Constant {
    // A placeholder: the project's own YouTube API key goes here.
    public static String YOUTUBE_DEVELOPER_KEY="YOUR_YOUTUBE_API_KEY";
    public static String WEBSITE_LINK="https://www.clinic.example/";
    public static String YOUTUBE_SEARCH_URL=System.getProperty("health360.videos","https://www.googleapis.com/youtube/v3/search")
            +"?part=snippet&order=date&maxResults=20&channelId=UCclinicexample&key="+YOUTUBE_DEVELOPER_KEY;
}
