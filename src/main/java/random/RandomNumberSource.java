package random;

import java.util.Random;

/**
 * Each method delegates to the Random returned by getImpl(), so subclasses choose the instance and
 * its seeding.
 */
public abstract class RandomNumberSource extends kotlin.random.Random {

    @Override
    public int nextBits(final int bitCount) {
        return kotlin.random.RandomKt.takeUpperBits(getImpl().nextInt(), bitCount);
    }

    @Override
    public int nextInt() {
        return getImpl().nextInt();
    }

    @Override
    public int nextInt(final int until) {
        return getImpl().nextInt(until);
    }

    @Override
    public long nextLong() {
        return getImpl().nextLong();
    }

    public abstract Random getImpl();
}
