/*
 * Wraps a review-screen click as a no-argument function: selector 0 calls the reset handler, and 1
 * or any other value calls the write-configuration handler, each with the stored view model.
 */
package uk.co.lorvinix.android.ui.add_system.configuration_review;

import kotlin.jvm.functions.Function0;

public final class ConfigurationReviewActionFunction implements Function0 {
    // Picks which lambda body invoke() runs
    public final int selector;
    public final ConfigurationReviewViewModel viewModel;

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return ConfigurationReviewScreenKt.onResetClick(viewModel);
            case 1:
            default:
                return ConfigurationReviewScreenKt.onWriteConfigurationClick(viewModel);
        }
    }

    /**
     * The selector is fixed here; invoke() never changes it.
     */
    public ConfigurationReviewActionFunction(ConfigurationReviewViewModel viewModel, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }
}
