package app.mods.types;

import com.brateno.mods.models.Mod;

/**
 * Has no body; its only content is the Mod type argument of its superclass.
 */
public final class ModTypeToken extends h.d.b.d0.a<Mod> {
}
