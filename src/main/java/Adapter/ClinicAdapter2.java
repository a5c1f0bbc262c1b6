/*
 * Binds a list of Clinics2 records to rows inflated from row_clinics, showing the provider name
 * and city. Recycled rows keep a ViewHolder in their tag that finds each child view once and
 * caches it. A clinic with coordinates gets a visible map area that opens a map at its
 * double-precision latitude and longitude when tapped. Tapping the city text opens the dialer with
 * the clinic's phone number, not with the city.
 */
package Adapter;

import Attribute.Clinics2;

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

public class ClinicAdapter2  extends ArrayAdapter<Clinics2>{
	LayoutInflater mInflater;
	Context context;
	public ClinicAdapter2(Context context,List<Clinics2> objects) {
		// Resource id 0 is never used for inflation because getView inflates row_clinics itself.
		super(context, 0, objects);
		 mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 this.context = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Final so the click listeners can capture it; listeners are replaced on every bind, so a
		// reused row acts on its current clinic.
		final Clinics2 clinics = getItem(position);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_clinics, null);

            // The holder is attached only to newly inflated rows, and the cast below requires
            // recycled rows to carry it.
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        
        FrameLayout flMapLocation = holder.getflMapLocation();
        LinearLayout lloMapLocation = holder.getMapLocation();
        // -1 marks a clinic without known coordinates
        if(clinics.mLatitude!=-1 && clinics.mLongitude!=-1)
        {
        	
        	// Shown only when neither coordinate equals -1; latitude -1 with longitude 55.3 keeps
        	// the map hidden.
        	flMapLocation.setVisibility(View.VISIBLE);
        	lloMapLocation.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Latitude 25.2, longitude 55.3 and name X give geo:25.2,55.3?q=25.2,55.3(X),
					// where q sets a pin labelled X.
					Intent intent = new Intent (Intent.ACTION_VIEW , 
                    		Uri.parse("geo:" + clinics.mLatitude + "," + clinics.mLongitude + "?q=" + clinics.mLatitude + "," + 
                    		clinics.mLongitude + "(" + clinics.mProviderName + ")"));
		    		context.startActivity(intent);
				}
			});
        }
        else
        {
        	// Needed for recycled rows that showed the map for an earlier clinic.
        	flMapLocation.setVisibility(View.GONE);
        }
        
        
        TextView tvProviderName = holder.getProviderName();
    	tvProviderName.setText(clinics.mProviderName);
    	
    	
    	TextView tvArea = holder.getArea();
    	tvArea.setText(clinics.mCity);
    	// The displayed text is the city, but the dial URI is built from mPhone.
    	tvArea.setOnClickListener(new View.OnClickListener() {
			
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
	 * Holds one row and caches each child view on first request.
	 */
	public class ViewHolder {
		private TextView tvProviderName;
		private TextView tvArea;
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
        public TextView getArea()
        {
        	if(tvArea==null)
        	{
        		// The city goes into the view with id tvArea.
        		tvArea = (TextView) mRow.findViewById(R.id.tvArea);
        	}
        	return tvArea;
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
