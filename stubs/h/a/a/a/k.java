// Stand-in for the Play Billing client: the SKU details listener.
package h.a.a.a;

import java.util.List;

public interface k {
	void a(g_2 result, List<j> details);
}
