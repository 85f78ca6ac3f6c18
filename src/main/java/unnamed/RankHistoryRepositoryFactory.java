/*
 * Builds a RankHistoryRepository from three providers: one for a Context and two for Expirable
 * values. The get method asks each provider for its current value and passes the three values, in
 * constructor order, to the static create method. newInstance and create let callers build the
 * factory or the repository directly, without calling get.
 */
package unnamed;

import android.content.Context;

public final class RankHistoryRepositoryFactory implements DependencyFactory<RankHistoryRepository> {
    public final DependencyProvider<Context> contextProvider;

    public final DependencyProvider<Expirable> firstProvider;

    public final DependencyProvider<Expirable> secondProvider;

    public RankHistoryRepositoryFactory(DependencyProvider<Context> contextProvider, DependencyProvider<Expirable> firstProvider, DependencyProvider<Expirable> secondProvider) {
        this.contextProvider = contextProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static RankHistoryRepositoryFactory newInstance(DependencyProvider<Context> contextProvider, DependencyProvider<Expirable> firstProvider, DependencyProvider<Expirable> secondProvider) {
        return new RankHistoryRepositoryFactory(contextProvider, firstProvider, secondProvider);
    }

    @Override
    public RankHistoryRepository get() {
        // The providers are read on every call, and each call builds a new repository.
        return create(this.contextProvider.get(), this.firstProvider.get(), this.secondProvider.get());
    }

    public static RankHistoryRepository create(Context context, Expirable first, Expirable second) {
        return new RankHistoryRepository(context, first, second);
    }
}
