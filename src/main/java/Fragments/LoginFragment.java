/*
 * Shows the login form and posts the username and password to the login endpoint through a Volley
 * queue. A progress dialog is shown before the request and dismissed by whichever listener
 * answers. On a true Status, the member details from the response are saved through setting and
 * the activity is reloaded; otherwise the server's error message or a generic error is shown. The
 * queue is created with the view and stopped when the view is destroyed.
 */
package Fragments;

import Constant.APIs;
import Constant.JK;
import Constant.Posts;

import Utilities.Methods;
import Utilities.SharedPreferencesClass;
import Utilities.VolleyRequest;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.lorrolia.health360.R;
import com.lorrolia.health360.RegisterActivity;
import com.lorrolia.health360.ResetPasswordActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends Fragment {

    EditText etUserName,etPassword;
    Button bLogin,bRegister;
    TextView tvRestPassword;
    SharedPreferencesClass setting;
    ProgressDialog mDialog;
    /**
     * One queue per view: created in onCreateView and stopped in onDestroyView.
     */
    RequestQueue queue;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_login,container,false);

        setting=new SharedPreferencesClass(getActivity());
        // Shared by the click handler, which shows it, and both response listeners, which dismiss
        // it.
        mDialog =   new ProgressDialog(getActivity());
        mDialog.setMessage(getString(R.string.progress_loading));
        queue = Volley.newRequestQueue(getActivity());

        // region Define views
        etUserName  =   (EditText)view.findViewById(R.id.etUsername);
        etPassword  =   (EditText)view.findViewById(R.id.etPassword);
        tvRestPassword  =   (TextView)view.findViewById(R.id.tvRestPassword);
        bLogin  =   (Button)view.findViewById(R.id.bLogin);
        bRegister  =   (Button)view.findViewById(R.id.bRegister);
        //endregion

        //region Set on click listener
        bLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String username=etUserName.getText().toString();
                String password=etPassword.getText().toString();
                // Both fields must be non-empty; an empty one shows a prompt and sends nothing.
                if(!username.isEmpty()&&!password.isEmpty()){
                    // Without a network nothing happens: no request, no progress dialog and no
                    // message.
                    if(Methods.isNetworkAvailable(getActivity())){
                        mDialog.show();
                        login(username,password);
                    }
                }
                else{
                    Toast.makeText(getActivity(),getResources().getString(R.string.message_enterUsernamePassword),Toast.LENGTH_SHORT).show();
                }
            }
        });
        bRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RegisterActivity.class));
            }
        });
        tvRestPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), ResetPasswordActivity.class));
            }
        });
        //endregion

        return view;
    }
    //region Web service
    private void login(String username,String password){
        // Sends the two fields as POST form parameters named by Posts and routes the reply to the
        // listeners below.
        String url;
        url= APIs.Login;
        Map<String, String> params = new HashMap<String, String>();
        params.put(Posts.Username, username);
        params.put(Posts.Password,password);
        VolleyRequest volleyRequest= new VolleyRequest(Request.Method.POST, url,params, SuccessListener(),ErrorListener());
        // The "Login" tag lets the queue cancel this request by tag.
        volleyRequest.setTag("Login");
        queue.add(volleyRequest);
    }
    //endregion
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the queue halts its dispatching so no further responses are delivered once the
        // view is gone.
        queue.stop();
    }

    //region Listeners
    private Response.ErrorListener ErrorListener(){
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure, including timeouts and error status codes, ends up here with
                // the same network-error toast.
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
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean throws JSONException when Status is missing or not a boolean,
                    // which leads to the bad-response toast.
                    if (jsonObject.getBoolean(JK.Status)) {
                        // The password is passed before the username, and both are read from the
                        // fields now, when the response arrives, not when the request was sent.
                        // Every other value comes from the response, and any missing key throws
                        // before anything is saved.
                        setting.login(etPassword.getText().toString(),etUserName.getText().toString(), jsonObject.getString(JK.CPR), jsonObject.getString(JK.EmployeeCode),jsonObject.getString(JK.MemberName)
                        ,jsonObject.getString(JK.DOB),jsonObject.getString(JK.MobileNumber),jsonObject.getString(JK.Gender),jsonObject.getString(JK.Network),jsonObject.getString(JK.MinDeduct)
                        ,jsonObject.getString(JK.EffectiveDate),jsonObject.getString(JK.ExpiryDate));
                        // The reload lets the activity pick up the new logged-in state, for
                        // instance the menu's logout entry.
                        Methods.reload(getActivity());
                    } else {
                        // On a false Status the server's errorMessage is shown; a missing
                        // errorMessage also throws into the catch below.
                        Toast.makeText(getActivity(), jsonObject.getString(JK.ErrorMessage), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.message_badResponse), Toast.LENGTH_LONG).show();
                }
            }
        };
    }
    //endregion


}
