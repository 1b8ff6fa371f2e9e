// Stand-in for the RecyclerView adapter library that the code names (no registry serves it): a click action.
package h.c.a.a;

public interface h_2 {
	void a();
}
