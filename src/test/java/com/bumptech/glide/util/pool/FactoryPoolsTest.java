/*
 * Checks FactoryPools under Robolectric. A thread-safe pool of size one builds items only when it
 * is empty, marks released items as recycled through their StateVerifier and refuses releases
 * beyond its capacity. The list pool hands back the same list, emptied.
 */
package com.bumptech.glide.util.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pools;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {

    static class Item implements FactoryPools.Poolable {
        final StateVerifier verifier = StateVerifier.newInstance();

        @Override
        public StateVerifier getVerifier() {
            return verifier;
        }
    }

    @Test
    public void poolBuildsOnDemandRecyclesAndDropsWhenFull() {
        int[] built = {0};
        // The factory counts its calls in a one-element array so the lambda can change it; the
        // capacity is 1.
        Pools.Pool<Item> pool = FactoryPools.threadSafe(1, () -> {
            built[0]++;
            return new Item();
        });
        Item first = pool.acquire();
        assertEquals(1, built[0]);
        first.getVerifier().throwIfRecycled();

        assertTrue(pool.release(first));
        // Release marks the item as recycled, so its verifier now throws.
        assertThrows(IllegalStateException.class, () -> first.getVerifier().throwIfRecycled());

        // Acquire takes the pooled item back without building a new one and clears the recycled
        // mark.
        assertSame(first, pool.acquire());
        assertEquals(1, built[0]);
        first.getVerifier().throwIfRecycled();

        // The pool is empty again, so a second item is built. Releasing first fills the single
        // slot, so releasing second is refused with false.
        Item second = pool.acquire();
        assertEquals(2, built[0]);
        assertTrue(pool.release(first));
        assertFalse(pool.release(second));
    }

    @Test
    public void listPoolHandsBackEmptiedLists() {
        Pools.Pool<List<String>> pool = FactoryPools.threadSafeList();
        List<String> list = pool.acquire();
        list.add("entry");
        pool.release(list);

        List<String> again = pool.acquire();
        assertSame(list, again);
        // The pool empties the list on release, so the next acquirer sees none of the old entries.
        assertTrue(again.isEmpty());
    }
}
