// Stand-in for the RecyclerView adapter library that the code names (no registry serves it): the adapter.
package h.c.a.a;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class l extends RecyclerView.Adapter<m> {
	/** When set, the adapter shows a copy of the items it is given, not the caller's list. */
	public boolean o;
	/** The items last given to the adapter. */
	public List<?> c = new ArrayList<>();
	/** The items shown. */
	public List<?> d_3 = c;
	public final List<q<?>> binders = new ArrayList<>();

	public List<?> a(List<?> items, boolean copy) {
		return copy ? new ArrayList<>(items) : items;
	}

	public l a(ArrayList<?> items) {
		c = items;
		d_3 = a(items, o);
		notifyDataSetChanged();
		return this;
	}

	public l a(q<?> binder) {
		binders.add(binder);
		return this;
	}

	@Override
	public int getItemViewType(int position) {
		Object item = d_3.get(position);
		for (int i = 0; i < binders.size(); i++) {
			if (binders.get(i).itemClass.isInstance(item)) {
				return i;
			}
		}
		throw new IllegalStateException("No binder for " + item.getClass());
	}

	@Override
	public m onCreateViewHolder(ViewGroup parent, int viewType) {
		return new m(LayoutInflater.from(parent.getContext()).inflate(binders.get(viewType).layout, parent, false));
	}

	@Override
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void onBindViewHolder(m holder, int position) {
		((q) binders.get(holder.getItemViewType())).binder.a(d_3.get(position), holder, Collections.emptyList());
	}

	@Override
	public int getItemCount() {
		return d_3.size();
	}
}
