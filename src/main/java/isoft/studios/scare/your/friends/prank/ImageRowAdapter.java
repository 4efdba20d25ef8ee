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

	public ImageRowAdapter(Home_Activity activity, Context context, int i,
			String[] strArr) {
		super(context, i, strArr);
		this.activity = activity;
	}

	public View getDropDownView(int i, View view, ViewGroup viewGroup) {
		return buildRow(i, view, viewGroup);
	}

	public View getView(int i, View view, ViewGroup viewGroup) {
		return buildRow(i, view, viewGroup);
	}

	public View buildRow(int i, View view, ViewGroup viewGroup) {
		View inflate = activity.getLayoutInflater().inflate(R.layout.row,
				viewGroup, false);
		TextView textView = (TextView) inflate.findViewById(R.id.Nametxt);
		ImageView imageView = (ImageView) inflate.findViewById(R.id.icon);
		textView.setText(activity.imageNames[i]);
		imageView.setImageBitmap(BitmapFactory.decodeFile(activity.imagePaths[i]));
		return inflate;
	}
}
