// Stand-in for the RecyclerView adapter library that the code names (no registry serves it): a binder registration.
package h.c.a.a;

public class q<T> {
	public final int layout;
	public final Class<T> itemClass;
	public final a.a_2<T> binder;

	public q(int layout, Class<T> itemClass, a.a_2<T> binder) {
		this.layout = layout;
		this.itemClass = itemClass;
		this.binder = binder;
	}
}
