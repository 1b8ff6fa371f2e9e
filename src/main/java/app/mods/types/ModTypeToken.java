/*
 * Captures Mod as a Gson TypeToken subclass so that its type survives erasure.
 */
package app.mods.types;

import com.brateno.mods.models.Mod;

public final class ModTypeToken extends com.google.gson.reflect.TypeToken<Mod> {
}
