/*
 * Keeps a priority queue whose elements each carry their slot. a writes field c on insertion, and
 * every swap passes each moved element its new slot through e, which lets d remove any element by
 * position rather than only the root. Insertion appends and sifts up. Removal swaps the target
 * with the last slot, re-sifts it up or down, then passes the removed element null through f and
 * -1 through e. On insertion the heap itself is handed to each element through f.
 */
package g5;

import b5.s0_2;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Array-backed binary min-heap; the element count is kept in an atomically updated field.
 */
public class z_2<T extends a0_2 & Comparable<? super T>> {
    @NotNull
    public static final AtomicIntegerFieldUpdater b = AtomicIntegerFieldUpdater.newUpdater(z_2.class, "_size");

    @Nullable
    public T[] a;
    private volatile int _size;

    public final void a(@NotNull T node) {
        // The node must also be an s0_2.a_2, or this cast throws.
        s0_2.a_2 task = (s0_2.a_2) node;
        task.f(this);

        a0_2[] array = this.a;
        // Capacity starts at 4 and doubles whenever it is full: 4, 8, 16.
        if (array == null) {
            array = new a0_2[4];
            this.a = (T[]) array;
        } else if (c() >= array.length) {
            Object[] copyOf = Arrays.copyOf(array, c() * 2);
            s4.j_2.j(copyOf, "copyOf(this, newSize)");
            array = (a0_2[]) copyOf;
            this.a = (T[]) array;
        }

        int size = c();
        // Size is raised before the slot is filled; sifting up from the new last slot then
        // restores heap order.
        b.set(this, size + 1);
        array[size] = node;
        task.c = size;
        e(size);
    }

    @Nullable
    public final T b() {
        T[] array = this.a;
        // Slot 0 holds the minimum; d nulls vacated slots, so an emptied heap returns null here.
        return array != null ? array[0] : null;
    }

    public final int c() {
        return (int) b.get(this);
    }

    @NotNull
    public final T d(int i) {
        T[] array = this.a;
        s4.j_2.h(array);

        // Example: with 5 elements, d(1) drops the size to 4, swaps slots 1 and 4, re-sifts slot
        // 1, and returns what now sits in slot 4.
        b.set(this, c() - 1);

        if (i < c()) {
            // Move the last element into the freed slot, then restore heap order.
            f(i, c());
            int current = i;
            int parent = (current - 1) / 2;
            boolean siftedUp = false;
            if (current > 0) {
                a0_2 node = array[current];
                s4.j_2.h(node);
                Comparable comparable = (Comparable) node;
                a0_2 parentNode = array[parent];
                s4.j_2.h(parentNode);
                if (comparable.compareTo(parentNode) < 0) {
                    f(current, parent);
                    // The moved element now sits at parent, so sifting continues upward from there
                    // and the downward pass is skipped.
                    e(parent);
                    siftedUp = true;
                }
            }

            // Sift down: step toward the smaller child until the current element is no greater
            // than it.
            while (!siftedUp) {
                int child = 2 * current + 1;
                if (child >= c()) {
                    break;
                }
                T[] array1 = this.a;
                s4.j_2.h(array1);
                int right = child + 1;
                if (right < c()) {
                    a0_2 rightNode = array1[right];
                    s4.j_2.h(rightNode);
                    Comparable comparable = (Comparable) rightNode;
                    a0_2 leftNode = array1[child];
                    s4.j_2.h(leftNode);
                    if (comparable.compareTo(leftNode) < 0) {
                        child = right;
                    }
                }

                a0_2 currentNode = array1[current];
                s4.j_2.h(currentNode);
                Comparable comparable = (Comparable) currentNode;
                a0_2 childNode = array1[child];
                s4.j_2.h(childNode);
                if (comparable.compareTo(childNode) <= 0) {
                    break;
                }

                f(current, child);
                current = child;
            }
        }

        a0_2 removed = array[c()];
        s4.j_2.h(removed);
        removed.f(null);
        removed.e(-1);
        array[c()] = null;
        return (T) removed;
    }

    public final void e(int i) {
        int current = i;
        while (current > 0) {
            T[] array = this.a;
            s4.j_2.h(array);
            int parent = (current - 1) / 2;
            a0_2 parentNode = array[parent];
            s4.j_2.h(parentNode);
            Comparable comparable = (Comparable) parentNode;
            a0_2 node = array[current];
            s4.j_2.h(node);
            // Equal keys stop the climb, so a new element never passes an equal one already above
            // it.
            if (comparable.compareTo(node) <= 0) {
                return;
            }
            f(current, parent);
            current = parent;
        }
    }

    public final void f(int i, int j) {
        T[] array = this.a;
        s4.j_2.h(array);

        a0_2 tmp = array[j];
        s4.j_2.h(tmp);
        a0_2 tmp1 = array[i];
        s4.j_2.h(tmp1);

        array[i] = (T) tmp;
        array[j] = (T) tmp1;
        // Each moved element is passed its new slot after the exchange.
        tmp.e(i);
        tmp1.e(j);
    }
}
