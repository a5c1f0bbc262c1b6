package com.lorrolia.health360;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class VideoTest extends AppTest {

    @Test
    public void videoListOpensTheVideoScreen() throws Exception {
        MainActivity main = startMain();
        chooseFromMenu(main, 2);
        final ListView list = (ListView) main.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Sending a claim", text(row, R.id.tvYoutubeTitle));
        assertEquals(155, text(row, R.id.tvYoutubeDescription).length());

        list.performItemClick(row, 0, 0);
        YoutubeActivity video = Robolectric.buildActivity(YoutubeActivity.class, next(main)).setup().get();
        View screen = video.getWindow().getDecorView();
        assertEquals("Upload date: 2026-10-15", text(screen, R.id.tvYoutubeUploadDate));
        assertEquals("vid0002", text(screen, R.id.youtube_view));
    }

    @Test
    public void appButtonOpensTheYoutubeAppOnlyWhenInstalled() {
        Intent intent = new Intent().putExtra("videoId", "vid0001").putExtra("date", "2026-09-01T08:00:00Z");
        YoutubeActivity video = Robolectric.buildActivity(YoutubeActivity.class, intent).setup().get();
        video.findViewById(R.id.bYoutubeApp).performClick();
        assertEquals(video.getString(R.string.youtube_not_installed), ShadowToast.getTextOfLatestToast());

        PackageInfo youtube = new PackageInfo();
        youtube.packageName = "com.google.android.youtube";
        youtube.versionName = "19.0";
        shadowOf(video.getPackageManager()).installPackage(youtube);
        video.findViewById(R.id.bYoutubeApp).performClick();
        assertEquals("vnd.youtube:vid0001", next(video).getDataString());
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
