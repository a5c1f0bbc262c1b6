/*
 * Binds a list of Clinics records to rows inflated from row_clinics, showing each clinic's
 * provider name and phone number. getView reuses recycled rows through a ViewHolder stored in the
 * row's tag, and the holder finds each child view once. When a clinic has coordinates, its map
 * area is shown and tapping it opens a map at that point. Tapping the phone number opens the
 * dialer with that number.
 */
package Adapter;

import Attribute.Clinics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrolia.health360.R;

import java.util.List;

public class ClinicAdapter  extends ArrayAdapter<Clinics>{
	LayoutInflater mInflater;
	Context context;
	public ClinicAdapter(Context context,List<Clinics> objects) {
		// Resource id 0 is never used for inflation because getView inflates row_clinics itself.
		super(context, 0, objects);
		 mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 this.context = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Final so the anonymous listeners below can capture it; every bind installs new
		// listeners, so a recycled row always acts on the clinic it currently shows.
		final Clinics clinics = getItem(position);

        if (convertView == null) {
            // Only a newly inflated row gets a ViewHolder, and the cast below relies on every
            // recycled row carrying the one set here.
            convertView = mInflater.inflate(R.layout.row_clinics, null);

            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        
        FrameLayout flMapLocation = holder.getflMapLocation();
        LinearLayout lloMapLocation = holder.getMapLocation();
        // -1 marks a clinic without known coordinates
        if(clinics.mLatitude!=-1 && clinics.mLongititude!=-1)
        {
        	
        	// Both coordinates must differ from -1, so latitude 25.2 with longitude -1 still hides
        	// the map.
        	flMapLocation.setVisibility(View.VISIBLE);
        	lloMapLocation.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// With latitude 25.2, longitude 55.3 and provider name X this builds
					// geo:25.2,55.3?q=25.2,55.3(X); the q part places a pin labelled with the
					// name.
					Intent intent = new Intent (Intent.ACTION_VIEW , 
                    		Uri.parse("geo:" + clinics.mLatitude + "," + clinics.mLongititude + "?q=" + clinics.mLatitude + "," + 
                    		clinics.mLongititude + "(" + clinics.mProviderName + ")"));
		    		context.startActivity(intent);
				}
			});
        }
        else
        {
        	// Needed for recycled rows, whose map area may still be visible from an earlier
        	// clinic.
        	flMapLocation.setVisibility(View.GONE);
        }
        
        
        TextView tvProviderName = holder.getProviderName();
    	tvProviderName.setText(clinics.mProviderName);
    	
    	
    	TextView tvPhone = holder.getPhone();
    	tvPhone.setText(clinics.mPhone);
    	tvPhone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent callIntent = new Intent(Intent.ACTION_DIAL);
			    callIntent.setData(Uri.parse("tel:" + clinics.mPhone));
			    context.startActivity(callIntent);
			}
		});
        
        return convertView;
	}

	/**
	 * Holds one row and caches each child view on its first request, so later binds of the same
	 * row skip findViewById.
	 */
	public class ViewHolder {
		private TextView tvProviderName;
		private TextView tvPhone;
		private LinearLayout lloMapLocation;
		private FrameLayout flMapLocation;
        private View mRow;

        public ViewHolder(View row) {
            mRow = row;
        }
        public LinearLayout getMapLocation()
        {
        	if(lloMapLocation==null)
        	{
        		lloMapLocation = (LinearLayout) mRow.findViewById(R.id.lloMapLocation);
        	}
        	return lloMapLocation;
        }
        public TextView getProviderName()
        {
        	if(tvProviderName==null)
        	{
        		tvProviderName = (TextView) mRow.findViewById(R.id.tvHospitalName);
        	}
        	return tvProviderName;
        }
        public TextView getPhone()
        {
        	if(tvPhone==null)
        	{
        		// The phone number is shown in the view whose id is tvArea.
        		tvPhone = (TextView) mRow.findViewById(R.id.tvArea);
        	}
        	return tvPhone;
        }
        public FrameLayout getflMapLocation()
        {
        	if(flMapLocation==null)
        	{
        		flMapLocation = (FrameLayout) mRow.findViewById(R.id.flMapLocation);  	
			}
        	return flMapLocation;
        }
    }

}
