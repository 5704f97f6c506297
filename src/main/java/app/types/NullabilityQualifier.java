/*
 * Declares three nullability qualifiers, with Kotlin enum entries cached from values().
 */
package app.types;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NullabilityQualifier {
    FORCE_FLEXIBILITY,
    NULLABLE,
    NOT_NULL;

    /**
     * Built once, when the class loads.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
