package random;

import java.util.Random;

/**
 * Each method delegates to the Random returned by random(), so subclasses choose the instance and
 * its seeding.
 */
public abstract class RandomNumberSource extends RandomBase {

    @Override
    public int nextIntMixed(final int seed) {
        return RandomMixer.mix(random().nextInt(), seed);
    }

    @Override
    public int nextInt2() {
        return random().nextInt();
    }

    @Override
    public int nextIntBounded(final int bound) {
        return random().nextInt(bound);
    }

    @Override
    public long nextLong2() {
        return random().nextLong();
    }

    public abstract Random random();
}
