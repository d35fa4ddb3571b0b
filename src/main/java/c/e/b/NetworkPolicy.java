/*
 * Bit flags for network handling, combined into int masks.
 */
package c.e.b;

public enum NetworkPolicy {
  NO_CACHE(1 << 0),
  NO_STORE(1 << 1),
  /**
   * OFFLINE is 4, so mask 5 (OFFLINE with NO_CACHE) reads as offline.
   */
  OFFLINE(1 << 2);

  // True when the OFFLINE flag is set.
  public static boolean isOfflineOnly(int networkPolicy) {
    // Any mask containing OFFLINE returns true, and zero returns false.
    return (networkPolicy & OFFLINE.index) != 0;
  }

  public final int index;

  NetworkPolicy(int flag) {
    this.index = flag;
  }
}
