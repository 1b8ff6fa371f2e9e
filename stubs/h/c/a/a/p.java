// Stand-in for the RecyclerView adapter library that the code names (no registry serves it): marks an item type.
package h.c.a.a;

public interface p {
}
