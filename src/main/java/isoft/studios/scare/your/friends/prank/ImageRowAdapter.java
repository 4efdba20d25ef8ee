/*
 * Spinner adapter that shows each image choice as a row with its name and a thumbnail decoded from
 * the image file. The closed spinner and its drop-down both use buildRow, which reads names and
 * paths straight from Home_Activity by position rather than from the adapter's own list.
 */
package isoft.studios.scare.your.friends.prank;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class ImageRowAdapter extends ArrayAdapter<String> {
	final Home_Activity activity;

	public ImageRowAdapter(Home_Activity activity, Context context, int resource,
			String[] names) {
		super(context, resource, names);
		this.activity = activity;
	}

	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return buildRow(position, convertView, parent);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return buildRow(position, convertView, parent);
	}

	/**
	 * Inflates a fresh row on every call, ignoring convertView, and decodes the whole image file
	 * for each row.
	 */
	public View buildRow(int position, View convertView, ViewGroup parent) {
		View row = activity.getLayoutInflater().inflate(R.layout.row,
				parent, false);
		TextView textView = (TextView) row.findViewById(R.id.Nametxt);
		ImageView imageView = (ImageView) row.findViewById(R.id.icon);
		textView.setText(activity.imageNames[position]);
		// The position must be valid in imagePaths as well as in imageNames, since both are read
		// with it.
		imageView.setImageBitmap(BitmapFactory.decodeFile(activity.imagePaths[position]));
		return row;
	}
}
