// Stand-in for a Google Mobile Ads internal class (R8 name td1).
package com.google.android.gms.internal.ads;

import java.math.BigInteger;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;

public final class td1 {
    public static Object a;
    public static Object b;
    public static Object c;

    public static void a(ECPoint point, EllipticCurve curve) {
    }

    public static boolean b(ECParameterSpec spec, Object other) {
        return false;
    }

    public static BigInteger c(EllipticCurve curve) {
        return null;
    }

    public static sd1 d(ECPoint point, BigInteger modulus) {
        return null;
    }

    public static sd1 e(sd1 point, BigInteger a, BigInteger modulus) {
        return null;
    }

    public static sd1 f(sd1 p, sd1 q, BigInteger a, BigInteger modulus) {
        return null;
    }
}
