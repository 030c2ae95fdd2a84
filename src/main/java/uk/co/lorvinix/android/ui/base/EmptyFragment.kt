package uk.co.lorvinix.android.ui.base

/**
 * Empty fragment that hides the bottom navigation
 */
class EmptyFragment : BaseFragment() {
    /**
     * No layout is passed, so only the hide in onCreateView runs.
     */
    override fun hideBottomView() = true
}
