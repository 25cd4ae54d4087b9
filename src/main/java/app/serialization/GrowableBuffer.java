package app.serialization;

public abstract class GrowableBuffer {
    // Default-argument bridge: bit 0 of the mask means the capacity was omitted and defaults to size() + 1.
    public static void ensureCapacity$default(GrowableBuffer growableBuffer, int requiredCapacity, int mask, Object handler) {
        // A non-null handler marks a super call, which this bridge rejects.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: ensureCapacity");
        }
        // Example: with size() 4 and bit 0 set, capacity 5 is requested.
        if ((mask & 1) != 0) {
            requiredCapacity = growableBuffer.size() + 1;
        }
        growableBuffer.setCapacity(requiredCapacity);
    }

    public abstract Object getStorage();

    public abstract void setCapacity(int newSize);

    public abstract int size();
}
