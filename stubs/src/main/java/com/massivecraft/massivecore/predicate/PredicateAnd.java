// Replaces MassiveCore's PredicateAnd: true when all its predicates are true.
package com.massivecraft.massivecore.predicate;

import java.util.Arrays;
import java.util.List;

public class PredicateAnd<T> implements Predicate<T> {
    private final List<Predicate<? super T>> predicates;

    @SafeVarargs
    public static <T> PredicateAnd<T> get(Predicate<? super T>... predicates) {
        return new PredicateAnd<T>(Arrays.<Predicate<? super T>>asList(predicates));
    }

    private PredicateAnd(List<Predicate<? super T>> predicates) {
        this.predicates = predicates;
    }

    @Override
    public boolean apply(T type) {
        for (Predicate<? super T> predicate : predicates) if (!predicate.apply(type)) return false;
        return true;
    }
}
