/*
 * Wraps FlexibleTypeOps.recordType as a one-argument Kotlin function, with the type string fixed
 * when the mapper is built.
 */
package app.types;

import app.types.TypeProjections.Group.TypeProjection;

import kotlin.jvm.functions.Function1;

class RecordTypeMapper implements Function1 {
    private final String value;

    public RecordTypeMapper(String type) {
        this.value = type;
    }

    @Override
    public Object invoke(Object p0) {
        // A non-TypeProjection argument fails here with ClassCastException.
        return FlexibleTypeOps.recordType(this.value, (TypeProjection) p0);
    }
}
