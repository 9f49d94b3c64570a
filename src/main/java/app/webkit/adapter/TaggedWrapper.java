/*
 * Holds a kind tag and two untyped slots, primary and secondary, and each method casts those slots
 * to whatever the constructor for that kind stored, so a method works only on instances whose
 * slots hold the types it casts to. The key set members fit together. parseKeyset and buildKeyset
 * create kind-21 instances whose primary is a list of sa1 entries, and toProto, getEntryAt,
 * getPrimaryEntry, getPrimitive and toString all read that list. Another group forwards calls to a
 * MediaCodec in primary, with an optional z90 in secondary that is registered at construction and
 * handled again when zzl releases the codec. The remaining methods branch on kind to send errors
 * and results to listeners through parcels, to add or remove a WebView message listener, to
 * forward fragment lifecycle events to the parent manager, and to cache permission checks in the
 * slots.
 */
package app.webkit.adapter;

import android.content.Context;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.s_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.auth.AuthMetadata;
import app.bridge.InvocationBridge;
import app.bridge.StatusCodes;
import app.client.ClientError;
import app.client.ClientLog;
import app.errors.ErrorDetails;
import app.features.FeatureCheck;
import app.keyset.KeysetBuilder;
import app.loaderror.LoadError;
import app.logging.AdLog;
import app.logging.VersionInfo;
import app.mediation.LoadCallback;
import app.mediation.MediationAdapter;
import app.trace.Tracer;
import app.helpers.StringConcat;
import app.webcompat.DialogWrapper;
import app.webcompat.FeatureSupport;
import app.webview.WebViewProviders;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.a70;
import com.google.android.gms.internal.ads.af1;
import com.google.android.gms.internal.ads.al0;
import com.google.android.gms.internal.ads.am;
import com.google.android.gms.internal.ads.av;
import com.google.android.gms.internal.ads.av0;
import com.google.android.gms.internal.ads.b80;
import com.google.android.gms.internal.ads.bb0;
import com.google.android.gms.internal.ads.bb1;
import com.google.android.gms.internal.ads.bf1;
import com.google.android.gms.internal.ads.bk1;
import com.google.android.gms.internal.ads.c61;
import com.google.android.gms.internal.ads.ca_2;
import com.google.android.gms.internal.ads.cb1;
import com.google.android.gms.internal.ads.cf1;
import com.google.android.gms.internal.ads.ci0;
import com.google.android.gms.internal.ads.ci1;
import com.google.android.gms.internal.ads.ck1;
import com.google.android.gms.internal.ads.da_2;
import com.google.android.gms.internal.ads.db1;
import com.google.android.gms.internal.ads.e00;
import com.google.android.gms.internal.ads.ee1;
import com.google.android.gms.internal.ads.ei1;
import com.google.android.gms.internal.ads.es;
import com.google.android.gms.internal.ads.fa_2;
import com.google.android.gms.internal.ads.fe1;
import com.google.android.gms.internal.ads.ge0;
import com.google.android.gms.internal.ads.ge1;
import com.google.android.gms.internal.ads.gf1;
import com.google.android.gms.internal.ads.gh0;
import com.google.android.gms.internal.ads.gn1;
import com.google.android.gms.internal.ads.gq0;
import com.google.android.gms.internal.ads.gt;
import com.google.android.gms.internal.ads.he1;
import com.google.android.gms.internal.ads.hu0;
import com.google.android.gms.internal.ads.ia_2;
import com.google.android.gms.internal.ads.ii1;
import com.google.android.gms.internal.ads.ix1;
import com.google.android.gms.internal.ads.ji0;
import com.google.android.gms.internal.ads.ji1;
import com.google.android.gms.internal.ads.jq0;
import com.google.android.gms.internal.ads.jy1;
import com.google.android.gms.internal.ads.ke1;
import com.google.android.gms.internal.ads.le1;
import com.google.android.gms.internal.ads.lo0;
import com.google.android.gms.internal.ads.lv0;
import com.google.android.gms.internal.ads.md1;
import com.google.android.gms.internal.ads.mi1;
import com.google.android.gms.internal.ads.mm0;
import com.google.android.gms.internal.ads.mn0;
import com.google.android.gms.internal.ads.mq0;
import com.google.android.gms.internal.ads.ni1;
import com.google.android.gms.internal.ads.np;
import com.google.android.gms.internal.ads.ns1;
import com.google.android.gms.internal.ads.oa1;
import com.google.android.gms.internal.ads.os;
import com.google.android.gms.internal.ads.p91;
import com.google.android.gms.internal.ads.pb0;
import com.google.android.gms.internal.ads.pk0;
import com.google.android.gms.internal.ads.q0_2;
import com.google.android.gms.internal.ads.q8_2;
import com.google.android.gms.internal.ads.qa1;
import com.google.android.gms.internal.ads.r2_2;
import com.google.android.gms.internal.ads.ra1;
import com.google.android.gms.internal.ads.rn1;
import com.google.android.gms.internal.ads.rz;
import com.google.android.gms.internal.ads.sa1;
import com.google.android.gms.internal.ads.sd1;
import com.google.android.gms.internal.ads.sn1;
import com.google.android.gms.internal.ads.sy;
import com.google.android.gms.internal.ads.t90;
import com.google.android.gms.internal.ads.td1;
import com.google.android.gms.internal.ads.th;
import com.google.android.gms.internal.ads.th1;
import com.google.android.gms.internal.ads.tn;
import com.google.android.gms.internal.ads.tu1;
import com.google.android.gms.internal.ads.u90;
import com.google.android.gms.internal.ads.u_2;
import com.google.android.gms.internal.ads.uh;
import com.google.android.gms.internal.ads.ui1;
import com.google.android.gms.internal.ads.up0;
import com.google.android.gms.internal.ads.uu;
import com.google.android.gms.internal.ads.uu1;
import com.google.android.gms.internal.ads.uz;
import com.google.android.gms.internal.ads.va1;
import com.google.android.gms.internal.ads.vc0;
import com.google.android.gms.internal.ads.vh1;
import com.google.android.gms.internal.ads.vn1;
import com.google.android.gms.internal.ads.w21;
import com.google.android.gms.internal.ads.wa1;
import com.google.android.gms.internal.ads.wr0;
import com.google.android.gms.internal.ads.x61;
import com.google.android.gms.internal.ads.xa1;
import com.google.android.gms.internal.ads.xe1;
import com.google.android.gms.internal.ads.xm1;
import com.google.android.gms.internal.ads.xo0;
import com.google.android.gms.internal.ads.y31;
import com.google.android.gms.internal.ads.ya1;
import com.google.android.gms.internal.ads.z90;
import com.google.android.gms.internal.ads.ze1;
import com.google.android.gms.internal.ads.zj1;
import com.google.android.gms.internal.ads.zr0;
import com.google.android.gms.internal.firebase_auth_api.c0_2;
import com.google.android.gms.internal.firebase_auth_api.f7_2;
import com.google.android.gms.internal.firebase_auth_api.q_2;
import com.google.android.gms.internal.firebase_auth_api.x0;
import com.google.android.gms.internal.firebase_auth_api.x_2;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.json.JSONObject;

/**
 * One class carries every interface listed here, and each overridden method assumes the slot types
 * set by one particular constructor. Calling such a method on an instance of another kind either
 * throws ClassCastException or falls into a default switch branch that also casts the slots.
 */
public final class TaggedWrapper implements ca_2, LoadCallback, vh1, tn, p91, ci0, u90, ge0, ix1, c0_2 {

    /**
     * getInstance creates this lazily with kind 0 and both slots null. The method is static
     * synchronized, so when several threads make the first call at once, only one instance is
     * built and stored.
     */
    public static TaggedWrapper sharedInstance;
    // Selects which of the shared behaviours this instance implements.
    public final int kind;
    /**
     * The constructor sets its type. Examples are the sa1 entry list for kind 21, the MediaCodec
     * for kind 27, the CopyOnWriteArrayList for kind 1, and a cached Boolean once
     * hasWakeLockPermission has run.
     */
    public Object primary;
    /**
     * Paired with primary. For kind 21 it holds the annotations map, for kind 27 the optional z90,
     * for kind 1 the FragmentManager, and it holds a cached Boolean once hasNetworkStatePermission
     * has run.
     */
    public Object secondary;

