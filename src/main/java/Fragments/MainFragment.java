/*
 * Shows the logged-in home screen: a greeting with the user's first name and six tiles. Clicks on
 * all tiles go through one onClick, which switches on the tile id to swap in the clinic search,
 * open profile or claim activities, show the SOS dialog, or open web links in a browser.
 */
package Fragments;

import Dialog.SOSDialog;

import Utilities.Constant;
import Utilities.SharedPreferencesClass;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrolia.health360.ClaimActivity;
import com.lorrolia.health360.MainActivity;
import com.lorrolia.health360.MyProfileActivty;
import com.lorrolia.health360.R;

/**
 * Serves as the click listener for all six tiles itself, so each new tile needs both a
 * setOnClickListener call and a case in onClick.
 */
public class MainFragment extends Fragment implements View.OnClickListener {
    LinearLayout lloH360Network,lloMyProfile,lloSos,lloInstantECard,lloLink,lloInstagram;
    SharedPreferencesClass setting;
    TextView tvUserName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_main,container,false);
        setting=new SharedPreferencesClass(getActivity());
        lloH360Network=(LinearLayout)view.findViewById(R.id.lloH360Network);
        lloMyProfile=(LinearLayout)view.findViewById(R.id.lloMyProfile);
        lloSos=(LinearLayout)view.findViewById(R.id.lloSos);
        lloInstantECard=(LinearLayout)view.findViewById(R.id.lloInstantECard);
        lloLink=(LinearLayout)view.findViewById(R.id.lloLink);
        lloInstagram=(LinearLayout)view.findViewById(R.id.lloInstagram);
        tvUserName=(TextView)view.findViewById(R.id.tvUserName);
        // Splits on the first space only and shows the first part: "Sara Ali Khan" gives "Welcome,
        // Sara"; a name without spaces is shown whole, and an empty name leaves just "Welcome, ".
        tvUserName.setText("Welcome, "+setting.getName().split(" ",2)[0]);
        lloH360Network.setOnClickListener(this);
        lloMyProfile.setOnClickListener(this);
        lloSos.setOnClickListener(this);
        lloInstantECard.setOnClickListener(this);
        lloLink.setOnClickListener(this);
        lloInstagram.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            // Marks backGoMain after replacing, so the activity knows this screen was opened from
            // the home screen.
            case R.id.lloH360Network:
                ((MainActivity)getActivity()).replaceFragment(new SearchClinicsFragment());
                ((MainActivity)getActivity()).backGoMain=true;
                break;
            case R.id.lloMyProfile:
                startActivity(new Intent(getActivity(),MyProfileActivty.class));
                break;
            case R.id.lloSos:
                // SOSDialog extends the platform DialogFragment, so it needs the activity's
                // platform fragment manager rather than the support one this fragment belongs to.
                SOSDialog dialogClass=new SOSDialog();
                dialogClass.show(getActivity().getFragmentManager(), "SOS");
                break;
            case R.id.lloInstantECard:
                startActivity(new Intent(getActivity(), ClaimActivity.class));
                break;
            case R.id.lloLink:
                // The target address comes from Constant in the Utilities package, not the
                // Constant package used elsewhere.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.WEBSITE_LINK));
                startActivity(browserIntent);
                break;
            case R.id.lloInstagram:
                Uri uri = Uri.parse("http://instagram.com/example_clinic");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
        }
    }


}
