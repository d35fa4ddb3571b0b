package c.e.b;

public enum z {
  NO_CACHE(1 << 0),
  NO_STORE(1 << 1),
  OFFLINE(1 << 2);

  // True when the OFFLINE flag is set.
  public static boolean a(int networkPolicy) {
    // Any mask containing OFFLINE returns true, and zero returns false.
    return (networkPolicy & OFFLINE.e) != 0;
  }

  public final int e;

  z(int flag) {
    this.e = flag;
  }
}
