package c.e.b;

public enum y {
  NO_CACHE(1 << 0),
  NO_STORE(1 << 1);

  // True when the NO_CACHE flag is not set.
  public static boolean a(int memoryPolicy) {
    // A zero policy allows the memory cache.
    return (memoryPolicy & NO_CACHE.d) == 0;
  }

  public final int d;

  y(int flag) {
    this.d = flag;
  }
}
