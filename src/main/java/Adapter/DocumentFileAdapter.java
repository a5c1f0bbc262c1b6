/*
 * Shows plain strings, treated as file paths, one per row inflated from row_document. Each
 * recycled row keeps a ViewHolder in its tag that finds the path TextView once and caches it.
 */
package Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorrolia.health360.R;

public class DocumentFileAdapter  extends ArrayAdapter<String>{
	LayoutInflater mInflater;
	Context context;
	
	public DocumentFileAdapter(Context context) {
		// No backing list is given, so the adapter starts empty and items must be added through
		// ArrayAdapter methods; resource id 0 is never used because getView inflates its own
		// layout.
		super(context, 0);
		 mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 this.context = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String filePath = getItem(position);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_document, null);

            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Recycled rows must be ones inflated here, since only those carry a ViewHolder tag.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        
        TextView tvFilePath = holder.getFilePath();
        tvFilePath.setText(filePath);
        return convertView;
	}

	public class ViewHolder {
		private TextView filePath;    
        private View mRow;

        public ViewHolder(View row) {
            mRow = row;
        }
        public TextView getFilePath()
        {
        	if(filePath==null)
        	{
        		filePath = (TextView) mRow.findViewById(R.id.tvFilePath);
        	}
        	return filePath;
        }
    }

}
