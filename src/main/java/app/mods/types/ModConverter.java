/*
 * Declares an empty final class with no fields or methods.
 */
package app.mods.types;

public final class ModConverter {
}
