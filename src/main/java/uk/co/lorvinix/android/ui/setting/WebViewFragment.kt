/*
 * Supplies the shared web-view fragment with its toolbar, its WebView and its arguments. It takes
 * the toolbar and WebView from the inflated FragmentWebviewBinding, and the arguments from this
 * fragment's navigation arguments.
 */
package uk.co.lorvinix.android.ui.setting

import android.webkit.WebView
import androidx.navigation.fragment.navArgs
import uk.co.lorvinix.android.databinding.FragmentWebviewBinding
import uk.co.lorvinix.android.ui.shared.MainToolbar

class WebViewFragment : BaseWebViewFragment<FragmentWebviewBinding>(
    FragmentWebviewBinding::inflate
) {

    /**
     * Resolved lazily on first access by parsing the fragment's arguments bundle through
     * WebViewFragmentArgs.fromBundle.
     */
    private val navArgs by navArgs<WebViewFragmentArgs>()

    override val mainToolbar: MainToolbar get() = viewBinding.mainToolbar

    override val webView: WebView get() = viewBinding.webViewElement

    /**
     * Copies every navigation argument into WebViewArgs.
     */
    override val webViewArgs: WebViewArgs get() = WebViewArgs(
        title = navArgs.title,
        type = navArgs.type,
        languageOverride = navArgs.languageOverride,
        content = navArgs.content,
        needsAcceptance = navArgs.needsAcceptance
    )

}
