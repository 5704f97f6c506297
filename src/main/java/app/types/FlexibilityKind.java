package app.types;

import kotlin.enums.EnumEntries;
import enumsupport.EnumEntriesFactory;

public enum FlexibilityKind {
    FLEXIBLE_LOWER,
    FLEXIBLE_UPPER,
    INFLEXIBLE;

    /**
     * Filled once at class load from values(), which lists the constants in declaration order.
     */
    private static final EnumEntries entries = EnumEntriesFactory.create(values());
}
