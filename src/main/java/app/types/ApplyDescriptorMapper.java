/*
 * Wraps FlexibleTypeOps.applyDescriptor as a one-argument Kotlin function that applies one fixed
 * ClassDescriptor to each TypeProjection it is given.
 */
package app.types;

import declarations.ClassDescriptor;
import app.types.TypeProjections.Group.TypeProjection;

import kotlin.jvm.functions.Function1;

class ApplyDescriptorMapper implements Function1 {
    private final ClassDescriptor descriptor;

    public ApplyDescriptorMapper(ClassDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public Object invoke(Object p0) {
        // The argument is cast to TypeProjection, so any other argument type throws
        // ClassCastException.
        return FlexibleTypeOps.applyDescriptor(this.descriptor, (TypeProjection) p0);
    }
}
