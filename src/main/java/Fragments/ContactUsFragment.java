/*
 * Fills three text views with the contact values from Info and makes each one tappable.
 * onCreateView inflates the layout and hands each view, its value and a URI scheme to show, which
 * sets the text and attaches the click listener.
 */
package Fragments;

import Constant.Info;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrolia.health360.R;

/**
 * The network's numbers and claims address; a number opens the dialer, the address a mail.
 */
public class ContactUsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_contact_us,container,false);
        show((TextView)view.findViewById(R.id.tvNumberInside),Info.AppNumberInside,"tel:");
        show((TextView)view.findViewById(R.id.tvNumberOutside),Info.AppNumberOutside,"tel:");
        show((TextView)view.findViewById(R.id.tvEmail),Info.ClaimEmail,"mailto:");
        return view;
    }

    private void show(TextView textView, final String value, final String scheme){
        textView.setText(value);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the "tel:" scheme selects ACTION_DIAL, which fills in the number without
                // placing the call; any other scheme, here "mailto:", selects ACTION_SENDTO. The
                // URI is the scheme directly followed by the raw value.
                startActivity(new Intent(scheme.equals("tel:")?Intent.ACTION_DIAL:Intent.ACTION_SENDTO, Uri.parse(scheme+value)));
            }
        });
    }
}
