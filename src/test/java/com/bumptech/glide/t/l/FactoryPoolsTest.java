package com.bumptech.glide.t.l;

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

    static class Item implements a.f_2 {
        final c_2 verifier = c_2.b();

        @Override
        public c_2 d() {
            return verifier;
        }
    }

    @Test
    public void poolBuildsOnDemandRecyclesAndDropsWhenFull() {
        int[] built = {0};
        Pools.Pool<Item> pool = a.a(1, () -> {
            built[0]++;
            return new Item();
        });
        Item first = pool.acquire();
        assertEquals(1, built[0]);
        first.d().a();

        assertTrue(pool.release(first));
        assertThrows(IllegalStateException.class, () -> first.d().a());

        assertSame(first, pool.acquire());
        assertEquals(1, built[0]);
        first.d().a();

        Item second = pool.acquire();
        assertEquals(2, built[0]);
        assertTrue(pool.release(first));
        assertFalse(pool.release(second));
    }

    @Test
    public void listPoolHandsBackEmptiedLists() {
        Pools.Pool<List<String>> pool = a.b();
        List<String> list = pool.acquire();
        list.add("entry");
        pool.release(list);

        List<String> again = pool.acquire();
        assertSame(list, again);
        assertTrue(again.isEmpty());
    }
}
