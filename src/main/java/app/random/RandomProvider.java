package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import org.jetbrains.annotations.NotNull;

import s4.j_2;

public final class RandomProvider extends u4.a_2 {
    @NotNull
    @Override
    public Random b() {
        // The calling thread's ThreadLocalRandom should be used only on that thread.
        Random localRandom = ThreadLocalRandom.current();
        j_2.j(localRandom, "current()");
        return localRandom;
    }
}
