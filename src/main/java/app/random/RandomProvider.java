/*
 * Backs Kotlin's platform random with ThreadLocalRandom, so each call returns the generator of the
 * calling thread rather than one shared instance.
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class RandomProvider extends kotlin.random.AbstractPlatformRandom {
    @NotNull
    @Override
    public Random getImpl() {
        Random localRandom = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(localRandom, "current()");
        return localRandom;
    }
}
