/*
 * Builds the slide-menu list and maps taps on it to screens. Items are added in a fixed order, and
 * onItemClick relies on that order because it switches on the tapped position. A Logout entry is
 * added only while setting reports a logged-in user. Each tap swaps the activity's fragment or
 * logs out, then closes the menu.
 */
package Fragments;

import Utilities.Methods;
import Utilities.SharedPreferencesClass;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorrolia.health360.MainActivity;
import com.lorrolia.health360.R;

/**
 * Handles its own item clicks; the listener is attached to the list view in onActivityCreated.
 */
public class MenuListFragment extends ListFragment implements AdapterView.OnItemClickListener{
    SharedPreferencesClass setting;
    SampleAdapter adapter;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setting=new SharedPreferencesClass(getActivity());
        adapter = new SampleAdapter(getActivity());
        // The order of these adds fixes the positions that onItemClick switches on: 0 home, 1
        // provider, 2 video, 3 contact.
        adapter.add(new SampleItem( getString(R.string.sm_home)));
        adapter.add(new SampleItem( getString(R.string.sm_provider)));
        adapter.add(new SampleItem( getString(R.string.sm_youtube)));
        adapter.add(new SampleItem( getString(R.string.sm_contact_us)));
        // Position 4 exists only when logged in, so the logout case can only be reached then.
        if(setting.isLogin()){
            adapter.add(new SampleItem(getResources().getString(R.string.sm_logout)));
        }
        setListAdapter(adapter);
        getListView().setBackgroundColor(getResources().getColor(R.color.background_main));
        getListView().setOnItemClickListener(this);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MainActivity m =(MainActivity)getActivity();
        switch (position){
            case 0:
                // Home depends on login state: the main screen when logged in, the login form
                // otherwise.
                if(setting.isLogin())m.replaceFragment(new MainFragment());
                else m.replaceFragment(new LoginFragment());
                // backGoMain is false only for home; every other screen sets it true.
                m.backGoMain=false;
                break;

            case 1:
                m.replaceFragment(new SearchClinicsFragment());
                m.backGoMain=true;
                break;
            case 2:
                m.replaceFragment(new YoutubeFragment());
                m.backGoMain=true;
                break;
            case 3:
                m.replaceFragment(new ContactUsFragment());
                m.backGoMain=true;
                break;
            case 4:
                // Clears everything held by setting, then reloads so the whole activity reflects
                // the logged-out state.
                setting.clearAll();
                Methods.reload(getActivity());
                break;
        }
        // Runs after every choice, so the menu closes even for a position with no case.
        m.hideMenu();
    }
    private class SampleItem {
        public String tag;
        public SampleItem (String tag) {
            this.tag = tag;
        }
    }
    /**
     * Passes 0 as the layout resource because getView inflates its own row layout.
     */
    public class SampleAdapter extends ArrayAdapter<SampleItem> {
        public SampleAdapter(Context context) {
            super(context, 0);
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused when available; only a null convertView is inflated, and the title
            // is reset on every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_slide_menu, null);

            }
            TextView title   =   (TextView) convertView.findViewById(R.id.tvSlideMenuTitle);

            title.setText(getItem(position).tag);


            return convertView;
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // Rebuilds the adapter and listener each time the fragment starts, so the Logout entry
        // follows the current login state, for example after logging in from another screen.
        onActivityCreated(getArguments());
    }
}
