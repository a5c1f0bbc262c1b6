package Utilities;

public class Constant {
    public static String WEBSITE_LINK="https://www.clinic.example/";
    public static String YOUTUBE_SEARCH_URL=System.getProperty("health360.videos","https://www.googleapis.com/youtube/v3/search")
            +"?part=snippet&order=date&maxResults=20&channelId=UCclinicexample&key="+Constant_2.YOUTUBE_DEVELOPER_KEY;
}
