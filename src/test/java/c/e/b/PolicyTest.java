package c.e.b;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PolicyTest {

    @Test
    public void memoryAndNetworkPoliciesReadTheirFlags() {
        assertTrue(y.a(0));
        assertTrue(y.a(y.NO_STORE.d));
        assertFalse(y.a(y.NO_CACHE.d | y.NO_STORE.d));

        assertFalse(z.a(0));
        assertFalse(z.a(z.NO_CACHE.e | z.NO_STORE.e));
        assertTrue(z.a(z.OFFLINE.e | z.NO_CACHE.e));
    }
}
