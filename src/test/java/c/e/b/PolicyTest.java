/*
 * Checks each flag reader on a zero mask, a mask without its flag and a mask with it.
 */
package c.e.b;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PolicyTest {

    @Test
    public void memoryAndNetworkPoliciesReadTheirFlags() {
        assertTrue(MemoryPolicy.shouldReadFromMemoryCache(0));
        assertTrue(MemoryPolicy.shouldReadFromMemoryCache(MemoryPolicy.NO_STORE.index));
        // Mask 3 holds NO_CACHE's bit 1, so reading the memory cache is refused.
        assertFalse(MemoryPolicy.shouldReadFromMemoryCache(MemoryPolicy.NO_CACHE.index | MemoryPolicy.NO_STORE.index));

        assertFalse(NetworkPolicy.isOfflineOnly(0));
        assertFalse(NetworkPolicy.isOfflineOnly(NetworkPolicy.NO_CACHE.index | NetworkPolicy.NO_STORE.index));
        assertTrue(NetworkPolicy.isOfflineOnly(NetworkPolicy.OFFLINE.index | NetworkPolicy.NO_CACHE.index));
    }
}
