/*
 * Bit flags for memory caching, each constant storing its bit in index so that masks can combine
 * them.
 */
package c.e.b;

public enum MemoryPolicy {
  NO_CACHE(1 << 0),
  NO_STORE(1 << 1);

  // True when the NO_CACHE flag is not set.
  public static boolean shouldReadFromMemoryCache(int memoryPolicy) {
    // A zero policy allows the memory cache.
    return (memoryPolicy & NO_CACHE.index) == 0;
  }

  public final int index;

  MemoryPolicy(int flag) {
    this.index = flag;
  }
}