    /**
     * Kind 27 puts the codec in primary and the z90 in secondary, and zzl later reads both to
     * release the codec.
     */
    public TaggedWrapper(MediaCodec codec, z90 loudness) {
        this.kind = 27;
        this.primary = codec;
        this.secondary = loudness;
        // VANILLA_ICE_CREAM is API level 35. zzl tests the same bound before it calls loudness.p,
        // so registration here and the step during release apply to the same devices. Below 35, or
        // with a null z90, only the slots are set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && loudness != null) {
            LoudnessCodecController controller = (LoudnessCodecController) loudness.c;
            // With a null controller, registration is skipped but the codec still goes into
            // loudness.b. If the controller refuses the codec, the constructor returns before the
            // set is changed.
            if (controller != null && !controller.addMediaCodec(codec)) {
                return;
            }
            // HashSet.add returns false when the codec is already in the set, and that result is
            // passed to b80.P.
            boolean add = ((HashSet) loudness.b).add(codec);
            b80.P(add);
        }
    }

    /**
     * The first call builds the instance through the (int, boolean) constructor, which sets only
     * kind. Every later call returns the same object.
     */
    public static synchronized TaggedWrapper getInstance() {
        if (sharedInstance == null) {
            TaggedWrapper wrapper = new TaggedWrapper(0, false);
            // The permission methods run their first lookup only while their slot is null, so an
            // instance built here starts with both lookups still to run.
            wrapper.primary = null;
            wrapper.secondary = null;
            sharedInstance = wrapper;
        }
        return sharedInstance;
    }

    /**
     * obj is not stored. obj2 goes to primary and obj3 to secondary, the reverse of the slot order
     * in the three-object constructor further down.
     */
    public TaggedWrapper(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.primary = obj2;
        this.secondary = obj3;
    }

    /**
     * Turns a ji1 key set into a kind-21 wrapper whose primary is a read-only list of sa1 entries
     * and whose secondary is an empty HashMap. toKeyData turns each ii1 key into q8_2 data, which
     * the ya1 form of gt.H then converts. If that conversion throws, the exception is rethrown in
     * strict mode. In lenient mode the key is kept as an ee1 and passed in with parseFailed true.
     * A key set whose B() is not above zero ends in Tracer.fail with null.
     */
    public static final TaggedWrapper parseKeyset(ji1 keyset) throws GeneralSecurityException {
        // gt.H is cast to ya1 for every key, and the casts to bb1 below rely on it too.
        cb1 configuration = gt.H;
        if (keyset.B() > 0) {
            int keyCount = keyset.B();
            ArrayList entries = new ArrayList<>(keyCount);
            Iterator iterator = keyset.A().iterator();
            // A single loop converts keys while the iterator has elements, then finishes the key
            // set on the pass that finds none left. entries keeps iteration order, so list
            // position i matches the i-th key of the proto.
            while (true) {
                boolean hasNext = iterator.hasNext();
                Object validation = null;
                // Reset on every pass. Only the final pass reads hasPrimary, which it builds up
                // over all entries.
                boolean hasPrimary = false;
                if (!hasNext) {
                    // Made read-only, so getEntryAt and getPrimitive later see the list exactly as
                    // it was parsed.
                    List entryList = Collections.unmodifiableList(entries);
                    // bb1 and ya1 are distinct classes, so this first test is false. validation
                    // becomes a new bb1(0) only when the flag in md1.a.b is false. When the flag
                    // is set, validation stays null and the strict checks below run.
                    if (bb1.class.equals(ya1.class)) {
                        validation = bb1.class.cast(configuration);
                    } else if (bb1.class.equals(bb1.class) && !((AtomicBoolean) md1.a.b).get()) {
                        validation = bb1.class.cast(new bb1(0));
                    }
                    // Strict mode only. A repeated id throws GeneralSecurityException, and at
                    // least one entry must have its d flag set. Example: ids 7, 9, 7 throw at the
                    // third entry, while ids 7 and 9 with neither flagged reach Tracer.fail.
                    if (validation == null) {
                        HashSet ids = new HashSet<>();
                        for (sa1 entry : (List<sa1>) entryList) {
                            int id = entry.c;
                            if (ids.contains(id)) {
                                // Presized to the digits of the id plus the fixed text. For
                                // example, id 42 gives 2 + 121 = 123.
                                int capacity = String.valueOf(id).length() + 121;
                                String message = StringConcat.concat(new StringBuilder(capacity), "KeyID ", id,
                                        " is duplicated in the keyset, and Tink is configured to reject such keysets with the flag validateKeysetsOnParsing.");
                                throw new GeneralSecurityException(message);
                            }
                            ids.add(id);
                            hasPrimary |= entry.d;
                        }
                        if (!hasPrimary) {
                            Tracer.fail("Primary key id not found in keyset, and Tink is configured to reject such keysets with the flag validateKeysetsOnParsing.");
                            return null;
                        }
                    }
                    HashMap annotations = new HashMap<>();
                    // The annotations map starts empty. Kind 21 selects the key set branch of
                    // toString and is the kind toProto and getPrimitive expect.
                    return new TaggedWrapper(entryList, annotations, 21, false);
                }
                ii1 key = (ii1) iterator.next();
                int keyId = key.A();
                boolean parseFailed;
                y31 parsedKey;
                try {
                    q8_2 serialization = toKeyData(key);
                    // ya1.class always equals itself, so the first operand is always taken and
                    // serializer is gt.H cast to ya1. The null check can trip only when gt.H is
                    // null.
                    ya1 serializer = (ya1.class.equals(ya1.class) ? ya1.class.cast(configuration)
                            : ya1.class.equals(bb1.class) && !((AtomicBoolean) md1.a.b).get()
                            ? ya1.class.cast(new bb1(0)) : null);
                    if (serializer == null) {
                        throw new GeneralSecurityException("Passed in configuration cannot be used to serialize into proto keyset format.");
                    }
                    parsedKey = serializer.b(serialization);
                    parseFailed = false;
                } catch (GeneralSecurityException e) {
                    // A failed conversion is kept only when a lenient-mode bb1 is available. The
                    // key is then stored as an ee1 over its raw key data, which getPrimitive later
                    // reports by type url. In strict mode the original exception propagates.
                    if ((bb1.class.equals(ya1.class) ? bb1.class.cast(configuration)
                            : bb1.class.equals(bb1.class) && !((AtomicBoolean) md1.a.b).get()
                            ? bb1.class.cast(new bb1(0)) : null) == null) {
                        throw e;
                    }
                    parsedKey = new ee1(toKeyData(key));
                    parseFailed = true;
                }
                // The same class test as on the final pass, repeated for each key, so validation
                // is null here exactly in strict mode.
                if (bb1.class.equals(ya1.class)) {
                    validation = bb1.class.cast(configuration);
                } else if (bb1.class.equals(bb1.class) && !((AtomicBoolean) md1.a.b).get()) {
                    validation = bb1.class.cast(new bb1(0));
                }
                // Strict mode also rejects any status other than 3, 4 or 5. Lenient mode keeps
                // such a key and leaves the check to getEntryAt and getPrimitive.
                if (validation == null && !isValidKeyStatus(key.E())) {
                    Tracer.fail("Parsing of a single key failed (wrong status) and Tink is configured via validateKeysetsOnParsing to reject such keysets.");
                    return null;
                }
                int keyStatus = key.E();
                // The flag comes from comparing the key id with keyset.z(). If several keys share
                // that id, several entries get the flag. Strict mode rejects that through the
                // duplicate check, and getPrimitive refuses more than one enabled flagged entry.
                boolean isPrimary = keyId == keyset.z();
                entries.add(new sa1(parsedKey, keyStatus, keyId, isPrimary, parseFailed));
            }
        }
        // Reached only when keyset.B() is zero or negative.
        Tracer.fail("empty keyset");
        return null;
    }

    /**
     * Builds a kind-21 key set holding one new key generated from template.b. Non-null parameters
     * are first turned into an ei1 proto, either directly for fe1 or through the serializer in
     * le1.b.a, and read back with rn1.v. A KeysetBuilder then gets a single ra1 entry with the
     * bb1.e id strategy and its a flag set. The build pass assigns ids, obtains each key from
     * he1.b and wraps the list.
     */
    public static final TaggedWrapper buildKeyset(xo0 template) throws GeneralSecurityException {
        al0 content = gt.I;
        va1 parameters = (va1) template.b;
        if (parameters != null) {
            xm1 proto;
            try {
                lv0 serialization;
                // fe1 parameters already hold their serialization in field a. Every other type has
                // to be serializable by le1.b.a, or the catch below is reached.
                if (parameters instanceof fe1) {
                    serialization = ((fe1) parameters).a;
                } else {
                    serialization = ((bf1) le1.b.a.get()).c(parameters);
                }
                sn1 protoBuilder = ei1.C();
                String typeUrl = (String) serialization.c;
                protoBuilder.b();
                ((ei1) protoBuilder.b).E(typeUrl);
                gn1 value = (gn1) serialization.b;
                protoBuilder.b();
                ((ei1) protoBuilder.b).F(value);
                int prefixType = gt.G((xa1) serialization.d);
                protoBuilder.b();
                ((ei1) protoBuilder.b).H(prefixType);
                proto = (ei1) protoBuilder.c();
            } catch (GeneralSecurityException e) {
                // The failure is wrapped in s_2 with code 6 and the cause kept. The message names
                // the parameters through String.valueOf.
                String message = "Parsing parameters failed in getProto(). You probably want to call some Tink register function for "
                        .concat(String.valueOf(parameters));
                throw new s_2(6, message, e);
            }
            // The parameters used from here on are those read back from the proto, not the
            // template's own object.
            parameters = rn1.v(proto.b());
        }
        KeysetBuilder builder = new KeysetBuilder(6);
        ArrayList builderEntries = (ArrayList) builder.entries;
        builder.configuration = content;
        // The bb1.e strategy is what the ordering rule and the id loop below treat as a request
        // for a random id. The a flag is read later as isPrimary.
        ra1 newEntry = new ra1(parameters);
        bb1 prefix = bb1.e;
        newEntry.c = prefix;
        newEntry.a = true;
        int size = builderEntries.size();
        int i = 0;
        // Clears the a flag on every entry already present before the new one is added, so at most
        // one entry carries the flag afterwards.
        while (i < size) {
            Object o = builderEntries.get(i);
            i++;
            ((ra1) o).a = false;
        }
        builderEntries.add(newEntry);
        // build may run once per builder. built is set first, so a second call goes to the final
        // Tracer.fail.
        if (!builder.built) {
            builder.built = true;
            int entryCount = builderEntries.size();
            ArrayList arrayList = new ArrayList<>(entryCount);
            int next;
            // Once an entry uses bb1.e, every later entry must use it too. Pairs are checked in
            // order. For example, strategies [bb1.e, other] fail at index 0, while [other, bb1.e]
            // pass.
            for (int index = 0; index < builderEntries.size() - 1; index = next) {
                next = index + 1;
                if (((ra1) builderEntries.get(index)).c == prefix && ((ra1) builderEntries.get(next)).c != prefix) {
                    Tracer.fail("Entries with 'withRandomId()' may only be followed by other entries with 'withRandomId()'.");
                    return null;
                }
            }
            HashSet hashSet = new HashSet<>();
            int total = builderEntries.size();
            Integer primaryId = null;
            int position = 0;
            while (position < total) {
                Object o = builderEntries.get(position);
                position++;
                ra1 entry = (ra1) o;
                va1 entryParameters = entry.b;
                bb1 idStrategy = entry.c;
                // An entry with no strategy at all ends the build through the Tracer.fail after
                // this block.
                if (idStrategy != null) {
                    int id;
                    if (idStrategy == prefix) {
                        id = 0;
                        // The outer loop retries while the id is zero or already in hashSet. The
                        // inner loop on its own only guarantees a non-zero value.
                        while (id == 0 || hashSet.contains(id)) {
                            int randomSource = cf1.a;
                            byte[] randomBytes;
                            // Draw random 32-bit ids until a non-zero one comes up.
                            for (id = 0; id == 0; id = (randomBytes[0] & 0xff) << 24 | (randomBytes[1] & 0xff) << 16
                                    | (randomBytes[2] & 0xff) << 8 | randomBytes[3] & 0xff) {
                                // The first four bytes are packed big-endian, so 0x00 0x00 0x01
                                // 0x02 become 258. A packed result of 0 repeats the draw.
                                randomBytes = af1.a(4);
                            }
                        }
                    } else {
                        id = 0;
                    }
                    Integer boxedId = id;
                    // Random ids never hit this, because the loop above skips taken ids. Any other
                    // strategy with a repeated id throws here. Capacity is the digits of the id
                    // plus 31.
                    if (hashSet.contains(boxedId)) {
                        int capacity = String.valueOf(id).length() + 31;
                        String message = StringConcat.concat(new StringBuilder(capacity), "Id ", id, " is used twice in the keyset");
                        throw new GeneralSecurityException(message);
                    }
                    hashSet.add(boxedId);
                    if (builder.configuration != null) {
                        // The id is passed as a requirement only when entryParameters.a() is true,
                        // otherwise null. The key then comes from he1.b.b with the parameters and
                        // that requirement.
                        Integer idRequirement = entryParameters.a() ? boxedId : null;
                        y31 key = he1.b.b(entryParameters, idRequirement);
                        // Maps qa1.c to status 3, qa1.d to 4 and qa1.e to 5, the three values
                        // isValidKeyStatus accepts. Anything else reports an illegal state and
                        // returns null.
                        qa1 enabled = qa1.c;
                        int keyStatus;
                        if (enabled.equals(enabled)) {
                            keyStatus = 3;
                        } else if (qa1.d.equals(enabled)) {
                            keyStatus = 4;
                        } else {
                            if (!qa1.e.equals(enabled)) {
                                app.util.FailureLog.reportIllegalState("Unknown key status");
                                return null;
                            }
                            keyStatus = 5;
                        }
                        boolean isPrimary = entry.a;
                        sa1 keyEntry = new sa1(key, keyStatus, id, isPrimary, false);
                        // Only one entry may have the a flag. A second one stops the build with
                        // Tracer.fail.
                        if (isPrimary) {
                            if (primaryId != null) {
                                Tracer.fail("Two primaries were set");
                                return null;
                            }
                            primaryId = boxedId;
                        }
                        arrayList.add(keyEntry);
                        continue;
                    }
                    Tracer.fail("Cannot build keyset: a target Configuration is required to generate a key from Parameters. Use Builder#setConfiguration.");
                    return null;
                }
                Tracer.fail("No ID was set (with withFixedId or withRandomId)");
                return null;
            }
            // Exactly one flagged entry is required. The result wraps the new entry list with the
            // builder's annotations, and any ge1 annotation makes the build fail.
            if (primaryId != null) {
                Map annotations = (HashMap) builder.annotations;
                TaggedWrapper wrapper = new TaggedWrapper(arrayList, annotations, 21, false);
                if (annotations.get(ge1.class) == null) {
                    return wrapper;
                }
                Tracer.failUnexpected();
                return null;
            }
            Tracer.fail("No primary was set");
            return null;
        }
        Tracer.fail("KeysetHandle.Builder#build must only be called once");
        return null;
    }

    /**
     * Builds q8_2 data from three values of ii.z() and from ii.F(), the value toString records as
     * the prefix type. The id requirement is null when F() is 5 and the key id otherwise, so a key
     * with F() of 5 carries no id into the result.
     */
    public static q8_2 toKeyData(ii1 ii) {
        int id = ii.A();
        Integer idRequirement = ii.F() == 5 ? null : Integer.valueOf(id);
        return q8_2.b(ii.z().z(), ii.z().A(), gt.u(ii.z().F()), gt.C(ii.F()), idRequirement);
    }

    /**
     * Accepts exactly 3, 4 and 5, since i - 2 must be 1, 2 or 3. For example 2 and 6 give false.
     * Integer.MIN_VALUE - 2 wraps to a large positive number, so no overflow lands inside the
     * range.
     */
    public static boolean isValidKeyStatus(int i) {
        int i2 = i - 2;
        return i2 == 1 || i2 == 2 || i2 == 3;
    }

    /**
     * Rebuilds a ji1 key set from the entry list in primary. gt.H, in its ya1 form, serializes
     * each entry's key. The four serialized values go into a ci1 and an ii1 together with the
     * entry's status and id. Entries with their d flag set also pass their id to the key set's F.
     * A key whose own id requirement differs from the entry id makes the whole call return null.
     */
    public ji1 toProto() throws GeneralSecurityException {
        List keyEntries = (List) this.primary;
        sn1 keysetBuilder = ji1.E();
        for (sa1 entry : (List<sa1>) keyEntries) {
            y31 key = entry.a;
            int id = entry.c;
            int keyStatus = entry.f;
            ya1 serializer = (ya1.class.equals(ya1.class) ? ya1.class.cast(gt.H)
                    : ya1.class.equals(bb1.class) && !((AtomicBoolean) md1.a.b).get() ? ya1.class.cast(new bb1(0))
                    : null);
            if (serializer != null) {
                q8_2 serialization = serializer.d(key);
                Integer idRequirement = key.u();
                // For example, a key requiring id 42 but stored under entry id 43 stops the
                // conversion. A key with a null requirement accepts any entry id.
                if (idRequirement != null && idRequirement.intValue() != id) {
                    Tracer.fail("Wrong ID set for key with ID requirement");
                    return null;
                }
                sn1 keyBuilder = ii1.B();
                sn1 keyDataBuilder = ci1.B();
                String typeUrl = (String) serialization.b;
                keyDataBuilder.b();
                ((ci1) keyDataBuilder.b).D(typeUrl);
                gn1 bytes = (gn1) serialization.c;
                keyDataBuilder.b();
                ((ci1) keyDataBuilder.b).E(bytes);
                int materialType = gt.m((wa1) serialization.d);
                keyDataBuilder.b();
                ((ci1) keyDataBuilder.b).G(materialType);
                keyBuilder.b();
                ((ii1) keyBuilder.b).C((ci1) keyDataBuilder.c());
                keyBuilder.b();
                ((ii1) keyBuilder.b).G(keyStatus);
                keyBuilder.b();
                ((ii1) keyBuilder.b).D(id);
                int prefixType = gt.G((xa1) serialization.e);
                keyBuilder.b();
                ((ii1) keyBuilder.b).H(prefixType);
                ii1 keyProto = (ii1) keyBuilder.c();
                keysetBuilder.b();
                ((ji1) keysetBuilder.b).G(keyProto);
                if (entry.d) {
                    keysetBuilder.b();
                    ((ji1) keysetBuilder.b).F(id);
                }
                continue;
            }
            Tracer.fail("Passed in configuration cannot be used to parse and serialize proto keysets.");
            return null;
        }
        return (ji1) keysetBuilder.c();
    }

    public Enum convertEnum(Object obj) throws GeneralSecurityException {
        // Looks obj up in the map held in secondary. On a miss it throws, and String.valueOf
        // prints a null obj as "null" in the message.
        Enum result = (Enum) ((Map) this.secondary).get(obj);
        if (result == null) {
            throw new GeneralSecurityException("Unable to convert object enum: ".concat(String.valueOf(obj)));
        }
        return result;
    }

    public Object convertProtoEnum(th1 protoEnum) throws GeneralSecurityException {
        // The reverse lookup of convertEnum, using the map in primary keyed by th1. On a miss the
        // message shows the int field a.
        Object result = ((Map) this.primary).get(protoEnum);
        if (result == null) {
            throw new GeneralSecurityException("Unable to convert proto enum: ".concat(Integer.toString(protoEnum.a)));
        }
        return result;
    }

    /**
     * Returns the entry at i only when i is in range, its status is 3..5 and its e flag is clear.
     * Otherwise it reports through FailureLog and returns null.
     */
    public sa1 getEntryAt(int i) {
        List keyEntries = (List) this.primary;
        // Checks range first, then status, then the parse flag. Each failure reports and returns
        // null instead of throwing.
        if (i >= 0 && i < keyEntries.size()) {
            sa1 keyEntry = (sa1) keyEntries.get(i);
            if (isValidKeyStatus(keyEntry.f)) {
                if (!keyEntry.e) {
                    return (sa1) keyEntries.get(i);
                }
                int length = String.valueOf(i).length();
                app.util.FailureLog.reportIllegalState(StringConcat.concat(new StringBuilder(length + 48), "Keyset-Entry at position ", i,
                        " didn't parse correctly"));
                return null;
            }
            int length = String.valueOf(i).length();
            app.util.FailureLog.reportIllegalState(StringConcat.concat(new StringBuilder(length + 42), "Keyset-Entry at position ", i, " has wrong status"));
            return null;
        }
        int size = keyEntries.size();
        int length = String.valueOf(i).length();
        int sizeLength = String.valueOf(size).length();
        // For example, index 5 on a list of size 3 reports "Invalid index 5 for keyset of size 3",
        // with capacity 1 + 34 + 1.
        app.util.FailureLog.reportIndexOutOfBounds(lo0.p(new StringBuilder(length + 34 + sizeLength), "Invalid index ", i, " for keyset of size ", size));
        return null;
    }

    /**
     * Null entries and entries without the d flag are skipped, and the first flagged entry decides
     * the result. It is returned if its b is qa1.c, otherwise the call fails even when a later
     * flagged entry is enabled. A list with no flagged entry reports that no valid primary exists.
     */
    public sa1 getPrimaryEntry() {
        for (sa1 keyEntry : (List<sa1>) this.primary) {
            if (keyEntry == null || !keyEntry.d) {
                continue;
            }
            if (keyEntry.b == qa1.c) {
                return keyEntry;
            }
            app.util.FailureLog.reportIllegalState("Keyset has primary which isn't enabled");
            return null;
        }
        app.util.FailureLog.reportIllegalState("Keyset has no valid primary");
        return null;
    }

    /**
     * Pairs the ck1 public key in primary with the private value in secondary only after checking
     * that they belong together. The value must lie between 1 and order minus 1, and the curve
     * parameters must equal td1.a, td1.b or td1.c. The generator is then multiplied by the value
     * and the product compared with publicKey.L.
     */
    public bk1 buildEcdsaKey() {
        ck1 publicKey = (ck1) this.primary;
        if (publicKey != null) {
            mn0 privateValue = (mn0) this.secondary;
            if (privateValue != null) {
                BigInteger secret = (BigInteger) privateValue.b;
                ECPoint publicPoint = publicKey.L;
                zj1 wrapper = publicKey.K.b;
                BigInteger order = wrapper.b.getOrder();
                // For example, a secret of 0, or one equal to the order, fails here with "Invalid
                // private value".
                if (secret.signum() > 0 && secret.compareTo(order) < 0) {
                    ECParameterSpec params = wrapper.b;
                    if (!td1.b(params, td1.a) && !td1.b(params, td1.b) && !td1.b(params, td1.c)) {
                        Tracer.fail("spec must be NIST P256, P384 or P521");
                        return null;
                    }
                    if (secret.signum() == 1) {
                        if (secret.compareTo(params.getOrder()) < 0) {
                            EllipticCurve curve = params.getCurve();
                            ECPoint generator = params.getGenerator();
                            td1.a(generator, curve);
                            BigInteger a = params.getCurve().getA();
                            // All arithmetic is reduced modulo td1.c(curve). result starts at the
                            // point at infinity and addend at the generator, both converted by
                            // td1.d.
                            BigInteger modulus = td1.c(curve);
                            sd1 result = td1.d(ECPoint.POINT_INFINITY, modulus);
                            sd1 addend = td1.d(generator, modulus);
                            // Montgomery ladder over the bits of the private value.
                            for (int bit = secret.bitLength(); bit >= 0; bit--) {
                                // The loop starts at bitLength(), one bit above the highest set
                                // bit, so the first test reads a clear bit. With f as the sum and
                                // e as the doubling, addend stays equal to result plus the
                                // generator. Trace for secret 5 (binary 101): bit 3 gives R=0,
                                // A=G; bit 2 gives R=G, A=2G; bit 1 gives R=2G, A=3G; bit 0 gives
                                // R=5G, A=6G.
                                if (secret.testBit(bit)) {
                                    result = td1.f(result, addend, a, modulus);
                                    addend = td1.e(addend, a, modulus);
                                } else {
                                    addend = td1.f(result, addend, a, modulus);
                                    result = td1.e(result, a, modulus);
                                }
                            }
                            ECPoint computed;
                            // A third coordinate c of zero marks the point at infinity. Otherwise
                            // x is a·z⁻² and y is b·z⁻³, each reduced modulo the field modulus.
                            if (result.c.equals(BigInteger.ZERO)) {
                                computed = ECPoint.POINT_INFINITY;
                            } else {
                                BigInteger zInverse = result.c.modInverse(modulus);
                                BigInteger zInverseSquared = zInverse.multiply(zInverse).mod(modulus);
                                BigInteger x = result.a;
                                computed = new ECPoint(x.multiply(zInverseSquared).mod(modulus),
                                        result.b.multiply(zInverseSquared).mod(modulus).multiply(zInverse).mod(modulus));
                            }
                            td1.a(computed, curve);
                            // This comparison is the only link between the private value and the
                            // public point. A mismatch returns null.
                            if (computed.equals(publicPoint)) {
                                return new bk1((ck1) this.primary, (mn0) this.secondary);
                            }
                            Tracer.fail("Invalid private value");
                            return null;
                        }
                        Tracer.fail("k must be smaller than the order of the generator");
                        return null;
                    }
                    Tracer.fail("k must be positive");
                    return null;
                }
                Tracer.fail("Invalid private value");
                return null;
            }
            Tracer.fail("Cannot build without a private value");
            return null;
        }
        Tracer.fail("Cannot build without a ecdsa public key");
        return null;
    }

    /**
     * Turns the key set into an object of class cls. It first needs an entry whose b is qa1.c.
     * Then every entry must have parsed and have status 3 to 5, otherwise it throws naming the
     * index and type url. More than one flagged enabled entry is refused. Finally content.a
     * chooses the path: 16 uses the wrapper registered for cls in ke1.b.a, and any other value can
     * build only oa1.
     */
    public Object getPrimitive(al0 content, Class cls) throws GeneralSecurityException {
        List entries = (List) this.primary;
        int i = 0;
        int index = 0;
        while (true) {
            int size = entries.size();
            Object primitive = null;
            // Exits once no enabled entry has been found, and the method then fails with "at least
            // one ENABLED key". For example, statuses [qa1.d, qa1.c] are accepted at index 1.
            if (index >= size) {
                break;
            }
            qa1 status = ((sa1) entries.get(index)).b;
            qa1 enabled = qa1.c;
            if (status == enabled) {
                int keyIndex = 0;
                // This covers every entry, enabled or not, and the first bad one throws. For an
                // ee1 key the type url comes from its stored key data. Any other key prints
                // "(unknown)".
                while (keyIndex < entries.size()) {
                    if (!((sa1) entries.get(keyIndex)).e && isValidKeyStatus(((sa1) entries.get(keyIndex)).f)) {
                        keyIndex++;
                        continue;
                    }
                    y31 entry = ((sa1) entries.get(keyIndex)).a;
                    String str;
                    if (entry instanceof ee1) {
                        q8_2 serialization = ((ee1) entry).K;
                        Object obj = serialization.d;
                        str = (String) serialization.b;
                    } else {
                        str = "(unknown)";
                    }
                    int length = String.valueOf(keyIndex).length();
                    int capacity = String.valueOf(str).length() + (length + 44) + 32;
                    String message = new StringBuilder(capacity).append("Key parsing of key with index ").append(keyIndex)
                            .append(" and type_url ").append(str).append(" failed, unable to get primitive").toString();
                    throw new GeneralSecurityException(message);
                }
                int registryMarker = db1.a;
                boolean foundPrimary = false;
                // The loop above has already confirmed range, status and parse flag for every
                // index, so getEntryAt returns a non-null entry here.
                for (; i < entries.size(); i++) {
                    sa1 keyEntry = getEntryAt(i);
                    if (keyEntry.b == enabled && keyEntry.d) {
                        if (foundPrimary) {
                            Tracer.fail("keyset contains multiple primary keys");
                            return null;
                        }
                        foundPrimary = true;
                    }
                }
                // For 16, the registered wrapper receives this key set plus a kind-22 z90 pairing
                // the registry with that wrapper. For other values, a cls other than oa1 ends in
                // Tracer.fail and the null primitive is returned.
                switch (content.a) {
                    case 16:
                        {
                            xe1 registry = (xe1) ke1.b.a.get();
                            HashMap wrappers = registry.b;
                            if (!wrappers.containsKey(cls)) {
                                String message = "No wrapper found for ".concat(cls.toString());
                                throw new GeneralSecurityException(message);
                            }
                            ze1 primitiveWrapper = (ze1) wrappers.get(cls);
                            primitive = primitiveWrapper.a(this, new z90(22, registry, primitiveWrapper));
                            break;
                        }
                    default:
                        if (cls == oa1.class) {
                            primitive = cls.cast(b80.e(this, al0.H));
                            break;
                        }
                        Tracer.fail("AeadConfigurationV1 can only create AEADs");
                        break;
                }
                return primitive;
            }
            index++;
        }
        Tracer.fail("keyset must contain at least one ENABLED key");
        return null;
    }

    private void onResult(Object obj) {}

    private void onFailure(Throwable th) {}

    /**
     * For kind 29, primary holds the q_2 callback and secondary the f7_2. If the x0 result has a
     * non-empty M, the callback gets a new wrapper built from M, L and a(). Otherwise the result,
     * the callback and this instance are handed to f7_2.r.
     */
    @Override
    public void h(x_2 x_2Var) {
        q_2 callback = (q_2) this.primary;
        x0 x0Var = (x0) x_2Var;
        if (!TextUtils.isEmpty(x0Var.M)) {
            callback.f(new TaggedWrapper(x0Var.M, x0Var.L, x0Var.a()));
        } else {
            f7_2.r((f7_2) this.secondary, x0Var, callback, this);
        }
    }

    /**
     * Stores obj in primary and obj2 in secondary under kind i. The boolean is not stored.
     * parseKeyset and buildKeyset build their kind-21 results through this overload.
     */
    public TaggedWrapper(Object obj, Object obj2, int i, boolean b) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Sets only kind, leaving both slots null. That null state is what starts the lazy lookups in
     * the permission methods.
     */
    public TaggedWrapper(int i, boolean b) {
        this.kind = i;
    }

    /**
     * The result is cached in secondary. While the slot is null, checkCallingOrSelfPermission runs
     * once, where 0 means granted, and a Boolean is stored. Later calls reuse it, even with
     * another context. When the permission is missing, a debug line is logged if level 3 (DEBUG)
     * is enabled for the tag. A non-Boolean in secondary throws ClassCastException.
     */
    public boolean hasNetworkStatePermission(Context context) {
        if ((Boolean) this.secondary == null) {
            this.secondary = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0;
        }
        if (!(Boolean) this.secondary && Log.isLoggable("FirebaseInstanceId", 3)) {
            Log.d("FirebaseInstanceId",
                    "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest");
        }
        return (Boolean) this.secondary;
    }

    /**
     * The same caching as hasNetworkStatePermission, for the wake-lock permission, stored in
     * primary. The two checks therefore use separate slots of one instance.
     */
    public boolean hasWakeLockPermission(Context context) {
        if ((Boolean) this.primary == null) {
            this.primary = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0;
        }
        if (!(Boolean) this.primary && Log.isLoggable("FirebaseInstanceId", 3)) {
            Log.d("FirebaseInstanceId",
                    "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest");
        }
        return (Boolean) this.primary;
    }

    /**
     * Removes the listener registered under av0.zzg() on the WebView in primary. When the web
     * message listener feature is missing, it throws the FeatureSupport exception before the
     * provider is reached. zza_2 calls this first, so an earlier registration under the same name
     * is removed before the new one is added.
     */
    public void removeWebMessageListener() {
        WebView webView = (WebView) this.primary;
        String name = ((av0) this.secondary).zzg();
        int providerVersion = WebViewProviders.version;
        if (!FeatureSupport.WEB_MESSAGE_LISTENER.isSupported()) {
            throw FeatureSupport.unsupportedOperation();
        }
        ((WebViewProviderBoundaryInterface) WebViewProviders.getProvider(webView).delegate).removeWebMessageListener(name);
    }

    /**
     * The parent fragment's manager is notified first, always with true, so nested managers pass
     * the event up to the top one. Then only the first element of the list in primary is checked.
     * A null element leads to throw null, a NullPointerException, whatever recursive is. A
     * non-null element ends in Tracer.failUnexpected. An empty list returns quietly.
     */
    public void dispatchResumed(boolean recursive) {
        Fragment parent = ((FragmentManager) this.secondary).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchResumed(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Tracer.failUnexpected();
        }
    }

    /**
     * The same parent-first forwarding and first-element check as dispatchResumed, for the paused
     * event.
     */
    public void dispatchPaused(boolean recursive) {
        Fragment parent = ((FragmentManager) this.secondary).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchPaused(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Tracer.failUnexpected();
        }
    }

    /**
     * The same parent-first forwarding and first-element check as dispatchResumed, for the stopped
     * event.
     */
    public void dispatchStopped(boolean recursive) {
        Fragment parent = ((FragmentManager) this.secondary).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchStopped(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Tracer.failUnexpected();
        }
    }

    /**
     * The same parent-first forwarding and first-element check as dispatchResumed, for saving
     * instance state.
     */
    public void dispatchSaveInstanceState(boolean recursive) {
        Fragment parent = ((FragmentManager) this.secondary).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchSaveInstanceState(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Tracer.failUnexpected();
        }
    }

    /**
     * The same parent-first forwarding and first-element check as dispatchResumed, for view
     * destruction.
     */
    public void dispatchViewDestroyed(boolean recursive) {
        Fragment parent = ((FragmentManager) this.secondary).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchViewDestroyed(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Tracer.failUnexpected();
        }
    }

    /**
     * The same parent-first forwarding and first-element check as dispatchResumed, for the
     * destroyed event.
     */
    public void dispatchDestroyed(boolean recursive) {
        Fragment parent = ((FragmentManager) this.secondary).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchDestroyed(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Tracer.failUnexpected();
        }
    }

    /**
     * The same parent-first forwarding and first-element check as dispatchResumed, for the
     * detached event.
     */
    public void dispatchDetached(boolean recursive) {
        Fragment parent = ((FragmentManager) this.secondary).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchDetached(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Tracer.failUnexpected();
        }
    }

    /**
     * The same parent-first forwarding and first-element check as dispatchResumed, for the
     * pre-create event.
     */
    public void dispatchPreCreated(boolean recursive) {
        Fragment parent = ((FragmentManager) this.secondary).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchPreCreated(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Tracer.failUnexpected();
        }
    }

    /**
     * Reads manager.mHost.mActivity before anything else, so a manager without a host throws
     * NullPointerException before forwarding. The rest matches dispatchResumed.
     */
    public void dispatchPreAttached(boolean recursive) {
        FragmentManager manager = (FragmentManager) this.secondary;
        FragmentActivity hostContext = manager.mHost.mActivity;
        Fragment parent = manager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchPreAttached(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Tracer.failUnexpected();
        }
    }

    /**
     * The same parent-first forwarding and first-element check as dispatchResumed, for the created
     * event.
     */
    public void dispatchCreated(boolean recursive) {
        Fragment parent = ((FragmentManager) this.secondary).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchCreated(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Tracer.failUnexpected();
        }
    }

    /**
     * The same parent-first forwarding and first-element check as dispatchResumed, for the
     * activity-created event.
     */
    public void dispatchActivityCreated(boolean recursive) {
        Fragment parent = ((FragmentManager) this.secondary).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchActivityCreated(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Tracer.failUnexpected();
        }
    }

    /**
     * The same parent-first forwarding and first-element check as dispatchResumed, for the
     * view-created event.
     */
    public void dispatchViewCreated(boolean recursive) {
        Fragment parent = ((FragmentManager) this.secondary).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchViewCreated(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Tracer.failUnexpected();
        }
    }

    /**
     * The same parent-first forwarding and first-element check as dispatchResumed, for the started
     * event.
     */
    public void dispatchStarted(boolean recursive) {
        Fragment parent = ((FragmentManager) this.secondary).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchStarted(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Tracer.failUnexpected();
        }
    }

    /**
     * Like dispatchPreAttached, it reads the host activity first, so a manager without a host
     * throws before anything is forwarded.
     */
    public void dispatchAttached(boolean recursive) {
        FragmentManager manager = (FragmentManager) this.secondary;
        FragmentActivity hostContext = manager.mHost.mActivity;
        Fragment parent = manager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchAttached(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Tracer.failUnexpected();
        }
    }

    /**
     * For kind 27, passes the list to the codec in primary. This MediaCodec call exists from API
     * level 33.
     */
    @Override
    public void a(ArrayList list) {
        ((MediaCodec) this.primary).subscribeToVendorParameters(list);
    }

    @Override
    public ByteBuffer b(int i) {
        return ((MediaCodec) this.primary).getOutputBuffer(i);
    }

    @Override
    public void c(jq0 jq, r2_2 r2, ia_2 ia) {}

    @Override
    public void d(Bundle bundle) {
        ((MediaCodec) this.primary).setParameters(bundle);
    }

    @Override
    public void e(Surface surface) {
        ((MediaCodec) this.primary).setOutputSurface(surface);
    }

    @Override
    public void g(Throwable e) {
        // Failure path chosen by kind. Kind 13 ignores the error. Kind 14 sends a ClientError to
        // the av listener when one is present. Every other kind records the error on the wr0 in
        // secondary, calls its a(false), and hands it to the zr0 in primary.
        switch (this.kind) {
            case 13:
                break;
            case 14:
                {
                    av listener = (av) this.secondary;
                    if (listener != null) {
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            ErrorDetails details = ge1.e(e);
                            // The code always comes from ge1.e's details. The message comes from
                            // the throwable unless sy.j(e.getMessage()) is true, in which case the
                            // details' message is used.
                            String message = sy.j(e.getMessage()) ? details.message : e.getMessage();
                            ClientError error = new ClientError(details.code, message);
                            Parcel parcel = listener.S0();
                            uh.c(parcel, error);
                            // The parcel goes out with 2 here. The success path in zzb_2 uses 1 on
                            // the same listener.
                            listener.q1(parcel, 2);
                        } catch (RemoteException remoteException) {
                            // A RemoteException from the listener is only logged, so the failure
                            // does not reach the caller.
                            ClientLog.warn("Service can't call client", remoteException);
                        }
                    }
                    break;
                }
            default:
                {
                    wr0 result = (wr0) this.secondary;
                    result.c(e);
                    result.a(false);
                    ((zr0) this.primary).a(result);
                    return;
                }
        }
    }

    @Override
    public void i(int i) {
        ((MediaCodec) this.primary).releaseOutputBuffer(i, false);
    }

    @Override
    public int j(MediaCodec.BufferInfo info) {
        int dequeueOutputBuffer;
        // Timeout 0 means no waiting. -3 is INFO_OUTPUT_BUFFERS_CHANGED and is skipped, but -1
        // (try again later), -2 (output format changed) or a buffer index can still be returned.
        do {
            dequeueOutputBuffer = ((MediaCodec) this.primary).dequeueOutputBuffer(info, 0L);
        } while (dequeueOutputBuffer == -3);
        return dequeueOutputBuffer;
    }

    @Override
    public void k(mm0 data) {
        fa_2 reader = (fa_2) this.secondary;
        // K() is called twice. The first result must be 0 and the second must have bit 0x80 set.
        // Otherwise nothing further is read and reader.f is left untouched.
        if (data.K() == 0 && (data.K() & 0x80) != 0) {
            data.G(6);
            // Integer division counts whole four-byte groups and drops any remainder. For example,
            // 13 gives 3 passes.
            int programCount = data.B() / 4;
            for (int index = 0; index < programCount; index++) {
                pk0 bits = (pk0) this.primary;
                // The same 4-byte array in bits is refilled from data on each pass, and bits.d(0)
                // is called before reading, so state does not carry over between groups.
                data.H(bits.a, 0, 4);
                bits.d(0);
                int programNumber = bits.h(16);
                bits.f(3);
                // A zero from h(16) skips the next 13 bits. A non-zero value reads a 13-bit value
                // and uses it as the key in reader.f.
                if (programNumber == 0) {
                    bits.f(13);
                } else {
                    int pid = bits.h(13);
                    // Only missing keys get a new da_2, so an existing entry is kept rather than
                    // replaced when the same key appears again.
                    if (reader.f.get(pid) == null) {
                        da_2 section = new da_2(new u_2(reader, pid));
                        reader.f.put(pid, section);
                    }
                }
            }
            // Key 0 is removed afterwards, so the map never keeps an entry under 0 after a pass.
            reader.f.remove(0);
        }
    }

    @Override
    public void l(int i) {
        ((MediaCodec) this.primary).setVideoScalingMode(i);
    }

    /**
     * Forwards the event to the th in primary as a View.OnTouchListener, with null as the view.
     */
    @Override
    public void m(MotionEvent event) {
        ((View.OnTouchListener) (th) this.primary).onTouch(null, event);
    }

    @Override
    public void n(boolean z, Context context, a70 a) throws t90 {
        // b(z) is called first, then a.H(). Any throwable from H becomes gq0. A gq0 from either
        // step is logged and turned into t90 carrying the gq0's cause, which for an H failure is
        // the original throwable.
        try {
            mq0 adapter = (mq0) ((ji0) this.primary).b;
            adapter.b(z);
            try {
                adapter.a.H();
                return;
            } catch (Throwable e) {
                throw new gq0(e);
            }
        } catch (gq0 gq) {
            int logLevel = ClientLog.level;
            AdLog.warn("Cannot show rewarded video.", gq);
            throw new t90(gq.getCause());
        }
    }

    @Override
    public void o(int i, int size, long l, int flags) {
        ((MediaCodec) this.primary).queueInputBuffer(i, 0, size, l, flags);
    }

    @Override
    public void q(int i, long l) {
        ((MediaCodec) this.primary).releaseOutputBuffer(i, l);
    }

    @Override
    public void r(int i, ns1 ns, long l, int flags) {
        // The crypto info from ns.i is passed unchanged, and offset 0 is used as in o.
        MediaCodec.CryptoInfo cryptoInfo = ns.i;
        ((MediaCodec) this.primary).queueSecureInputBuffer(i, 0, cryptoInfo, l, flags);
    }

    @Override
    public void s(LoadError adError) {
        // Both branches log the adapter class with the error code, message and domain. They then
        // notify the es listener three ways: the parcelled LoadError, the code with its message,
        // and the code alone. Kind 7 takes the class from the MediationAdapter in secondary, and
        // other kinds take it from os.a. A RemoteException is only logged.
        switch (this.kind) {
            case 7:
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // getCanonicalName returns null for anonymous and local classes.
                    // String.valueOf and append then print "null".
                    String canonicalName = ((MediationAdapter) this.secondary).getClass().getCanonicalName();
                    int errorCode = adError.code;
                    String errorMessage = (String) adError.message;
                    String errorDomain = (String) adError.domain;
                    // 41, 17 and 16 are the lengths of the fixed texts between the values, so the
                    // builder is presized for the whole message.
                    int capacity = String.valueOf(canonicalName).length() + 41 + String.valueOf(errorCode).length() + 17
                            + String.valueOf(errorMessage).length() + 16 + String.valueOf(errorDomain).length();
                    AdLog.info(new StringBuilder(capacity).append(canonicalName).append("failed to load mediation ad: ErrorCode = ")
                            .append(errorCode).append(". ErrorMessage = ").append(errorMessage).append(". ErrorDomain = ").append(errorDomain)
                            .toString());
                    es listener = (es) this.primary;
                    listener.y0(adError.toParcel());
                    listener.J3(errorCode, errorMessage);
                    listener.zzg(errorCode);
                } catch (RemoteException e) {
                    AdLog.error("", e);
                }
                return;
            default:
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    String canonicalName = ((os) this.secondary).a.getClass().getCanonicalName();
                    int errorCode = adError.code;
                    String errorMessage = (String) adError.message;
                    String errorDomain = (String) adError.domain;
                    int capacity = String.valueOf(canonicalName).length() + 41 + String.valueOf(errorCode).length() + 17
                            + String.valueOf(errorMessage).length() + 16 + String.valueOf(errorDomain).length();
                    AdLog.info(new StringBuilder(capacity).append(canonicalName).append("failed to load mediation ad: ErrorCode = ")
                            .append(errorCode).append(". ErrorMessage = ").append(errorMessage).append(". ErrorDomain = ").append(errorDomain)
                            .toString());
                    es listener = (es) this.primary;
                    listener.y0(adError.toParcel());
                    listener.J3(errorCode, errorMessage);
                    listener.zzg(errorCode);
                } catch (RemoteException e) {
                    AdLog.error("", e);
                }
                return;
        }
    }

    @Override
    public String toString() {
        // For kind 21, toProto's output is copied into an ni1 holding the primary id and, for each
        // key, only its type url, status, prefix type and id. The printed form therefore contains
        // no key bytes. A serialization failure becomes IllegalArgumentException. Other kinds use
        // Object.toString.
        switch (this.kind) {
            case 21:
                {
                    vn1 info;
                    try {
                        ji1 keyset = toProto();
                        int registryMarker = db1.a;
                        sn1 infoBuilder = ni1.z();
                        int primaryId = keyset.z();
                        infoBuilder.b();
                        ((ni1) infoBuilder.b).A(primaryId);
                        for (ii1 key : (List<ii1>) keyset.A()) {
                            sn1 keyInfoBuilder = mi1.z();
                            String typeUrl = key.z().z();
                            keyInfoBuilder.b();
                            ((mi1) keyInfoBuilder.b).A(typeUrl);
                            int keyStatus = key.E();
                            keyInfoBuilder.b();
                            ((mi1) keyInfoBuilder.b).C(keyStatus);
                            int prefixType = key.F();
                            keyInfoBuilder.b();
                            ((mi1) keyInfoBuilder.b).D(prefixType);
                            int keyId = key.A();
                            keyInfoBuilder.b();
                            ((mi1) keyInfoBuilder.b).B(keyId);
                            mi1 keyInfo = (mi1) keyInfoBuilder.c();
                            infoBuilder.b();
                            ((ni1) infoBuilder.b).B(keyInfo);
                        }
                        info = (ni1) infoBuilder.c();
                    } catch (GeneralSecurityException e) {
                        throw new IllegalArgumentException("Cannot get keyset info: key cannot be serialized", e);
                    }
                    return info.toString();
                }
            default:
                return super.toString();
        }
    }

    @Override
    public void zza_2() {
        // Kind 12 clicks the native ad on the container when its asset map holds any name from
        // bb0.M. Names are tried in order and the loop stops at the first one present. A null map,
        // or no match, does nothing. Other kinds set up the WebView message listener.
        switch (this.kind) {
            case 12:
                {
                    x61 assetNames = bb0.M;
                    th nativeAd = (th) this.primary;
                    Map assets = ((pb0) nativeAd).zzi();
                    if (assets != null) {
                        int count = assetNames.d;
                        int i = 0;
                        Object asset;
                        do {
                            if (i >= count) {
                                return;
                            }
                            asset = assets.get((String) assetNames.get(i));
                            i++;
                        } while (asset == null);
                        ((View.OnClickListener) nativeAd).onClick((ViewGroup) this.secondary);
                    }
                    return;
                }
            default:
                {
                    av0 listener = (av0) this.secondary;
                    try {
                        // An unsupported feature, or a NoClassDefFoundError while checking, leads
                        // to listener.zze() instead of registration.
                        if (!FeatureCheck.isFeatureSupported("WEB_MESSAGE_LISTENER")) {
                            listener.zze();
                            return;
                        }
                    } catch (NoClassDefFoundError e) {
                        listener.zze();
                        return;
                    }
                    try {
                        // Removing first means a repeated setup does not leave an earlier
                        // registration under the same name in place.
                        removeWebMessageListener();
                        xo0 messageCallback = new xo0(this, 3);
                        WebView webView = (WebView) this.primary;
                        String name = listener.zzg();
                        // The only allowed origin rule is "*", which the WebView message listener
                        // API treats as matching every origin.
                        HashSet origins = new HashSet<>(Arrays.asList(new String[]{"*"}));
                        if (!FeatureSupport.WEB_MESSAGE_LISTENER.isSupported()) {
                            throw FeatureSupport.unsupportedOperation();
                        }
                        DialogWrapper provider = WebViewProviders.getProvider(webView);
                        String[] allowedOrigins = (String[]) origins.toArray(new String[0]);
                        WebViewProviderBoundaryInterface boundary = (WebViewProviderBoundaryInterface) provider.delegate;
                        DialogWrapper listenerAdapter = new DialogWrapper(messageCallback, 0);
                        boundary.addWebMessageListener(name, allowedOrigins, new InvocationBridge(listenerAdapter));
                    } catch (Exception e) {
                        // Any failure while adding is logged and then leads to the same
                        // listener.zze() call as the unsupported case.
                        b80.m("Error adding WebView listener", e);
                        listener.zze();
                    }
                    return;
                }
        }
    }

    @Override
    public void zzb_2(Object o) {
        // Result path chosen by kind. Kind 13 passes the stored name and np to the e00. Kind 14
        // sends the string and then the uu payload to the av listener, when one is present. Other
        // kinds ignore the result.
        switch (this.kind) {
            case 13:
                ((e00) o).n0((String) this.primary, (np) this.secondary);
                return;
            case 14:
                {
                    av listener = (av) this.secondary;
                    String s = (String) o;
                    if (listener != null) {
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            uu payload = (uu) this.primary;
                            Parcel parcel = listener.S0();
                            // The string is written before the payload, and a Parcel is read back
                            // in the order it was written.
                            parcel.writeString(s);
                            uh.c(parcel, payload);
                            listener.q1(parcel, 1);
                        } catch (RemoteException e) {
                            ClientLog.warn("Service can't call client", e);
                        }
                    }
                    return;
                }
            default:
                return;
        }
    }

    /**
     * For kind 12, the th in primary is the pb0 given to the (pb0, ViewGroup) constructor, so this
     * and zzd simply forward to it.
     */
    @Override
    public JSONObject zzc() {
        return ((pb0) (th) this.primary).zzn();
    }

    @Override
    public JSONObject zzd() {
        return ((pb0) (th) this.primary).zzo();
    }

    @Override
    public int zze() {
        // Timeout 0 returns at once. -1 means no input buffer is free right now.
        return ((MediaCodec) this.primary).dequeueInputBuffer(0L);
    }

    @Override
    public MediaFormat zzg() {
        return ((MediaCodec) this.primary).getOutputFormat();
    }

    @Override
    public ByteBuffer zzh(int i) {
        return ((MediaCodec) this.primary).getInputBuffer(i);
    }

    @Override
    public void zzk() {
        ((MediaCodec) this.primary).flush();
    }

    @Override
    public void zzl() {
        // The codec is stopped only on API levels 30 to 32 and is released in every case. On API
        // 35 and above, loudness.p(codec) is called before release, matching the registration the
        // constructor performs from that level on. If stop throws, the same two steps run in the
        // catch before the throwable is rethrown.
        z90 loudness = (z90) this.secondary;
        MediaCodec codec = (MediaCodec) this.primary;
        int sdk;
        try {
            sdk = Build.VERSION.SDK_INT;
            if (sdk >= 30 && sdk < 33) {
                codec.stop();
            }
        } catch (Throwable e) {
            if (Build.VERSION.SDK_INT >= 35 && loudness != null) {
                loudness.p(codec);
            }
            codec.release();
            throw e;
        }
        if (sdk >= 35 && loudness != null) {
            loudness.p(codec);
        }
        codec.release();
    }

    @Override
    public void zzo() {
        ((MediaCodec) this.primary).detachOutputSurface();
    }

    /**
     * Kind 12 stores the native ad as th in primary, where zza_2, zzc and zzd read it back, and
     * the container in secondary for the click.
     */
    public TaggedWrapper(pb0 nativeAd, ViewGroup container) {
        this.kind = 12;
        this.primary = (th) nativeAd;
        this.secondary = container;
    }

    /**
     * Kind 23 keeps both slots null. Any other kind gets a ByteArrayOutputStream with initial
     * capacity 512 in primary and a DataOutputStream over it in secondary. Bytes written through
     * secondary build up in primary, and the buffer grows beyond 512 as needed.
     */
    public TaggedWrapper(int i) {
        this.kind = i;
        switch (i) {
            case 23:
                this.primary = null;
                this.secondary = null;
                return;
            default:
                {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream(512);
                    this.primary = stream;
                    this.secondary = new DataOutputStream(stream);
                    return;
                }
        }
    }

    /**
     * Kind 24 pairs the crypto info with a Pattern(0, 0), a pattern with zero encrypted and zero
     * clear blocks.
     */
    public TaggedWrapper(MediaCodec.CryptoInfo cryptoInfo) {
        this.kind = 24;
        this.primary = cryptoInfo;
        this.secondary = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    /**
     * The slot order is the reverse of the four-object constructor: obj2 goes to primary and obj
     * to secondary.
     */
    public TaggedWrapper(int i, Object obj, Object obj2) {
        this.kind = i;
        this.primary = obj2;
        this.secondary = obj;
    }

    /**
     * A null webView is reported through FailureLog.reportIllegalArgument, then throw null raises
     * NullPointerException.
     */
    public TaggedWrapper(WebView webView, av0 listener) {
        this.kind = 19;
        if (webView == null) {
            app.util.FailureLog.reportIllegalArgument("WebView is null");
            throw null;
        }
        // listener is not null-checked here, yet zza_2 and removeWebMessageListener call its
        // methods.
        this.primary = webView;
        this.secondary = listener;
    }

    @Override
    public up0 zzb() {
        // Returns secondary cast to up0, which throws ClassCastException for kinds that store
        // another type there.
        return (up0) this.secondary;
    }

    public TaggedWrapper(q0_2 target) {
        this.kind = 3;
        this.secondary = target;
    }

    public TaggedWrapper(fa_2 reader) {
        this.kind = 5;
        this.secondary = reader;
        // The 4-byte buffer that k refills for each four-byte group.
        this.primary = new pk0(new byte[4], 4);
    }

    public TaggedWrapper(am target) {
        this.kind = 6;
        this.secondary = target;
        this.primary = new HashMap<>();
    }

    /**
     * Kind 13 checks source for null but does not store it. Only the name and np are kept, for
     * zzb_2.
     */
    public TaggedWrapper(vc0 source, String name, np target) {
        this.kind = 13;
        this.primary = name;
        this.secondary = target;
        Objects.requireNonNull(source);
    }

    /**
     * listener may be null, in which case g and zzb_2 skip delivery. payload is what zzb_2 writes
     * after the string.
     */
    public TaggedWrapper(gh0 source, av listener, uu payload) {
        this.kind = 14;
        this.secondary = listener;
        this.primary = payload;
    }

    public TaggedWrapper(x61 list, int[] values) {
        this.kind = 20;
        // Stores the result of c61.m(list) rather than list itself, next to the int array in
        // secondary.
        this.primary = c61.m(list);
        this.secondary = values;
    }

    /**
     * Kind 29 checks api for null before storing it. callback is stored without a check and is
     * used by h and zza(String).
     */
    public TaggedWrapper(f7_2 api, q_2 callback) {
        this.kind = 29;
        this.primary = callback;
        Objects.requireNonNull(api);
        this.secondary = api;
    }

    public TaggedWrapper(Context context) {
        this.kind = 26;
        // Keeps the application context rather than the given one, and a null context leaves the
        // slot null.
        this.secondary = context == null ? null : context.getApplicationContext();
    }

    /**
     * Kind 28 keeps the name and list. metadata is not stored.
     */
    public TaggedWrapper(String name, List items, AuthMetadata metadata) {
        this.kind = 28;
        this.primary = name;
        this.secondary = items;
    }

    public TaggedWrapper(FragmentManager manager) {
        this.kind = 1;
        // The list starts empty, and the dispatch methods examine only its first element.
        this.primary = new CopyOnWriteArrayList<>();
        this.secondary = manager;
    }

    @Override
    public Object zza() {
        // Builds "major.minor" from the VersionInfo in primary. For example, 3 and 12 give "3.12"
        // with capacity 1 + 1 + 2. The result is a kind-20 w21 with a fixed partner name and that
        // version, wrapped in hu0 with the WebView in secondary. The empty checks report through
        // FailureLog and return null.
        VersionInfo version = (VersionInfo) this.primary;
        int major = version.major;
        int minor = version.minor;
        int length = String.valueOf(major).length();
        int minorLength = String.valueOf(minor).length();
        String versionName = new StringBuilder(length + 1 + minorLength).append(major).append(".").append(minor).toString();
        if (!TextUtils.isEmpty("Google")) {
            if (!TextUtils.isEmpty(versionName)) {
                w21 partner = new w21(20, "Google", versionName);
                WebView webView = (WebView) this.secondary;
                return new hu0(partner, webView);
            }
            app.util.FailureLog.reportIllegalArgument("Version is null or empty");
        } else {
            app.util.FailureLog.reportIllegalArgument("Name is null or empty");
        }
        return null;
    }

    @Override
    public ui1 zza_4() {
        AtomicInteger counter = uz.R;
        // The ui1 from the vh1 in primary is combined with a gf1 over the byte array in secondary
        // and that array's length into an rz.
        ui1 inner = ((vh1) this.primary).zza_4();
        byte[] bytes;
        gf1 source = new gf1(bytes = (byte[]) this.secondary);
        int length = bytes.length;
        return new rz(source, length, inner);
    }

    @Override
    public void zza(Object o) {
        ((uu1) o).l((tu1) this.primary, (jy1) this.secondary);
    }

    @Override
    public void zza(String s) {
        // StatusCodes turns the string into a Status, which is passed to the q_2 callback in
        // primary, the slot the kind-29 constructor fills.
        Status status = StatusCodes.toStatus(s);
        ((q_2) this.primary).b(status);
    }
}
