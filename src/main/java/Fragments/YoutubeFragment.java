/*
 * Fetches the video list with one request to Constant.YOUTUBE_SEARCH_URL and shows it in a
 * ListView through YoutubeAdapter. onCreateView shows the progress dialog and queues the request;
 * each listener dismisses the dialog, and the success listener turns every item's snippet and
 * video id into a Youtube entry in youtubeList. onItemClick uses the tapped position as an index
 * into that same list and hands the video id, title, date and description to YoutubeActivity as
 * extras.
 */
package Fragments;

import Adapter.YoutubeAdapter;

import Attribute.Youtube;

import Utilities.Constant;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lorrolia.health360.R;
import com.lorrolia.health360.YoutubeActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The channel's videos, newest first; a tapped row opens the video screen.
 */
public class YoutubeFragment extends Fragment implements AdapterView.OnItemClickListener {
    ListView lvList;
    List<Youtube> youtubeList=new ArrayList<>();
    ProgressDialog mDialog;
    RequestQueue queue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.list_view,container,false);
        mDialog =   new ProgressDialog(getActivity());
        mDialog.setMessage(getString(R.string.progress_loading));
        lvList=(ListView)view.findViewById(R.id.listView);
        lvList.setOnItemClickListener(this);

        mDialog.show();
        queue=Volley.newRequestQueue(getActivity());
        // StringRequest built without a method argument sends a GET.
        queue.add(new StringRequest(Constant.YOUTUBE_SEARCH_URL, SuccessListener(), ErrorListener()));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        queue.stop();
    }

    //region Listeners
    private Response.ErrorListener ErrorListener(){
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mDialog.dismiss();
                Toast.makeText(getActivity(),getString(R.string.message_NetworkError),Toast.LENGTH_LONG).show();
            }
        };
    }

    private Response.Listener<String> SuccessListener(){
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mDialog.dismiss();
                try {
                    // Each entry of items must carry snippet.title, description, publishedAt,
                    // thumbnails.default.url and id.videoId; a missing field throws and ends the
                    // loop.
                    JSONArray items = new JSONObject(response).getJSONArray("items");
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject snippet = items.getJSONObject(i).getJSONObject("snippet");
                        // The loop index i is the first constructor value, so entries are numbered
                        // from 0 in response order.
                        youtubeList.add(new Youtube(i, snippet.getString("title"), snippet.getString("description"),
                                snippet.getString("publishedAt"), snippet.getJSONObject("thumbnails").getJSONObject("default").getString("url"),
                                items.getJSONObject(i).getJSONObject("id").getString("videoId")));
                    }
                } catch (JSONException e) {
                    // Entries parsed before the failing item stay in the list and are still shown
                    // below.
                    e.printStackTrace();
                    Toast.makeText(getActivity(),getString(R.string.message_badResponse),Toast.LENGTH_LONG).show();
                }
                // The adapter is set even when the list is empty, so the view gets an adapter
                // after every successful response.
                lvList.setAdapter(new YoutubeAdapter(getActivity(),youtubeList));
            }
        };
    }
    //endregion

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position matches youtubeList because the adapter was given that list in the same
        // order.
        Intent i = new Intent(getActivity(), YoutubeActivity.class);
        i.putExtra("videoId", youtubeList.get(position).mVideoId);
        i.putExtra("title", youtubeList.get(position).mTitle);
        i.putExtra("date", youtubeList.get(position).mDate);
        i.putExtra("desc", youtubeList.get(position).mDescription);
        startActivity(i);
    }
}
