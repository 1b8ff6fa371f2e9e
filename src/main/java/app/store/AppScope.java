/*
 * Holds process-wide shared objects: a coroutine scope on the main dispatcher, a single Gson
 * instance, and a mutable static list of mods.
 */
package app.store;

import com.brateno.mods.models.Mod;

import com.google.gson.Gson;

import java.util.ArrayList;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;
import kotlinx.coroutines.internal.ContextScope;

public final class AppScope {
	public static final CoroutineScope scope;
	public static final Gson gson = new Gson();

	public static ArrayList<Mod> mods = new ArrayList<>();

	static {
		// Coroutines launched in this scope run on the main thread unless they switch dispatchers.
		CoroutineContext context = Dispatchers.getMain();
		// The scope gets its own Job unless the context already carries one
		scope = new ContextScope(context.get(Job.Key) == null ? context.plus(new JobImpl(null)) : context);
	}
}
