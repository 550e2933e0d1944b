package app.provider;

import app.api.Provider;
import app.factory.ProviderFactory;
import app.impl.DefaultProvider;

/**
 * {@link ProviderFactory} that creates a {@link DefaultProvider}.
 *
 */
public class DefaultProviderFactory extends ProviderFactory {

    @Override
    public final Provider newProvider() {
        return new DefaultProvider();
    }
}
