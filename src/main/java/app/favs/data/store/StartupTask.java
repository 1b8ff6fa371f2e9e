/*
 * A two-argument Kotlin suspend lambda written as a Java class: invoke calls create, which builds
 * a fresh task holding the first argument as its scope, then runs invokeSuspend straight through,
 * since the body never suspends. The body parses the asset into a Mod array and appends every
 * element to AppScope.mods; a failed read is only printed, leaving the list as it was.
 */
package app.favs.data.store;

import com.brateno.mods.App;
import com.brateno.mods.models.Mod;

import app.store.AppScope;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Reads the mod catalogue shipped in the assets (mods.json) and puts its mods into
 * AppScope.mods, the list that the Mods screen shows.
 */
public final class StartupTask extends SuspendLambda implements Function2<Object, Object, Object> {
	public CoroutineScope scope;

	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
		StartupTask task = new StartupTask(completion);
		task.scope = (CoroutineScope) obj;
		return (Continuation) task;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		// Rethrows if the task was resumed with a failure.
		ResultKt.throwOnFailure(result);
		try (Reader reader = new InputStreamReader(App.instance.getAssets().open("mods.json"), StandardCharsets.UTF_8)) {
			Mod[] mods = AppScope.gson.fromJson(reader, Mod[].class);
			AppScope.mods.addAll(Arrays.asList(mods));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return Unit.INSTANCE;
	}

	public StartupTask(Continuation completion) {
		super(2, completion);
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		return ((StartupTask) (Object) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}
}
