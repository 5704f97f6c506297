/*
 * Wraps DescriptorOps.map as a one-argument Kotlin function over Descriptor values.
 */
package app.types;

import descriptors.Descriptor;

import kotlin.jvm.functions.Function1;

class DescriptorMapper implements Function1 {

    /**
     * The mapper holds no state, so one shared instance can serve every caller.
     */
    public static final DescriptorMapper INSTANCE = new DescriptorMapper();

    public DescriptorMapper() {}

    @Override
    public Object invoke(Object p0) {
        return DescriptorOps.map((Descriptor) p0);
    }
}
