// Stand-in for the Play Billing client: the purchases-updated listener.
package h.a.a.a;

import java.util.List;

public interface i_2 {
	void a(g_2 result, List<h_2> purchases);
}
