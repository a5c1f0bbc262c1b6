/*
 * Binds a list of Youtube records to rows inflated from row_youtube, showing each video's title, a
 * shortened description and a thumbnail. Rows are recycled through a ViewHolder in the row's tag
 * that finds each child view once and caches it. Thumbnails load asynchronously through Picasso
 * from each record's image link.
 */
package Adapter;

import Attribute.Youtube;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrolia.health360.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class YoutubeAdapter  extends ArrayAdapter<Youtube>{
	LayoutInflater mInflater;
	Context context;
	/**
	 * Longest description shown in full; a 200-character description becomes its first 150
	 * characters plus " ....", 155 characters in total, while exactly 150 characters are shown
	 * unchanged.
	 */
	int MAX_LENGHT_DESCRIPTION = 150;
	public YoutubeAdapter(Context context,List<Youtube> objects) {
		// Resource id 0 is never used because getView inflates row_youtube itself.
		super(context, 0, objects);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 this.context = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Youtube youtube = getItem(position);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_youtube, null);

            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        
        TextView tvYoutubeTitle = holder.getYoutubeTitle();
        tvYoutubeTitle.setText(youtube.mTitle);
        
        TextView tvYoutubeDescription = holder.getYoutubeDescription();
        // mDescription must be non-null because its length is read.
        if(youtube.mDescription.length()>MAX_LENGHT_DESCRIPTION)
        	tvYoutubeDescription.setText(youtube.mDescription.substring(0, MAX_LENGHT_DESCRIPTION) + " ....");
        else
        	tvYoutubeDescription.setText(youtube.mDescription);
        
        ImageView ivYoutube = holder.getYoutubeImage();
        // The default image is shown until the download finishes; Picasso cancels any earlier
        // request aimed at the same ImageView, so a recycled row ends with its current thumbnail.
        Picasso.with(context).load(youtube.mImageLink).placeholder(R.drawable.img_youtube_default).into(ivYoutube);
        return convertView;
	}

	/**
	 * Holds one row and caches each child view on first request.
	 */
	public class ViewHolder {
		private TextView tvYoutubeTitle;
		private TextView tvYoutubeDescription;
		private ImageView ivYoutube;     
        private View mRow;

        public ViewHolder(View row) {
            mRow = row;
        }
        public TextView getYoutubeTitle()
        {
        	if(tvYoutubeTitle==null)
        	{
        		tvYoutubeTitle = (TextView) mRow.findViewById(R.id.tvYoutubeTitle);
        	}
        	return tvYoutubeTitle;
        }
        public TextView getYoutubeDescription()
        {
        	if(tvYoutubeDescription==null)
        	{
        		tvYoutubeDescription = (TextView) mRow.findViewById(R.id.tvYoutubeDescription);
        	}
        	return tvYoutubeDescription;
        }
        public ImageView getYoutubeImage()
        {
        	if(ivYoutube==null)
        	{
        		ivYoutube = (ImageView) mRow.findViewById(R.id.ivYoutubeImage);
        	}
        	return ivYoutube;
        }
    }

}
