// Stand-in for the RecyclerView adapter library that the code names (no registry serves it): holds the binder type.
package h.c.a.a;

import java.util.List;

public final class a {
	/** Fills a row's views from its item. */
	public interface a_2<T> {
		void a(T item, m finder, List<Object> payloads);
	}
}
