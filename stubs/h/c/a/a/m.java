// Stand-in for the RecyclerView adapter library that the code names (no registry serves it): a row's view finder.
package h.c.a.a;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class m extends RecyclerView.ViewHolder {
	public m(View row) {
		super(row);
	}

	public View a(int id) {
		return itemView.findViewById(id);
	}

	public m a(int id, int drawableRes) {
		((ImageView) a(id)).setImageResource(drawableRes);
		return this;
	}

	public m a(int id, Bitmap bitmap) {
		((ImageView) a(id)).setImageBitmap(bitmap);
		return this;
	}

	public m a(int id, String text) {
		((TextView) a(id)).setText(text);
		return this;
	}

	public m a(int id, h_2 action) {
		a(id).setOnClickListener(view -> action.a());
		return this;
	}
}
