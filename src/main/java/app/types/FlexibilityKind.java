/*
 * Declares three flexibility kinds, with Kotlin enum entries cached from values().
 */
package app.types;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FlexibilityKind {
    FLEXIBLE_LOWER,
    FLEXIBLE_UPPER,
    INFLEXIBLE;

    /**
     * Built once, when the class loads.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
