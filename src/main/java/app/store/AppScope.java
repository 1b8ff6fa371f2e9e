package app.store;

import com.brateno.mods.models.Mod;

import f.a.b0;

import h.d.b.j;

import java.util.ArrayList;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;
import kotlinx.coroutines.internal.ContextScope;

public final class AppScope {
	public static final AppScope instance = new AppScope();
	/**
	 * Created once when the class loads; cancelling its Job cancels every coroutine launched in
	 * it.
	 */
	public static final CoroutineScope scope;
	public static final j events = new j();

	public static ArrayList<Mod> favouriteMods = new ArrayList<>();

	static {
		CoroutineContext context = b0.a();
		// The scope gets its own Job unless the context already carries one
		scope = new ContextScope(context.get(Job.Key) == null ? context.plus(new JobImpl(null)) : context);
	}
}
