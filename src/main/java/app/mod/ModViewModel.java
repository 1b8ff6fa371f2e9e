/*
 * Tracks whether the mod on screen is a favourite. checkIsFavourite launches a GlobalScope
 * coroutine that counts rows in the favs table with the given token, using Room's query helpers.
 * It posts true when the count is positive and false otherwise. The add and remove coroutines call
 * it after changing the table, so isFavourite follows each change.
 */
package app.mod;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.brateno.mods.db.MainDatabase;

import app.store.DatabaseHolder;
import app.favs.dao.FavsDaoImpl;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

final public class ModViewModel extends ViewModel {
	public final MutableLiveData<Boolean> mutableIsFavourite = new MutableLiveData<>();
	public final LiveData<Boolean> isFavourite = mutableIsFavourite;
	/**
	 * Callers can ignore the returned Job, since the answer arrives only through isFavourite.
	 */
	public final Job checkIsFavourite(final int token) {
		// A local coroutine body that reads token from the enclosing method's parameter; its
		// constructor also takes a token argument but does not store it.
		@DebugMetadata(c = "com.brateno.mods.screens.mod" + ".ModViewModel$isFavourite$1", f = "ModViewModel.kt", l = {}, m = "invokeSuspend")
		final class IsFavouriteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
			public CoroutineScope scope;
			
			@Override
			public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
				IsFavouriteCoroutine coroutine = new IsFavouriteCoroutine(token, completion);
				coroutine.scope = (CoroutineScope) obj;
				return (Continuation) coroutine;
			}
			
			@Override
			public final Object invokeSuspend(Object result) {
				ResultKt.throwOnFailure(result);
				MainDatabase mainDatabase = DatabaseHolder.mainDatabase;
				FavsDaoImpl dao = (FavsDaoImpl) mainDatabase.dao();
				// acquire hands out a pooled query with one bind slot; it has to be released after
				// use, which the finally block does.
				RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM favs WHERE token = ?", 1);
				// The bind index is 1-based, so this fills the single placeholder with the token.
				query.bindLong(1, token);
				// Room asserts that this blocking query is not running inside a suspending
				// transaction.
				dao.database.assertNotSuspendingTransaction();
				Cursor cursor = DBUtil.query(dao.database, query, false, null);
				final int count;
				try {
					// An empty cursor counts as 0. For example, two rows with token 42 give a
					// count of 2 and post true, while none gives 0 and posts false.
					count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
				} finally {
					// The cursor is closed and the query released even if reading throws, so
					// neither leaks.
					cursor.close();
					query.release();
				}
				final boolean isSome = count > 0;
				mutableIsFavourite.postValue(isSome);
				return Unit.INSTANCE;
			}
			
			public IsFavouriteCoroutine(int token, Continuation completion) {
				super(2, completion);
			}
			
			@Override
			public final Object invoke(Object p1, Object p2) {
				return ((IsFavouriteCoroutine) (Object) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
			}
		}
		return BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IsFavouriteCoroutine(token, null));
	}
}
