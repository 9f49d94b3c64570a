/*
 * Applies one of three Function1 mappings, chosen by kind. Kind 0 tells whether a Resources
 * configuration is in night mode. Kind 1 narrows a coroutine context element to a
 * CoroutineDispatcherImpl, or to null. Any other kind prunes a CacheStore of day-stamped string
 * sets and records how many remain under TimeKeyFormatter.countKey. The pruning branch always
 * returns null and does its work only by changing the store.
 */
package app.dispatch;

import android.content.res.Resources;

import cache.CacheKey;
import cache.CacheStore;
import coroutines.CoroutineContextElement;
import dispatchers.CoroutineDispatcherImpl;
import kotlin.jvm.functions.Function1;
import app.util.FailureLog;
import time.TimeKeyFormatter;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ValueMapper implements Function1<Object, Object> {
    public final int kind;

    public ValueMapper(int kind) {
        this.kind = kind;
    }

    /**
     * Selects the cache-pruning branch; the formatter argument is not stored, and that branch uses
     * TimeKeyFormatter's static countKey and formatDay instead.
     */
    public ValueMapper(TimeKeyFormatter timeKeyFormatter) {
        this.kind = 2;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                Resources resources = (Resources) value;
                Objects.requireNonNull(resources);
                // 0x30 is Configuration.UI_MODE_NIGHT_MASK and 32 is UI_MODE_NIGHT_YES, so the
                // boxed result is true only in night mode; an undefined or "no" night setting
                // gives false.
                int uiMode = resources.getConfiguration().uiMode & 0x30;
                boolean r = uiMode == 32;
                return r;
            case 1:
                CoroutineContextElement element = (CoroutineContextElement) value;
                // Any other element, including null, maps to null.
                if (element instanceof CoroutineDispatcherImpl) {
                    return (CoroutineDispatcherImpl) element;
                }
                return null;
            default:
                CacheStore cacheStore = (CacheStore) value;
                long count = 0;

                CacheKey cacheKeyDay = TimeKeyFormatter.countKey;

                Map savedMapValues = cacheStore.asMap();
                Map savedEntries = cacheStore.entries;
                // Sets not marked with today's key are removed; the rest are reset to today's key and counted
                for (Map.Entry entry : (Set<Map.Entry>) savedMapValues.entrySet()) {
                    // The count stored under countKey holds a Long, so this check also skips it on
                    // later runs.
                    if (!(entry.getValue() instanceof Set)) {
                        continue; // Skip non-set entries
                    }

                    final CacheKey gameLastKey = (CacheKey) entry.getKey();
                    final Set<String> gameKeyValue = (Set<String>) entry.getValue();

                    // Today's key is computed again for each entry, so a run that crosses midnight
                    // can check entries against different days.
                    String today = TimeKeyFormatter.formatDay(System.currentTimeMillis());

                    if (!gameKeyValue.contains(today)) {
                        Object staleKey = gameLastKey;
                        cacheStore.checkMutable();
                        savedEntries.remove(staleKey);
                        continue;
                    }

                    // A kept entry is replaced by an unmodifiable one-element set, so any older
                    // day strings it held are dropped.
                    HashSet hashSet = new HashSet(1);
                    Object todayElement = today;
                    Objects.requireNonNull(todayElement);
                    boolean added = hashSet.add(todayElement);
                    if (!added) {
                        FailureLog.reportIllegalArgument(todayElement, "duplicate element: ");
                        return null;
                    }
                    Set reset = Collections.unmodifiableSet(hashSet);
                    cacheStore.set(gameLastKey, reset);
                    count++;
                }

                // For example, with three sets of which two contain today's key, one set is
                // removed, two are reset and countKey is set to 2L; with none kept, the countKey
                // entry is removed instead.
                if (count == 0L) {
                    final Object gameLastValueDay = cacheKeyDay;
                    cacheStore.checkMutable();
                    savedEntries.remove(gameLastValueDay);
                } else {
                    final CacheKey loop = cacheKeyDay;
                    Long valid = Long.valueOf(count);
                    cacheStore.set(loop, valid);
                }

                return null;

        }
    }
}
