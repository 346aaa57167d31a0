/*
 * An unordered pair: Couple(a, b) equals Couple(b, a), and either element may be null.
 */
package main.common;

import java.util.Objects;

/**
 * A pair whose equality ignores the order of its two elements.
 */
public class Couple<T> {

    private final T first;
    private final T second;

    public Couple(T first, T second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Couple)) {
            return false;
        }
        Couple<?> other = (Couple<?>) o;
        return (Objects.equals(first, other.first) && Objects.equals(second, other.second))
                || (Objects.equals(first, other.second) && Objects.equals(second, other.first));
    }

    @Override
    public int hashCode() {
        // Addition is symmetric, so both orders of the same pair hash alike, as equals requires.
        return Objects.hashCode(first) + Objects.hashCode(second);
    }

}
