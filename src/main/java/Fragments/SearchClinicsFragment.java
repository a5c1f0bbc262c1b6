/*
 * Loads the area and provider-type choices from the web service into two spinners, and on search
 * starts SearchResultActivity with the typed name, the chosen ids and the nearest flag.
 * onCreateView wires the views, shows the progress dialog and queues one POST whose two listeners
 * both dismiss the dialog. The success listener parses the JSON into areaList and typeList and
 * builds each spinner's adapter from the same list, so a spinner position is also an index into
 * its list. Until that response arrives the lists are empty and a search sends id 0 for both.
 */
package Fragments;

import Attribute.Country;
import Attribute.HospitalType;

import Constant.APIs;
import Constant.JK;

import Utilities.VolleyRequest;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.lorrolia.health360.R;
import com.lorrolia.health360.SearchResultActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The provider search form: a name, an area, a provider type (id 0 means any) and "nearest".
 */
public class SearchClinicsFragment extends Fragment {
    EditText etName;
    Spinner spArea,spType;
    CheckBox cbNearest;
    /**
     * Filled only by the success listener, in spinner order; each entry's mId is what a search
     * sends.
     */
    List<Country> areaList=new ArrayList<>();
    List<HospitalType> typeList=new ArrayList<>();
    ProgressDialog mDialog;
    RequestQueue queue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_search_clinics,container,false);
        mDialog =   new ProgressDialog(getActivity());
        mDialog.setMessage(getString(R.string.progress_loading));

        // region Define views
        etName=(EditText)view.findViewById(R.id.etName);
        spArea=(Spinner)view.findViewById(R.id.spArea);
        spType=(Spinner)view.findViewById(R.id.spType);
        cbNearest=(CheckBox)view.findViewById(R.id.cbNearest);
        //endregion

        view.findViewById(R.id.bSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getActivity(), SearchResultActivity.class);
                i.putExtra("text",etName.getText().toString());
                // Reads the id at the spinner's selected position; with an empty list, before or
                // without a response, 0 is sent, the same id as the "any" entry. Example: areaList
                // [any 0, X 3] with position 1 selected sends countryId 3.
                i.putExtra("countryId",areaList.isEmpty()?0:areaList.get(spArea.getSelectedItemPosition()).mId);
                i.putExtra("typeId",typeList.isEmpty()?0:typeList.get(spType.getSelectedItemPosition()).mId);
                i.putExtra("isNearest",cbNearest.isChecked());
                startActivity(i);
            }
        });

        mDialog.show();
        queue=Volley.newRequestQueue(getActivity());
        // The params map is empty, so the POST carries no form fields; the queue is kept in a
        // field so onDestroyView can stop it.
        queue.add(new VolleyRequest(Request.Method.POST, APIs.GetSearchList, new HashMap<String, String>(), SuccessListener(), ErrorListener()));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the queue made for this view; a recreated view makes a new one in onCreateView.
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
                // The "any" rows go in first so they sit at index 0 of both lists and spinners
                // with id 0; server rows follow in response order.
                areaList.add(new Country(0,getString(R.string.any)));
                typeList.add(new HospitalType(0,getString(R.string.any)));
                List<String> areaNames=new ArrayList<>(),typeNames=new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray areas=jsonObject.getJSONArray(JK.Area);
                    for (int i = 0; i < areas.length(); i++) {
                        areaList.add(new Country(areas.getJSONObject(i).getInt(JK.Id),areas.getJSONObject(i).getString(JK.Area)));
                    }
                    JSONArray types=jsonObject.getJSONArray(JK.Type);
                    for (int i = 0; i < types.length(); i++) {
                        typeList.add(new HospitalType(types.getJSONObject(i).getInt(JK.Id),types.getJSONObject(i).getString(JK.Type)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(),getString(R.string.message_badResponse),Toast.LENGTH_LONG).show();
                }
                for (Country country:areaList) areaNames.add(country.mArea);
                for (HospitalType type:typeList) typeNames.add(type.mType);
                spArea.setAdapter(new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_dropdown_item,areaNames));
                spType.setAdapter(new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_dropdown_item,typeNames));
            }
        };
    }
    //endregion
}
