package Utilities;

public class Constant_2 {
    // A placeholder: the project's own YouTube API key goes here.
    public static String YOUTUBE_DEVELOPER_KEY="YOUR_YOUTUBE_API_KEY";
}
