// Stand-in for kotlin.jvm.internal.ClassReference (R8 name c_2).
package kotlin.jvm.internal;

public class c_2 {
    public Class<?> a_3;
}
